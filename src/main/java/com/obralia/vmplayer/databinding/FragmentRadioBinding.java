/*
 * Binds the fragment_radio layout, a FrameLayout root holding a progress bar, a RecyclerView and
 * an included no-data layout that has its own binding. The constructor maps the inflated view tree
 * into a slot array using the static include and id tables. It keeps typed references to the
 * views, registers the included binding as a contained child and marks everything dirty.
 * Invalidation, pending-binding checks, the lifecycle owner and binding execution are each passed
 * on to the included noData binding, so the child rebinds whenever this binding does. Every static
 * inflate and bind factory ends in the constructor, and bind first checks the root view's layout
 * tag.
 */
package com.obralia.vmplayer.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obralia.vmplayer.R;

public class FragmentRadioBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final RecyclerView rcvAudio;
    @Nullable
    public final LayoutViewNoDataBinding noData;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // The slot count of 4 covers the root at 0, the include at 1, the RecyclerView at 2 and
        // the progress bar at 3, and mapBindings below uses the same count.
        sIncludes = new IncludedLayouts(4);
        // The root in slot 0 contains one include of layout_view_no_data placed in slot 1, so
        // bindings[1] receives that layout's binding object rather than a View.
        sIncludes.setIncludes(0, new String[]{"layout_view_no_data"}, new int[]{1}, new int[]{R.layout.layout_view_no_data});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get fixed slots here, and these slots must match
        // the casts in the constructor.
        sViewsWithIds.put(R.id.rcv_audio, 2);
        sViewsWithIds.put(R.id.loading_indicator, 3);
    }

    public FragmentRadioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, the included binding, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingIndicator = (ProgressBar) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag held the layout marker that bind checks; it is cleared now that mapping
        // has used it.
        this.mboundView0.setTag(null);
        this.noData = (LayoutViewNoDataBinding) bindings[1];
        // Registering the child makes this binding its parent, so the child's rebind requests and
        // field changes reach this binding.
        setContainedBinding(this.noData);
        this.rcvAudio = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is taken by the noData field change, so invalidation uses the next bit, 0x2;
            // any nonzero value counts as pending.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        noData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding's flags or the child's bindings are dirty.
        if (noData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNoData((LayoutViewNoDataBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNoData(LayoutViewNoDataBinding NoData, int fieldId) {
        // Only fieldId 0, a change of the child binding as a whole, sets bit 0x1 and returns true
        // to schedule a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives while
            // binding runs sets them again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so executing only runs the child's pending
        // bindings.
        executeBindingsOn(noData);
    }

    @NonNull
    public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRadioBinding>inflate(inflater, R.layout.fragment_radio, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_radio, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentRadioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRadioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag still holds this layout's marker, as a freshly inflated
        // fragment_radio root does, is accepted; any other view throws.
        if (!"layout/fragment_radio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRadioBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}

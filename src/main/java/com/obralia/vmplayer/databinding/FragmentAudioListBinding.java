/*
 * Binds the fragment_audio_list layout to typed view fields: a SwipeRefreshLayout root, a
 * RecyclerView found by id, and a FrameLayout that holds an included layout_view_no_data with its
 * own LayoutViewNoDataBinding. The class declares no variables of its own. Its invalidation,
 * pending check, lifecycle and execute methods therefore mostly pass straight through to the
 * nested noData binding. The static inflate and bind factories end in the constructor, which maps
 * the view tree once, clears the binding tags and marks everything dirty so the first pass runs.
 */
package com.obralia.vmplayer.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obralia.vmplayer.R;

public class FragmentAudioListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares the single include: the view at binding index 1 holds layout_view_no_data, and
        // its binding goes into slot 2 of the four-slot array built by mapBindings.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"layout_view_no_data"},
                new int[]{2}, new int[]{R.layout.layout_view_no_data});
        // Views that have an id but no binding expression; rcv_audio is mapped to slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_audio, 3);
    }

    public final LayoutViewNoDataBinding noData;
    public final RecyclerView rcvAudio;
    public final SwipeRefreshLayout swiperefresh;
    private final FrameLayout mboundView1;

    /**
     * Bit 0x1 marks a change reported by noData and bit 0x2 a full rebind; starting at -1 sets
     * every bit, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentAudioListBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to
        // onChangeNoData.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noData = (LayoutViewNoDataBinding) bindings[2];
        // Registers noData as a child binding so it is run as part of this binding's passes.
        setContainedBinding(this.noData);
        this.rcvAudio = (RecyclerView) bindings[3];
        this.swiperefresh = (SwipeRefreshLayout) bindings[0];
        this.swiperefresh.setTag(null);
        setRootTag(root);
        // Forces the first binding pass, which also runs the nested binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The nested binding is invalidated too, so a full rebind here also refreshes the no-data
        // view.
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
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are clear.
        if (noData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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

    private boolean onChangeNoData(LayoutViewNoDataBinding noData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 is the only change from the included binding that marks this
                    // binding dirty; any other id returns false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, but no view of this layout depends on them, so the
        // only real work is running the nested binding.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(noData);
    }

    @NonNull
    public static FragmentAudioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_audio_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAudioListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check below
        // applies.
        return bind(inflater.inflate(R.layout.fragment_audio_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAudioListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of fragment_audio_list carries this tag; a view from any other layout is
        // rejected before mapping.
        if (!"layout/fragment_audio_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAudioListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): noData
        flag 1 (0x2L): null
    flag mapping end*/
}

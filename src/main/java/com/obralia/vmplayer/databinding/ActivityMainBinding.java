/*
 * Wraps an inflated activity_main view tree for MainActivity. The constructor pulls the user name,
 * the four tab buttons and the fragment container out of the tree into public fields, which
 * MainActivity uses to set the name, add click listeners and hold fragments. The static inflate
 * and bind methods are the ways in, and bind only accepts a root tagged for this layout. A dirty
 * flag marks a pending rebind, but no values are bound, so executeBindings only clears it.
 */
package com.obralia.vmplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obralia.vmplayer.R;

/**
 * Binding for activity_main. The LinearLayout root holds the user name, the four tab buttons and
 * the fragment container.
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot where mapBindings puts that view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 6 in layout order, from user_name down to fragment_container; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.user_name, 1);
        sViewsWithIds.put(R.id.tab_audio, 2);
        sViewsWithIds.put(R.id.tab_radio, 3);
        sViewsWithIds.put(R.id.tab_queue, 4);
        sViewsWithIds.put(R.id.tab_now_playing, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
    }

    /**
     * MainActivity's fragment transactions add into this container through its id.
     */
    public final FrameLayout fragmentContainer;
    public final Button tabAudio;
    public final Button tabNowPlaying;
    public final Button tabQueue;
    public final Button tabRadio;
    public final TextView userName;
    // views
    private final LinearLayout mboundView0;

    /**
     * All bits are set at first, so a new binding reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 7 slots, the root plus the six views with ids; for example, tab_queue lands in
        // slot 4 and is read below as tabQueue.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag below attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.tabAudio = (Button) bindings[2];
        this.tabNowPlaying = (Button) bindings[5];
        this.tabQueue = (Button) bindings[4];
        this.tabRadio = (Button) bindings[3];
        this.userName = (TextView) bindings[1];
        setRootTag(root);
        // Sets flag 0 and requests a rebind, which later runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the binding's lock, so callers on different threads
        // agree on them.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags, for example between invalidateAll and
            // the next frame.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one step; with no expressions to evaluate, that is all
            // the pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Goes through the overload that takes a component, passing DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds this binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds, so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_main_0 is accepted; any other view throws a
        // RuntimeException that quotes its tag.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

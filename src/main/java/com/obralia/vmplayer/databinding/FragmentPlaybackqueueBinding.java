/*
 * Binds the fragment_playbackqueue layout to typed view references: a queue size label, a
 * clear-queue label and a RecyclerView, all found by id under a LinearLayout root. The layout has
 * no variables or expressions, so a binding pass does nothing but clear the dirty flag. What
 * callers get are the three view fields, filled once by the constructor after inflate or bind has
 * checked the root tag.
 */
package com.obralia.vmplayer.databinding;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obralia.vmplayer.R;

public class FragmentPlaybackqueueBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; the three id-only views take slots 1 to 3 of the four-slot array
        // and the root takes slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.queue_size, 1);
        sViewsWithIds.put(R.id.clear_queue, 2);
        sViewsWithIds.put(R.id.rcv_audio, 3);
    }

    public final TextView clearQueue;
    public final TextView queueSize;
    public final RecyclerView rcvAudio;
    // views
    private final LinearLayout mboundView0;

    /**
     * The single bit 0x1 is the full-rebind flag; -1 marks the binding as pending until its first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentPlaybackqueueBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields, so onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.clearQueue = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag from the root once it has been mapped.
        this.mboundView0.setTag(null);
        this.queueSize = (TextView) bindings[1];
        this.rcvAudio = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, and no view reads it, so this just marks a pass as pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock still matters for hasPendingBindings,
        // which reports false only after a pass has run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPlaybackqueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlaybackqueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_playbackqueue, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPlaybackqueueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlaybackqueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.fragment_playbackqueue, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPlaybackqueueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlaybackqueueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_playbackqueue carries this tag; a view from another layout
        // throws here before any mapping.
        if (!"layout/fragment_playbackqueue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlaybackqueueBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds one audio list row. Its title, artist and duration text views show fields of a VKApiAudio,
 * and a drag handle is shown or hidden by a reorderable flag. Each setter stores its value, sets
 * its own dirty bit (0x1 reorderable, 0x2 audio, 0x4 invalidate-all) and requests a rebind.
 * executeBindings later takes and clears the flags and pushes only the view groups whose bits are
 * set. The static factories inflate or check a view and then call the constructor, which maps six
 * view slots and marks everything dirty.
 */
package com.obralia.vmplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.obralia.vmplayer.R;
import com.vk.sdk.api.model.VKApiAudio;

public class LayoutItemAudioBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The options icon has no expressions, so it is found by id and placed in slot 5; the
        // other views are found by their binding tags.
        sViewsWithIds.put(R.id.audio_options, 5);
    }

    @Nullable
    private VKApiAudio mAudio;
    @Nullable
    private boolean mReorderable;
    @NonNull
    public final TextView audioArtist;
    @NonNull
    public final TextView audioDuration;
    @NonNull
    public final IconicsImageView audioOptions;
    @NonNull
    public final TextView audioTitle;
    @NonNull
    public final ImageView dragHandle;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutItemAudioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The six slots are the root at 0, the drag handle at 1, the title at 2, the artist at 3,
        // the duration at 4 and the options icon at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.audioArtist = (TextView) bindings[3];
        this.audioArtist.setTag(null);
        this.audioDuration = (TextView) bindings[4];
        this.audioDuration.setTag(null);
        this.audioOptions = (IconicsImageView) bindings[5];
        this.audioTitle = (TextView) bindings[2];
        this.audioTitle.setTag(null);
        this.dragHandle = (ImageView) bindings[1];
        this.dragHandle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The masks 0x5 and 0x6 used in executeBindings both include 0x4, so a pass after
            // invalidation refreshes the text and the handle visibility alike.
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is reorderable and id 1 is audio; passing null for id 5 throws a
        // NullPointerException when the Boolean is unboxed.
        if (5 == variableId) {
            setReorderable((Boolean) variable);
        } else if (1 == variableId) {
            setAudio((VKApiAudio) variable);
        } else {
            // Any other id returns false, which tells the caller that this layout does not declare
            // that variable.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The views change only on the next executeBindings pass, not within this call.
     */
    public void setReorderable(boolean Reorderable) {
        this.mReorderable = Reorderable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public boolean getReorderable() {
        return mReorderable;
    }

    public void setAudio(@Nullable VKApiAudio Audio) {
        this.mAudio = Audio;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public VKApiAudio getAudio() {
        return mAudio;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a setter called during binding
            // marks its bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean reorderable = mReorderable;
        VKApiAudio audio = mAudio;
        String titleString = null;
        String artistString = null;
        int audioDurationSeconds = 0;
        String durationString = null;
        int reorderableViewVISIBLEViewGONE = 0;

        // Mask 0x5 means the reorderable bit or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                if (reorderable) {
                    // Bits 0x10 and 0x8 record in the local copy which branch of the conditional
                    // was taken; they never reach mDirtyFlags.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read reorderable ? View.VISIBLE : View.GONE
            reorderableViewVISIBLEViewGONE = ((reorderable) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x6 means the audio bit or invalidate-all.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null audio, the title and artist stay null and the duration stays 0, so the
            // duration text becomes a bullet followed by 00:00.
            if (audio != null) {
                // read audio.title
                titleString = audio.title;
                // read audio.artist
                artistString = audio.artist;
                // read audio.duration
                audioDurationSeconds = audio.duration;
            }


            // " \u2022 " followed by the formatted duration
            durationString = " \u2022 "
                    + DateUtils.formatElapsedTime(audioDurationSeconds);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null string clears the text view, which is how a null audio blanks the title and
            // artist.
            TextViewBindingAdapter.setText(this.audioArtist, artistString);
            TextViewBindingAdapter.setText(this.audioDuration, durationString);
            TextViewBindingAdapter.setText(this.audioTitle, titleString);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // GONE removes the handle from the layout, so its space goes to the other views rather
            // than staying empty as it would with INVISIBLE.
            this.dragHandle.setVisibility(reorderableViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static LayoutItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutItemAudioBinding>inflate(inflater, R.layout.layout_item_audio, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_item_audio, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutItemAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutItemAudioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound, lacks this marker and makes bind
        // throw.
        if (!"layout/layout_item_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemAudioBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

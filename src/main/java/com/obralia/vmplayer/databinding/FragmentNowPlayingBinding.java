/*
 * Keeps the now-playing screen in step with three values: the playback position, the current
 * VKApiAudio track and the MusicService playback state. Each setter stores its value, sets one
 * dirty bit under the object lock and asks for a rebind. executeBindings later takes and clears
 * all bits in one step and updates only the views whose inputs changed. The position drives the
 * seek bar progress and elapsed label, the track drives title, artist and seek bar maximum, both
 * drive the remaining-time label, and the state picks play or pause icons and shows the preparing
 * spinner.
 */
package com.obralia.vmplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.obralia.vmplayer.R;
import com.obralia.vmplayer.service.MusicService;
import com.vk.sdk.api.model.VKApiAudio;

public class FragmentNowPlayingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; the 18-slot array holds the tagged views with expressions at 0 to 8
        // and the id-only views listed below at 9 to 17.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.now_playing_header, 9);
        sViewsWithIds.put(R.id.album_small, 10);
        sViewsWithIds.put(R.id.separator, 11);
        sViewsWithIds.put(R.id.album_large, 12);
        sViewsWithIds.put(R.id.now_playing_controls, 13);
        sViewsWithIds.put(R.id.repeat, 14);
        sViewsWithIds.put(R.id.previous, 15);
        sViewsWithIds.put(R.id.next, 16);
        sViewsWithIds.put(R.id.shuffle, 17);
    }

    public final ImageView albumLarge;
    public final ImageView albumSmall;
    public final TextView artist;
    public final IconicsImageView next;
    public final RelativeLayout nowPlayingControls;
    public final RelativeLayout nowPlayingHeader;
    public final ImageView playPause;
    public final ImageView playPauseTop;
    public final AppCompatSeekBar playbackPosition;
    public final TextView playbackPositionLabel;
    public final TextView playbackRemainingLabel;
    public final ProgressBar preparingIndicator;
    public final IconicsImageView previous;
    public final IconicsImageView repeat;
    public final View separator;
    public final IconicsImageView shuffle;
    public final TextView title;
    // variables
    @Nullable
    private int mPlaybackPositionI;
    @Nullable
    private VKApiAudio mCurrentAudio;
    @Nullable
    private MusicService.PlaybackState mPlaybackState;
    // flags 0x1/0x2/0x4: playbackPositionI/currentAudio/playbackState changed, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public FragmentNowPlayingBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.albumLarge = (ImageView) bindings[12];
        this.albumSmall = (ImageView) bindings[10];
        this.artist = (TextView) bindings[3];
        this.artist.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Tags on the slot 0 to 8 views are cleared after mapping, once they have served to locate
        // those views.
        this.mboundView0.setTag(null);
        this.next = (IconicsImageView) bindings[16];
        this.nowPlayingControls = (RelativeLayout) bindings[13];
        this.nowPlayingHeader = (RelativeLayout) bindings[9];
        this.playPause = (ImageView) bindings[8];
        this.playPause.setTag(null);
        this.playPauseTop = (ImageView) bindings[4];
        this.playPauseTop.setTag(null);
        this.playbackPosition = (AppCompatSeekBar) bindings[7];
        this.playbackPosition.setTag(null);
        this.playbackPositionLabel = (TextView) bindings[5];
        this.playbackPositionLabel.setTag(null);
        this.playbackRemainingLabel = (TextView) bindings[6];
        this.playbackRemainingLabel.setTag(null);
        this.preparingIndicator = (ProgressBar) bindings[1];
        this.preparingIndicator.setTag(null);
        this.previous = (IconicsImageView) bindings[15];
        this.repeat = (IconicsImageView) bindings[14];
        this.separator = (View) bindings[11];
        this.shuffle = (IconicsImageView) bindings[17];
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x8, which every mask tested in executeBindings
            // includes, so every bound view is refreshed.
            mDirtyFlags = 8;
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
        // Each numeric id selects one of the three variables; an unknown id leaves every field
        // unchanged and returns false, so the caller knows the value was not accepted.
        if (3 == variableId) {
            setPlaybackPositionI((Integer) variable);
        } else if (2 == variableId) {
            setCurrentAudio((VKApiAudio) variable);
        } else if (4 == variableId) {
            setPlaybackState((MusicService.PlaybackState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is passed to DateUtils.formatElapsedTime and used as seek bar progress, so it is
     * in seconds, the same unit as the track duration used as the seek bar maximum.
     */
    public void setPlaybackPositionI(int PlaybackPositionI) {
        this.mPlaybackPositionI = PlaybackPositionI;
        // The flag update is locked because executeBindings reads and clears the flags under the
        // same lock; a setter that races a pass is either seen by it or leaves its bit set for the
        // next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public int getPlaybackPositionI() {
        return mPlaybackPositionI;
    }

    /**
     * A null track is allowed: the title falls back to the no_track_playing string, the artist is
     * cleared and the seek bar maximum becomes 0.
     */
    public void setCurrentAudio(@Nullable VKApiAudio CurrentAudio) {
        this.mCurrentAudio = CurrentAudio;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public VKApiAudio getCurrentAudio() {
        return mCurrentAudio;
    }

    /**
     * Only PLAYING and PREPARING are tested; null or any other state shows the play icons and
     * hides the preparing indicator.
     */
    public void setPlaybackState(@Nullable MusicService.PlaybackState PlaybackState) {
        this.mPlaybackState = PlaybackState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public MusicService.PlaybackState getPlaybackState() {
        return mPlaybackState;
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
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means that changes made while the
            // views below are updated set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so every view in this pass uses the same snapshot.
        int playbackPositionI = mPlaybackPositionI;
        VKApiAudio currentAudio = mCurrentAudio;
        boolean playbackStatePREPARING = false;
        String positionString = null;
        boolean currentAudioNull = false;
        String artistString = null;
        String titleString = null;
        boolean playbackStatePLAYINGPlaybackStatePREPARING = false;
        String remainingString = null;
        Drawable playPauseDrawable = null;
        Drawable playPauseTopDrawable = null;
        boolean playbackStatePLAYING = false;
        int currentAudioDuration = 0;
        int preparingIndicatorVisibility = 0;

        // 0xb covers a position change, a track change or a full rebind, the inputs of the text
        // values computed below.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // read DateUtils.formatElapsedTime(playbackPositionI)
                positionString = DateUtils.formatElapsedTime(playbackPositionI);
            }
            // 0xa is a track change or a full rebind.
            if ((dirtyFlags & 0xaL) != 0) {
                // read currentAudio == null
                currentAudioNull = (currentAudio) == (null);
                if ((dirtyFlags & 0xaL) != 0) {
                    if (currentAudioNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read !currentAudioNull ? currentAudio.artist : null
                artistString = ((!currentAudioNull) ? (currentAudio.artist) : (null));
            }
            // read currentAudio.duration
            currentAudioDuration = (currentAudio != null) ? (currentAudio.duration) : (0);


            // read "-" + DateUtils.formatElapsedTime(currentAudio.duration - playbackPositionI)
            remainingString = "-" + DateUtils.formatElapsedTime((currentAudioDuration) - (playbackPositionI));

            if ((dirtyFlags & 0xaL) != 0) {
                // read currentAudioNull ? @string/no_track_playing : currentAudio.title
                titleString = ((currentAudioNull) ? (title.getResources().getString(R.string.no_track_playing)) : (currentAudio.title));
            }
        }
        // 0xc is a state change or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {

            // read playbackState == MusicService.PlaybackState.PLAYING
            playbackStatePLAYING = (MusicService.PlaybackState.PLAYING) == (mPlaybackState);


            // read playbackState == MusicService.PlaybackState.PREPARING
            playbackStatePREPARING = (MusicService.PlaybackState.PREPARING) == (mPlaybackState);
            if ((dirtyFlags & 0xcL) != 0) {
                if (playbackStatePLAYING) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (playbackStatePREPARING) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // read playbackState == MusicService.PlaybackState.PREPARING ? View.VISIBLE : View.GONE
            preparingIndicatorVisibility = ((playbackStatePREPARING) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0xcL) != 0) {
                // read playbackState == PLAYING || playbackState == PREPARING
                playbackStatePLAYINGPlaybackStatePREPARING = (playbackStatePLAYING) | (playbackStatePREPARING);
                if ((dirtyFlags & 0xcL) != 0) {
                    if (playbackStatePLAYINGPlaybackStatePREPARING) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                    }
                }
            }


            // read (PLAYING || PREPARING) ? @drawable/ic_pause_circle : @drawable/ic_play_circle
            playPauseDrawable = ((playbackStatePLAYINGPlaybackStatePREPARING) ? (getDrawableFromResource(playPause, R.drawable.ic_pause_circle)) : (getDrawableFromResource(playPause, R.drawable.ic_play_circle)));
            // read (PLAYING || PREPARING) ? @drawable/ic_pause : @drawable/ic_play
            playPauseTopDrawable = ((playbackStatePLAYINGPlaybackStatePREPARING) ? (getDrawableFromResource(playPauseTop, R.drawable.ic_pause)) : (getDrawableFromResource(playPauseTop, R.drawable.ic_play)));
        }

        // This block runs before the position block, so the seek bar maximum is set before the
        // progress. ProgressBar clamps progress to the current maximum, so setting progress first
        // against an older, smaller maximum would cut it short.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.artist, artistString);
            this.playbackPosition.setMax(currentAudioDuration);
            TextViewBindingAdapter.setText(this.title, titleString);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.playPause, playPauseDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.playPauseTop, playPauseTopDrawable);
            this.preparingIndicator.setVisibility(preparingIndicatorVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            SeekBarBindingAdapter.setProgress(this.playbackPosition, playbackPositionI);
            TextViewBindingAdapter.setText(this.playbackPositionLabel, positionString);
        }
        // The remaining time is rewritten on either a position or a track change, since it depends
        // on both.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.playbackRemainingLabel, remainingString);
        }
    }

    @NonNull
    public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_now_playing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.fragment_now_playing, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentNowPlayingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNowPlayingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_now_playing carries this tag; any other view throws before
        // mapping.
        if (!"layout/fragment_now_playing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNowPlayingBinding(bindingComponent, view);
    }

    /**
     * Root RelativeLayout from slot 0; it has no public field, and its tag is cleared in the
     * constructor.
     */
    private final RelativeLayout mboundView0;
}

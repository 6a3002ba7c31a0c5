/*
 * Binds the now-playing screen to the shared playback objects and forwards taps to MusicService as
 * intents. Two channels feed the view. Property callbacks on currentAudio and currentAlbumArt call
 * showPlayback, and a local receiver for ACTION_STATE updates the state and the position. Both are
 * registered in onCreateView and removed in onDestroyView, so they only run while binding exists.
 * Injection in onAttach has to come first, because onCreateView reads the injected fields.
 */
package com.obralia.vmplayer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.obralia.vmplayer.R;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.databinding.FragmentNowPlayingBinding;
import com.obralia.vmplayer.service.MusicService;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import javax.inject.Inject;

/**
 * Shows what MusicService plays (audio, state, position, album art) and drives it: play/pause,
 * previous, next, seeking, and the shuffle and repeat settings.
 */
public class NowPlayingFragment extends Fragment {

    @Inject
    ObservableField<VKApiAudio> currentAudio;
    @Inject
    ObservableField<Bitmap> currentAlbumArt;
    @Inject
    VkAudioArray playbackQueue;
    @Inject
    ObservableBoolean shuffleSetting;
    @Inject
    ObservableBoolean repeatSetting;

    private FragmentNowPlayingBinding binding;
    /**
     * True while the user drags the seek bar. State broadcasts then leave the position alone, so
     * the thumb does not jump back under the finger.
     */
    private boolean seeking;

    private final Observable.OnPropertyChangedCallback playbackChanged =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    showPlayback();
                }
            };

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // valueOf throws if the extra is not a PlaybackState name; MusicService.broadcastState
            // fills it with state.name().
            binding.setPlaybackState(MusicService.PlaybackState.valueOf(
                    intent.getStringExtra(MusicService.EXTRA_STATE)));
            if (!seeking) {
                binding.setPlaybackPositionI(intent.getIntExtra(MusicService.EXTRA_POSITION, 0));
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        // The host must be a MainActivity, or the cast fails.
        super.onAttach(context);
        ((MainActivity) context).getUserComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentNowPlayingBinding.inflate(inflater, container, false);
        // Shows STOPPED until the first ACTION_STATE broadcast arrives, because the fragment never
        // asks the service for its state.
        binding.setPlaybackState(MusicService.PlaybackState.STOPPED);
        View.OnClickListener playPause = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null action reaches onStartCommand as a bare intent. That toggles play and
                // pause, or starts the current audio when playback is stopped.
                MusicService.send(getContext(), null);
            }
        };
        binding.playPause.setOnClickListener(playPause);
        binding.playPauseTop.setOnClickListener(playPause);
        binding.previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicService.send(getContext(), MusicService.ACTION_PREVIOUS);
            }
        });
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicService.send(getContext(), MusicService.ACTION_NEXT);
            }
        });
        binding.shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shuffleSetting.set(!shuffleSetting.get());
                // The flags are not observed here, so the button's activated look is refreshed by
                // hand. MusicService reads the flags the next time it picks an audio.
                showPlayback();
            }
        });
        binding.repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                repeatSetting.set(!repeatSetting.get());
                showPlayback();
            }
        });
        binding.playbackPosition.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The progress goes out in seconds, the unit of EXTRA_POSITION. MusicService
                // multiplies it by 1000 and drops the seek unless it is playing or paused.
                seeking = false;
                getContext().startService(new Intent(getContext(), MusicService.class)
                        .setAction(MusicService.ACTION_SEEK)
                        .putExtra(MusicService.EXTRA_POSITION, seekBar.getProgress()));
            }
        });
        // These shared fields outlive the fragment, so the removals in onDestroyView are needed to
        // stop them calling showPlayback on an old binding.
        currentAudio.addOnPropertyChangedCallback(playbackChanged);
        currentAlbumArt.addOnPropertyChangedCallback(playbackChanged);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(stateReceiver,
                new IntentFilter(MusicService.ACTION_STATE));
        // Fills the view with the current values right away, because the callbacks only fire on
        // later changes.
        showPlayback();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The same callback and receiver objects that were registered must be passed back for
        // removal to work.
        currentAudio.removeOnPropertyChangedCallback(playbackChanged);
        currentAlbumArt.removeOnPropertyChangedCallback(playbackChanged);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(stateReceiver);
        super.onDestroyView();
    }

    private void showPlayback() {
        binding.setCurrentAudio(currentAudio.get());
        Bitmap art = currentAlbumArt.get();
        // A null bitmap means no art yet, no embedded picture, or a failed read, and it shows the
        // placeholder in both image views.
        if (art == null) {
            binding.albumSmall.setImageResource(R.drawable.ic_album_placeholder);
            binding.albumLarge.setImageResource(R.drawable.ic_album_placeholder);
        } else {
            binding.albumSmall.setImageBitmap(art);
            binding.albumLarge.setImageBitmap(art);
        }
        binding.shuffle.setActivated(shuffleSetting.get());
        binding.repeat.setActivated(repeatSetting.get());
    }
}

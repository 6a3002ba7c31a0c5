/*
 * Runs one MediaPlayer at a time for the shared currentAudio, and picks the following audio from
 * playbackQueue using the shuffle and repeat flags. onStartCommand dispatches each intent.
 * playCurrent rebuilds the player and prepares it asynchronously, onPrepared starts it, and
 * onCompletion moves to the next audio. Each state change goes through setState, which restarts a
 * once-a-second ticker that broadcasts the state and the position while playing. Album art is read
 * on a worker thread and posted back to the main looper.
 */
package com.obralia.vmplayer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.obralia.vmplayer.VmPlayerApplication;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Plays currentAudio from playbackQueue. The screens drive it with intents carrying the ACTION_*
 * actions (a bare intent, as the media button sends, toggles play and pause) and follow it through
 * the ACTION_STATE local broadcast, the shared currentAudio and currentAlbumArt.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * STOPPED means there is no player, and PREPARING waits for onPrepared. Seeks and position
     * reads happen only in PLAYING and PAUSED.
     */
    public enum PlaybackState {
        STOPPED, PREPARING, PLAYING, PAUSED
    }

    public static final String ACTION_PLAY = "com.obralia.vmplayer.action.PLAY";
    public static final String ACTION_NEXT = "com.obralia.vmplayer.action.NEXT";
    public static final String ACTION_PREVIOUS = "com.obralia.vmplayer.action.PREVIOUS";
    public static final String ACTION_SEEK = "com.obralia.vmplayer.action.SEEK";
    public static final String ACTION_STATE = "com.obralia.vmplayer.action.STATE";
    /** The playback state's name, in ACTION_STATE. */
    public static final String EXTRA_STATE = "state";
    /** The position in seconds, in ACTION_SEEK and ACTION_STATE. */
    public static final String EXTRA_POSITION = "position";

    private static final long POSITION_INTERVAL_MS = 1000;

    @Inject
    VkAudioArray playbackQueue;
    @Inject
    ObservableField<VKApiAudio> currentAudio;
    @Inject
    ObservableField<Bitmap> currentAlbumArt;
    @Inject
    ObservableBoolean shuffleSetting;
    @Inject
    ObservableBoolean repeatSetting;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * Broadcasts, then reschedules itself only while PLAYING; in any other state it sends one
     * broadcast and the chain ends.
     */
    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            broadcastState();
            if (state == PlaybackState.PLAYING) {
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };
    private MediaPlayer player;
    private PlaybackState state = PlaybackState.STOPPED;

    /** Makes audios the queue, audio at position the current one, and starts playing it. */
    public static void play(Context context, VkAudioArray playbackQueue,
            ObservableField<VKApiAudio> currentAudio, List<VKApiAudio> audios, int position) {
        // Compares identity. When the caller passes the queue itself, as the queue screen does,
        // clearing first would empty the list being copied.
        if (playbackQueue != audios) {
            playbackQueue.clear();
            playbackQueue.addAll(audios);
        }
        // position indexes audios and must lie inside it, or List.get throws.
        currentAudio.set(audios.get(position));
        send(context, ACTION_PLAY);
    }

    public static void send(Context context, String action) {
        context.startService(new Intent(context, MusicService.class).setAction(action));
    }

    @Override
    public void onCreate() {
        // Injection must happen before any onStartCommand, which reads the shared fields.
        super.onCreate();
        ((VmPlayerApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled like a bare one, as a play/pause toggle.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            togglePlayPause();
        } else if (ACTION_PLAY.equals(action)) {
            playCurrent();
        } else if (ACTION_NEXT.equals(action)) {
            next();
        } else if (ACTION_PREVIOUS.equals(action)) {
            previous();
        } else if (ACTION_SEEK.equals(action)
                && (state == PlaybackState.PLAYING || state == PlaybackState.PAUSED)) {
            // Seeks are dropped outside PLAYING and PAUSED. EXTRA_POSITION is in seconds, so 95
            // becomes 95000 ms, and onSeekComplete then broadcasts the new position.
            player.seekTo(intent.getIntExtra(EXTRA_POSITION, 0) * 1000);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        // releasePlayer alone would leave a pending tick posted.
        handler.removeCallbacks(positionTicker);
        super.onDestroy();
    }

    private void togglePlayPause() {
        if (state == PlaybackState.PLAYING) {
            player.pause();
            setState(PlaybackState.PAUSED);
        } else if (state == PlaybackState.PAUSED) {
            player.start();
            setState(PlaybackState.PLAYING);
        } else if (state == PlaybackState.STOPPED) {
            // When stopped, the current audio starts from the beginning; a toggle during PREPARING
            // does nothing.
            playCurrent();
        }
    }

    private void playCurrent() {
        releasePlayer();
        VKApiAudio audio = currentAudio.get();
        if (audio == null) {
            setState(PlaybackState.STOPPED);
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        try {
            player.setDataSource(audio.url);
        } catch (IOException | RuntimeException e) {
            // If the source cannot be set, the new player is dropped and STOPPED is reported.
            releasePlayer();
            setState(PlaybackState.STOPPED);
            return;
        }
        // PREPARING is broadcast before prepareAsync, so it comes before the PLAYING that
        // onPrepared sets.
        setState(PlaybackState.PREPARING);
        player.prepareAsync();
        loadAlbumArt(audio);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        setState(PlaybackState.PLAYING);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        broadcastState();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        next();
    }

    private void next() {
        int index = nextIndex(playbackQueue.indexOf(currentAudio.get()), playbackQueue.size(),
                shuffleSetting.get(), repeatSetting.get(), random);
        moveTo(index);
    }

    private void previous() {
        int index = playbackQueue.indexOf(currentAudio.get()) - 1;
        // For example, at index 0 in a queue of 3, repeat wraps to 2 and no repeat replays 0. An
        // absent audio gives -2 and is handled the same way, and shuffle is ignored.
        if (index < 0) {
            index = repeatSetting.get() ? playbackQueue.size() - 1 : 0;
        }
        moveTo(index);
    }

    private void moveTo(int index) {
        // Index -1 from nextIndex, or an index past a queue that has shrunk, stops playback.
        if (index < 0 || index >= playbackQueue.size()) {
            releasePlayer();
            setState(PlaybackState.STOPPED);
            return;
        }
        currentAudio.set(playbackQueue.get(index));
        playCurrent();
    }

    /**
     * The index after current in a queue of size audios, or -1 where playback stops: shuffle picks
     * another index at random, repeat wraps from the end to the start.
     */
    static int nextIndex(int current, int size, boolean shuffle, boolean repeat, Random random) {
        if (size == 0) {
            return -1;
        }
        // With one audio there is nothing else to draw, so it falls through to the plain order and
        // the repeat rule.
        if (shuffle && size > 1) {
            if (current < 0) {
                return random.nextInt(size);
            }
            // Draws from size - 1 slots and skips over current, so current never repeats and every
            // other index is equally likely. For example, with size 4 and current 1, draws 0, 1
            // and 2 map to 0, 2 and 3.
            int index = random.nextInt(size - 1);
            return index >= current ? index + 1 : index;
        }
        int index = current + 1;
        if (index < size) {
            return index;
        }
        // For example, with size 3 and current 2, index 3 is past the end, so repeat gives 0 and
        // no repeat gives -1.
        return repeat ? 0 : -1;
    }

    private void loadAlbumArt(final VKApiAudio audio) {
        // Clears the old art at once, so the screens show the placeholder while the new art loads.
        currentAlbumArt.set(null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap art = readAlbumArt(audio.url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if another audio became current in the meantime. The
                        // check compares references, so only the object this load started for
                        // matches.
                        if (audio == currentAudio.get()) {
                            currentAlbumArt.set(art);
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap readAlbumArt(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The retriever reads the remote URL itself with no extra headers, which is why this
            // runs on a worker thread.
            retriever.setDataSource(url, new HashMap<String, String>());
            byte[] picture = retriever.getEmbeddedPicture();
            // A missing picture or bytes that cannot be decoded yield null.
            return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setState(PlaybackState newState) {
        state = newState;
        // Removing pending ticks before running one keeps a single chain. For example, going from
        // PLAYING to PAUSED sends one final broadcast and schedules nothing.
        handler.removeCallbacks(positionTicker);
        positionTicker.run();
    }

    private void broadcastState() {
        // Whole seconds, truncated, so 12999 ms reports 12. Outside PLAYING and PAUSED the
        // position is 0.
        int position = player != null && (state == PlaybackState.PLAYING
                || state == PlaybackState.PAUSED) ? player.getCurrentPosition() / 1000 : 0;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_STATE)
                .putExtra(EXTRA_STATE, state.name())
                .putExtra(EXTRA_POSITION, position));
    }
}

/*
 * Tests MusicService directly. setUp creates the service, fills its queue with audios 11 to 13
 * whose urls come from Host.url, and makes 11 current. It also registers a local receiver that
 * keeps the latest PlaybackState from ACTION_STATE broadcasts in state. Commands go through
 * MusicService.send, then Host.deliver, and then the main looper is advanced, so each assertion
 * sees the state after that simulated time. nextIndex is tested on its own with given positions,
 * sizes, flags and a Random.
 */
package com.obralia.vmplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import com.obralia.vmplayer.Host;
import com.obralia.vmplayer.VmPlayerApplication;
import com.obralia.vmplayer.base.BaseMusicFragment;
import com.obralia.vmplayer.di.user.UserModule;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VKApiUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    /**
     * The application context; its component supplies the singletons that the service and the
     * screens share.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MusicService service;
    /**
     * The last state broadcast; it stays null until the first one arrives.
     */
    private MusicService.PlaybackState state;

    @Before
    public void setUp() {
        Host.addMedia();
        service = Robolectric.buildService(MusicService.class).create().get();
        for (int id = 11; id <= 13; id++) {
            VKApiAudio audio = new VKApiAudio();
            audio.id = id;
            audio.url = Host.url(id);
            service.playbackQueue.add(audio);
        }
        service.currentAudio.set(service.playbackQueue.get(0));
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // valueOf throws IllegalArgumentException for a name that is not a constant and
                // NullPointerException when the extra is missing.
                state = MusicService.PlaybackState.valueOf(
                        intent.getStringExtra(MusicService.EXTRA_STATE));
            }
        }, new IntentFilter(MusicService.ACTION_STATE));
    }

    /** Sends action to the service and lets time pass, as the state broadcasts arrive. */
    private void send(String action, Duration time) {
        MusicService.send(context, action);
        Host.deliver(service);
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * In these tests 200 ms are enough for the step from PREPARING to PLAYING.
     */
    private void send(String action) {
        send(action, Duration.ofMillis(200));
    }

    private int current() {
        // Throws NullPointerException when no audio is current.
        return service.currentAudio.get().id;
    }

    @Test
    public void serviceAndScreensShareTheApplicationsSingletons() {
        // Injecting a fragment from the application component with a user module must give it the
        // very queue, current audio and album art objects that the service holds.
        BaseMusicFragment fragment = new BaseMusicFragment();
        ((VmPlayerApplication) context).getAppComponent().plus(new UserModule(new VKApiUser()))
                .inject(fragment);
        assertSame(service.playbackQueue, fragment.playbackQueue);
        assertSame(service.currentAudio, fragment.currentAudio);
        assertSame(service.currentAlbumArt, fragment.currentAlbumArt);
    }

    @Test
    public void playsThroughTheQueueAndStopsAtItsEnd() {
        // With zero time only PREPARING has arrived; 200 ms more bring PLAYING.
        send(MusicService.ACTION_PLAY, Duration.ZERO);
        assertEquals(MusicService.PlaybackState.PREPARING, state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MusicService.PlaybackState.PLAYING, state);

        send(MusicService.ACTION_NEXT);
        assertEquals(12, current());
        send(MusicService.ACTION_PREVIOUS);
        assertEquals(11, current());
        send(MusicService.ACTION_NEXT);
        // After 200 s audio 13 still plays; by the check 340 s later it has ended, and being last
        // with repeat off, the service stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertEquals(13, current());
        assertEquals(MusicService.PlaybackState.PLAYING, state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(340));
        assertEquals(MusicService.PlaybackState.STOPPED, state);

        // With repeat on, next from the last entry wraps to index 0, audio 11; with shuffle on as
        // well, next from 11 must pick another entry.
        service.repeatSetting.set(true);
        send(MusicService.ACTION_NEXT);
        assertEquals(11, current());
        service.shuffleSetting.set(true);
        send(MusicService.ACTION_NEXT);
        assertNotEquals(11, current());
    }

    @Test
    public void mediaButtonPausesAndResumes() {
        send(MusicService.ACTION_PLAY);
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // Each press toggles: playing, then PAUSED, then PLAYING again.
        for (MusicService.PlaybackState expected : new MusicService.PlaybackState[] {
                MusicService.PlaybackState.PAUSED, MusicService.PlaybackState.PLAYING}) {
            // RemoteReceiver gets it through its registration in the manifest.
            context.sendBroadcast(press);
            // The first idle lets the manifest receiver run, deliver passes the resulting command
            // to the service, and the second idle lets the state broadcast arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Host.deliver(service);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, state);
        }
    }

    @Test
    public void nextIndexFollowsShuffleAndRepeat() {
        // Worked cases: index 1 of 3 gives 2; the last index, 2, gives -1 without repeat and 0
        // with it; an empty queue gives -1 even with both flags on.
        assertEquals(2, MusicService.nextIndex(1, 3, false, false, new Random()));
        assertEquals(-1, MusicService.nextIndex(2, 3, false, false, new Random()));
        assertEquals(0, MusicService.nextIndex(2, 3, false, true, new Random()));
        assertEquals(-1, MusicService.nextIndex(-1, 0, true, true, new Random()));
        // The seed makes the loop repeatable; over 50 draws, shuffle without repeat never returns
        // the current index 1.
        Random random = new Random(7);
        for (int i = 0; i < 50; i++) {
            assertNotEquals(1, MusicService.nextIndex(1, 3, true, false, random));
        }
    }
}

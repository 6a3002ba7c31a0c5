/*
 * Drives the now-playing screen from start to end. A MusicService is created next to MainActivity,
 * and taps on the audio list and on the screen's controls send commands that Host.deliver hands to
 * that service. Robolectric's main looper is advanced with idle or idleFor, so that preparation
 * and playback time pass. text, drawable and background read what the view shows, while click and
 * seek bundle a user action with delivery and a span of simulated time; all of them need view and
 * service to be set first.
 */
package com.obralia.vmplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obralia.vmplayer.Host;
import com.obralia.vmplayer.R;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NowPlayingFragmentTest {

    /**
     * Set by the test once the fragment exists; every helper throws NullPointerException before
     * that.
     */
    private View view;
    private MusicService service;

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int drawable(int id) {
        // The resource id the ImageView's drawable was created from, so that icons can be compared
        // against R.drawable ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** What a control shows: IconicsImageView replaces its src, so it shows its background. */
    private int background(int id) {
        // getCurrent picks the layer of a state drawable that shows now, such as the on or off
        // icon.
        return shadowOf(view.findViewById(id).getBackground().getCurrent()).getCreatedFromResId();
    }

    private void click(int id, Duration time) {
        view.findViewById(id).performClick();
        // The service acts only after delivery; idleFor then runs whatever the service and the
        // screen scheduled within that time.
        Host.deliver(service);
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Drags the seek bar to seconds, holds it there for time and lets go. */
    private void seek(int seconds, Duration time) {
        SeekBar seekBar = view.findViewById(R.id.playback_position);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The order matches a real drag: start tracking, move, hold for time while the screen
        // keeps ticking, then release, which is when the seek is sent.
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(seconds);
        shadowOf(Looper.getMainLooper()).idleFor(time);
        listener.onStopTrackingTouch(seekBar);
        Host.deliver(service);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsAndControlsWhatPlays() throws Exception {
        Host.addMedia();
        MainActivity main = Host.openMainScreen("1").get();
        // Only create() is called, so the service gets its commands through Host.deliver, not
        // through onStartCommand from a start.
        service = Robolectric.buildService(MusicService.class).create().get();
        main.findViewById(R.id.tab_now_playing).performClick();
        NowPlayingFragment fragment = (NowPlayingFragment) main.getSupportFragmentManager()
                .findFragmentByTag("now_playing");
        view = fragment.getView();
        // Runs pending main-thread work so that the initial, idle state is drawn before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No track playing", text(R.id.title));
        assertEquals(R.drawable.ic_play_circle, drawable(R.id.play_pause));
        assertEquals(R.drawable.ic_album_placeholder, drawable(R.id.album_large));

        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("audio").getView()
                .findViewById(R.id.rcv_audio);
        Host.await(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        Host.deliver(service);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.preparing_indicator).getVisibility());
        assertEquals("Gruppa krovi", text(R.id.title));
        assertEquals("Kino", text(R.id.artist));
        // A seek while the audio prepares is dropped: the device can't seek yet.
        seek(100, Duration.ZERO);

        // After 3100 ms the audio has prepared and played for about 3 seconds: the position reads
        // 00:03 and the remaining time is 04:45 minus 3 s, that is -04:42.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("Gruppa krovi", text(R.id.title));
        assertEquals(View.GONE, view.findViewById(R.id.preparing_indicator).getVisibility());
        assertEquals(R.drawable.ic_pause_circle, drawable(R.id.play_pause));
        assertEquals(R.drawable.ic_pause, drawable(R.id.play_pause_top));
        assertEquals("00:03", text(R.id.playback_position_label));
        assertEquals("-04:42", text(R.id.playback_remaining_label));

        // The position ticks while the finger rests on the seek bar; the seek goes where it rests.
        seek(100, Duration.ofSeconds(2));
        // The seek to 100 seconds shows as 01:40.
        assertEquals("01:40", text(R.id.playback_position_label));

        // This control pauses, so the top icon turns to ic_play.
        click(R.id.play_pause_top, Duration.ZERO);
        assertEquals(R.drawable.ic_play, drawable(R.id.play_pause_top));
        // The 200 ms let the state of the new track reach the screen; "Rock-n-roll mertv" is the
        // second row, and previous goes back to the first.
        click(R.id.next, Duration.ofMillis(200));
        assertEquals("Rock-n-roll mertv", text(R.id.title));
        click(R.id.previous, Duration.ofMillis(200));
        assertEquals("Gruppa krovi", text(R.id.title));

        click(R.id.shuffle, Duration.ZERO);
        click(R.id.repeat, Duration.ZERO);
        // Each click toggles its setting: one click each turns both on, and a second click on
        // repeat turns it off again.
        assertTrue(fragment.shuffleSetting.get() && fragment.repeatSetting.get());
        assertEquals(R.drawable.ic_shuffle_on, background(R.id.shuffle));
        assertEquals(R.drawable.ic_repeat_on, background(R.id.repeat));
        click(R.id.repeat, Duration.ZERO);
        assertEquals(R.drawable.ic_repeat_off, background(R.id.repeat));

        // The check follows with no looper idle, so the screen must apply new album art from
        // currentAlbumArt synchronously.
        Bitmap art = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        fragment.currentAlbumArt.set(art);
        assertSame(art, ((BitmapDrawable) ((ImageView) view.findViewById(R.id.album_small))
                .getDrawable()).getBitmap());
    }
}

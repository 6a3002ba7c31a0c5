/*
 * Tests MainActivity opened through Host.openMainScreen for user "1": the user's name shows, each
 * of the four tabs shows exactly one fragment, and the playback queue and current audio survive
 * the activity being destroyed and rebuilt. The restart tests clear the shared playbackQueue and
 * currentAudio after destroy, so whatever the rebuilt activity holds must come from what it
 * restored, not from the objects still in memory.
 */
package com.obralia.vmplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obralia.vmplayer.Host;
import com.obralia.vmplayer.R;
import com.vk.sdk.api.model.VKApiAudio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheUserAndSwitchesBetweenTheFourParts() throws Exception {
        MainActivity main = Host.openMainScreen("1").get();
        assertEquals("Anna Petrova",
                ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // tags[k] must be the fragment tag of the tab tabs[k]; the check pairs them only by index.
        String[] tags = {"audio", "radio", "queue", "now_playing"};
        int[] tabs = {R.id.tab_audio, R.id.tab_radio, R.id.tab_queue, R.id.tab_now_playing};
        // After a click on tab i exactly tags[i] must be visible; for example, after tab_queue (i
        // = 2) only "queue" is visible and "audio", "radio" and "now_playing" are hidden.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            for (int j = 0; j < tags.length; j++) {
                assertEquals(i == j, main.getSupportFragmentManager().findFragmentByTag(tags[j])
                        .isVisible());
            }
        }
    }

    @Test
    public void keepsQueueAndCurrentAudioAcrossARestart() throws Exception {
        ActivityController<MainActivity> controller = Host.openMainScreen("1");
        MainActivity main = controller.get();
        for (int id = 1; id <= 2; id++) {
            VKApiAudio audio = new VKApiAudio();
            audio.id = id;
            audio.title = "Song " + id;
            main.playbackQueue.add(audio);
        }
        // The second entry is made current, so the restore has to keep its position, not just fall
        // back to the first item.
        main.currentAudio.set(main.playbackQueue.get(1));
        controller.pause().stop().destroy();
        // A new process starts with an empty queue and no current audio.
        main.playbackQueue.clear();
        main.currentAudio.set(null);

        // Reusing the old intent gives the rebuilt activity the same extras that openMainScreen
        // started it with.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, main.getIntent())
                .setup().get();
        assertEquals(2, restarted.playbackQueue.size());
        assertEquals("Song 2", restarted.playbackQueue.get(1).title);
        // assertSame requires the current audio to be the very object inside the restored queue,
        // not an equal copy.
        assertSame(restarted.playbackQueue.get(1), restarted.currentAudio.get());
    }

    @Test
    public void emptyQueueRestoresNoCurrentAudio() throws Exception {
        ActivityController<MainActivity> controller = Host.openMainScreen("1");
        // Nothing was queued, so the restore must give an empty queue and a null current audio and
        // must not finish the activity.
        controller.pause().stop().destroy();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class,
                controller.get().getIntent()).setup().get();
        assertTrue(restarted.playbackQueue.isEmpty());
        assertNull(restarted.currentAudio.get());
        assertFalse(restarted.isFinishing());
    }
}

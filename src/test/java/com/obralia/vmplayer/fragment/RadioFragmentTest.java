/*
 * Tests the radio tab: recommendations for user "1" load asynchronously while a loading indicator
 * shows, and tapping a row starts playback with those recommendations as the queue. For user "2"
 * loading ends with the no-data view.
 */
package com.obralia.vmplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obralia.vmplayer.Host;
import com.obralia.vmplayer.R;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

    @Test
    public void showsRecommendationsWhileLoadingThenPlaysThem() throws Exception {
        MainActivity main = Host.openMainScreen("1").get();
        // The answer reaches the app only as its main looper runs, so the indicator shows first.
        RadioFragment radio = new RadioFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, radio)
                .commitNow();
        View loading = radio.getView().findViewById(R.id.loading_indicator);
        assertEquals(View.VISIBLE, loading.getVisibility());
        RecyclerView list = radio.getView().findViewById(R.id.rcv_audio);
        Host.await(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("Wings", ((TextView) list.getChildAt(1).findViewById(R.id.audio_title))
                .getText().toString());

        // Tapping row 1 starts the service and leaves the queue holding just the two
        // recommendations, with the tapped one current.
        list.getChildAt(1).performClick();
        assertEquals(MusicService.ACTION_PLAY, shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getAction());
        assertEquals(2, radio.playbackQueue.size());
        assertSame(radio.playbackQueue.get(1), radio.currentAudio.get());
    }

    @Test
    public void userWithoutRecommendationsSeesNoData() throws Exception {
        MainActivity main = Host.openMainScreen("2").get();
        View radio = main.getSupportFragmentManager().findFragmentByTag("radio").getView();
        // The indicator turning GONE marks the end of loading, and only then is no_data expected
        // to be visible.
        Host.await(() -> radio.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, radio.findViewById(R.id.no_data).getVisibility());
    }
}

/*
 * Tests the queue tab. Tapping the first audio row fills the queue with the three audios; the
 * queue screen then shows their count and drag handles. The test goes on to reorder entries with
 * move, make a tapped row current, remove an entry through the row menu's first item and empty
 * everything with clear_queue. The looper is idled before row clicks and after clearing, so the
 * list has redrawn before the checks.
 */
package com.obralia.vmplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.obralia.vmplayer.Host;
import com.obralia.vmplayer.R;
import com.obralia.vmplayer.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class PlaybackQueueFragmentTest {

    @Test
    public void showsReordersRemovesAndClearsTheQueue() throws Exception {
        MainActivity main = Host.openMainScreen("1").get();
        RecyclerView audio = main.getSupportFragmentManager().findFragmentByTag("audio")
                .getView().findViewById(R.id.rcv_audio);
        Host.await(() -> audio.getChildCount() == 3);
        audio.getChildAt(0).performClick();

        main.findViewById(R.id.tab_queue).performClick();
        PlaybackQueueFragment fragment = (PlaybackQueueFragment) main.getSupportFragmentManager()
                .findFragmentByTag("queue");
        View view = fragment.getView();
        RecyclerView list = view.findViewById(R.id.rcv_audio);
        TextView size = view.findViewById(R.id.queue_size);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 in queue", size.getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.drag_handle)
                .getVisibility());

        // Takes the entry at index 2 to index 0 and shifts the others down: [Gruppa krovi,
        // Rock-n-roll mertv, Osen] becomes [Osen, Gruppa krovi, Rock-n-roll mertv].
        fragment.move(2, 0);
        assertEquals("Osen", fragment.playbackQueue.get(0).title);
        assertEquals("Gruppa krovi", fragment.playbackQueue.get(1).title);

        // Lets the rows show the new order before row 0 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        assertSame(fragment.playbackQueue.get(0), fragment.currentAudio.get());

        list.getChildAt(1).findViewById(R.id.audio_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // On this tab item 0 removes the row's entry: index 1, "Gruppa krovi", goes, which leaves
        // 2 entries with "Rock-n-roll mertv" at index 1.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals("2 in queue", size.getText().toString());
        assertEquals("Rock-n-roll mertv", fragment.playbackQueue.get(1).title);

        view.findViewById(R.id.clear_queue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0 in queue", size.getText().toString());
        assertEquals(0, list.getChildCount());
    }
}

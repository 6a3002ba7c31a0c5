/*
 * Tests the list fragment behind the "audio" tab for user "1". After three rows have appeared, it
 * checks each row's text and layout. It then checks that tapping a row starts MusicService with
 * ACTION_PLAY after loading the whole list into the queue, and that the row menu's first item
 * appends to the queue. Finally it checks that pull-to-refresh reloads from changed data and shows
 * the no-data view. text is a helper that reads one TextView of a row.
 */
package com.obralia.vmplayer.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.obralia.vmplayer.Host;
import com.obralia.vmplayer.R;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BaseMusicFragmentTest {

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the row has no such view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPlaysAndQueuesTheUsersAudio() throws Exception {
        MainActivity main = Host.openMainScreen("1").get();
        BaseMusicFragment fragment = (BaseMusicFragment) main.getSupportFragmentManager()
                .findFragmentByTag("audio");
        RecyclerView list = fragment.getView().findViewById(R.id.rcv_audio);
        // Rows appear only after the load has finished, so the test waits until all three are laid
        // out.
        Host.await(() -> list.getChildCount() == 3);
        View row = list.getChildAt(0);
        assertEquals("Gruppa krovi", text(row, R.id.audio_title));
        assertEquals("Kino", text(row, R.id.audio_artist));
        // The duration follows a space and a bullet, in mm:ss form.
        assertEquals(" \u2022 04:45", text(row, R.id.audio_duration));
        // Outside the queue the drag handle is gone, and the title starts right at the row padding
        // with no space left for the handle.
        assertEquals(View.GONE, row.findViewById(R.id.drag_handle).getVisibility());
        assertEquals(row.getPaddingLeft(), row.findViewById(R.id.audio_title).getLeft());
        assertEquals(1, ((TextView) row.findViewById(R.id.audio_duration)).getLineCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.no_data).getVisibility());

        // Tapping the second row puts all three audios in the queue and makes the tapped one,
        // index 1, current, besides starting the service.
        list.getChildAt(1).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.ACTION_PLAY, play.getAction());
        assertEquals(3, fragment.playbackQueue.size());
        assertSame(fragment.playbackQueue.get(1), fragment.currentAudio.get());

        list.getChildAt(2).findViewById(R.id.audio_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called directly with item 0; on this tab that item appends the
        // third row's audio at the end, making 4 entries.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(4, fragment.playbackQueue.size());
        assertEquals("Osen", fragment.playbackQueue.get(3).title);
    }

    @Test
    public void pullToRefreshShowsTheChangedDataFile() throws Exception {
        MainActivity main = Host.openMainScreen("1").get();
        View view = main.getSupportFragmentManager().findFragmentByTag("audio").getView();
        RecyclerView list = view.findViewById(R.id.rcv_audio);
        Host.await(() -> list.getChildCount() == 3);

        // Moves the audio list from key "1" to key "9", so user "1" has no audio in the data and
        // the refresh must give zero items.
        Host.write(Host.DATA_JSON.replace("\"audio\": {\"1\"", "\"audio\": {\"9\""));
        SwipeRefreshLayout swipe = view.findViewById(R.id.swiperefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so it is reached
        // by reflection and onRefresh is called as a pull would; a rename of that field in the
        // support library breaks this test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // isRefreshing turns false once the reload has finished, which is what the wait relies on.
        Host.await(() -> !swipe.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.no_data).getVisibility());
    }
}

/*
 * Lists the shared playbackQueue and edits it in place. Drag handles reorder it, the option
 * removes an entry, the clear button empties it, and a tap plays from that row. The adapter is
 * built over playbackQueue, so each edit is followed by a notify call, and refresh also rewrites
 * the size label. onHiddenChanged refreshes the list when it is shown again, because another
 * screen may have refilled the queue through MusicService.play in the meantime.
 */
package com.obralia.vmplayer.fragment;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obralia.vmplayer.R;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.adapter.AudioAdapter;
import com.obralia.vmplayer.databinding.FragmentPlaybackqueueBinding;
import com.obralia.vmplayer.service.MusicService;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import javax.inject.Inject;

/**
 * The playback queue: its size, clearing it, reordering by the drag handle, a tap to play and the
 * options icon to remove an audio.
 */
public class PlaybackQueueFragment extends Fragment implements AudioAdapter.Listener {

    @Inject
    ObservableField<VKApiAudio> currentAudio;
    @Inject
    ObservableField<Bitmap> currentAlbumArt;
    @Inject
    VkAudioArray playbackQueue;

    private FragmentPlaybackqueueBinding binding;
    private AudioAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainActivity) context).getUserComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentPlaybackqueueBinding.inflate(inflater, container, false);
        // Only up and down drags are allowed; the swipe directions are 0, so onSwiped does
        // nothing.
        ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from,
                    RecyclerView.ViewHolder to) {
                // Called as the dragged row crosses another row. Returning true tells the helper
                // that the move has happened.
                move(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press does not start a drag; the helper is handed to AudioAdapter
                // instead.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        adapter = new AudioAdapter(playbackQueue, this, R.string.remove_from_queue,
                dragHelper);
        binding.rcvAudio.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcvAudio.setAdapter(adapter);
        dragHelper.attachToRecyclerView(binding.rcvAudio);
        binding.clearQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackQueue.clear();
                refresh();
            }
        });
        refresh();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    void move(int from, int to) {
        // Removes first, then inserts at to. For example, from 0 to 2 in [A, B, C] gives [B, C],
        // then [B, C, A].
        playbackQueue.add(to, playbackQueue.remove(from));
        adapter.notifyItemMoved(from, to);
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        binding.queueSize.setText(getString(R.string.queue_size, playbackQueue.size()));
    }

    @Override
    public void onAudioClick(int position) {
        // Passing the queue as the list makes play skip its clear-and-copy step, so the queue
        // order stays and only the current audio changes.
        MusicService.play(getContext(), playbackQueue, currentAudio, playbackQueue, position);
    }

    @Override
    public void onOptionSelected(int position) {
        // Removing the current audio leaves currentAudio set. MusicService then finds it at index
        // -1, so next goes to 0, or to a random index with shuffle.
        playbackQueue.remove(position);
        refresh();
    }
}

package com.obralia.vmplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obralia.vmplayer.databinding.LayoutItemAudioBinding;
import com.vk.sdk.api.model.VKApiAudio;

import java.util.List;

/**
 * One layout_item_audio row an audio. A tap on a row and on its options icon go to the listener;
 * where the list is reorderable, the drag handle starts dragging the row.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    public interface Listener {
        void onAudioClick(int position);

        void onOptionsClick(View anchor, int position);
    }

    private final List<VKApiAudio> audios;
    private final Listener listener;
    private final ItemTouchHelper dragHelper;

    /** dragHelper is null for a list that can't be reordered. */
    public AudioAdapter(List<VKApiAudio> audios, Listener listener, ItemTouchHelper dragHelper) {
        this.audios = audios;
        this.listener = listener;
        this.dragHelper = dragHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutItemAudioBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setAudio(audios.get(position));
        holder.binding.setReorderable(dragHelper != null);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final LayoutItemAudioBinding binding;

        ViewHolder(LayoutItemAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAudioClick(getAdapterPosition());
                }
            });
            binding.audioOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOptionsClick(view, getAdapterPosition());
                }
            });
            binding.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (dragHelper != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        dragHelper.startDrag(ViewHolder.this);
                    }
                    return false;
                }
            });
        }
    }
}

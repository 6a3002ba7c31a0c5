/*
 * Binds each audio of the caller's list to one row. The list is held by reference, so its owner
 * changes it and then calls a notify method, and the positions given to the Listener index that
 * same list. Each ViewHolder sets its click, options and touch listeners once, when it is created;
 * onBindViewHolder only sets the audio and the reorderable flag, so recycled rows keep their
 * listeners.
 */
package com.obralia.vmplayer.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.obralia.vmplayer.databinding.LayoutItemAudioBinding;
import com.vk.sdk.api.model.VKApiAudio;

import java.util.List;

/**
 * One layout_item_audio row an audio. A tap on a row goes to the listener, and so does the one
 * option that the row's options icon offers; where the list is reorderable, the drag handle starts
 * dragging the row.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {

    public interface Listener {
        void onAudioClick(int position);

        void onOptionSelected(int position);
    }

    /**
     * Shared with the caller; getItemCount and binding read it at call time.
     */
    private final List<VKApiAudio> audios;
    private final Listener listener;
    /**
     * A string resource id passed to Menu.add, such as R.string.add_to_queue from
     * BaseMusicFragment.
     */
    private final int optionLabel;
    private final ItemTouchHelper dragHelper;

    /** dragHelper is null for a list that can't be reordered. */
    public AudioAdapter(List<VKApiAudio> audios, Listener listener, int optionLabel,
            ItemTouchHelper dragHelper) {
        this.audios = audios;
        this.listener = listener;
        this.optionLabel = optionLabel;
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
        // Tells the row layout whether this list can be reordered, which depends only on
        // dragHelper being present.
        holder.binding.setReorderable(dragHelper != null);
        // Applies the new values now, so a recycled row does not show its earlier audio until the
        // next frame.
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
                    // The position is read at tap time, so it reflects moves made after the row
                    // was bound.
                    listener.onAudioClick(getAdapterPosition());
                }
            });
            binding.audioOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taken when the icon is tapped, not when the option is chosen, and used later
                    // by the menu listener.
                    final int position = getAdapterPosition();
                    PopupMenu menu = new PopupMenu(view.getContext(), view);
                    // The menu has a single item, so any selection means that option.
                    menu.getMenu().add(optionLabel);
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            listener.onOptionSelected(position);
                            // Returning true marks the selection as handled.
                            return true;
                        }
                    });
                    menu.show();
                }
            });
            binding.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The drag begins on the first touch of the handle, with no long press;
                    // without a drag helper the touch does nothing.
                    if (dragHelper != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        dragHelper.startDrag(ViewHolder.this);
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still gets it.
                    return false;
                }
            });
        }
    }
}

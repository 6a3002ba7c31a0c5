/*
 * Gets its queue, current audio and album-art fields from the hosting MainActivity's user
 * component in onAttach, then builds the list in onCreateView and starts loading at once.
 * loadAudio runs the request from createRequest asynchronously, and showAudio refills the list,
 * notifies the adapter and shows or hides the empty view. Subclasses change the request through
 * createRequest, their injection through inject and their views through setUpList, and keep the
 * rest. A tap hands this list and the position to MusicService.play together with the queue and
 * the current audio.
 */
package com.obralia.vmplayer.base;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obralia.vmplayer.R;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.adapter.AudioAdapter;
import com.obralia.vmplayer.databinding.FragmentAudioListBinding;
import com.obralia.vmplayer.di.user.UserComponent;
import com.obralia.vmplayer.service.MusicService;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VKApiUser;
import com.vk.sdk.api.model.VkAudioArray;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's audio list (audio.get), reloaded by pulling down. A tap plays the list from that
 * audio; the options icon adds the audio to the playback queue. RadioFragment shows its
 * recommendations the same way.
 */
public class BaseMusicFragment extends Fragment implements AudioAdapter.Listener {

    @Inject
    public ObservableField<VKApiAudio> currentAudio;
    @Inject
    public ObservableField<Bitmap> currentAlbumArt;
    @Inject
    public VkAudioArray playbackQueue;

    /**
     * The adapter holds this exact list, so it is refilled in place and never replaced.
     */
    protected final VkAudioArray audios = new VkAudioArray();
    private AudioAdapter adapter;
    private View noData;
    private FragmentAudioListBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other context fails the cast.
        inject(((MainActivity) context).getUserComponent());
    }

    /**
     * Overridable, so a subclass can inject through a method for its own type.
     */
    protected void inject(UserComponent userComponent) {
        userComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // binding must be set before setUpList, because loadAudio calls setLoading, which uses it.
        binding = FragmentAudioListBinding.inflate(inflater, container, false);
        binding.swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAudio();
            }
        });
        setUpList(binding.rcvAudio, binding.noData.getRoot());
        return binding.getRoot();
    }

    protected void setUpList(RecyclerView recyclerView, View noDataView) {
        noData = noDataView;
        // With a null drag helper the rows can't be reordered; the single row option is
        // add_to_queue.
        adapter = new AudioAdapter(audios, this, R.string.add_to_queue, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Runs each time the views are created, so coming back to the fragment reloads the list.
        loadAudio();
    }

    protected VKRequest createRequest(VKApiUser user) {
        // audio.get for the user's own id.
        return VKApi.audio().get(VKParameters.from(VKApiConst.OWNER_ID, user.id));
    }

    protected void setLoading(boolean loading) {
        binding.swiperefresh.setRefreshing(loading);
    }

    private void loadAudio() {
        setLoading(true);
        // The user comes from the activity's injected field.
        createRequest(((MainActivity) getActivity()).getApiUser())
                .executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        showAudio((VkAudioArray) response.parsedModel);
                    }

                    @Override
                    public void onError(VKError error) {
                        // An error clears the list, which then shows the empty view.
                        showAudio(null);
                    }
                });
    }

    private void showAudio(List<VKApiAudio> loaded) {
        // A response that arrives after the view is gone is dropped, since the adapter and noData
        // belong to that view.
        if (getView() == null) {
            return;
        }
        audios.clear();
        if (loaded != null) {
            audios.addAll(loaded);
        }
        // The whole list may change, so every row is rebound.
        adapter.notifyDataSetChanged();
        noData.setVisibility(audios.isEmpty() ? View.VISIBLE : View.GONE);
        setLoading(false);
    }

    @Override
    public void onAudioClick(int position) {
        MusicService.play(getContext(), playbackQueue, currentAudio, audios, position);
    }

    @Override
    public void onOptionSelected(int position) {
        // Adds the audio at that position to the end of the queue; an audio already queued is
        // added again.
        playbackQueue.add(audios.get(position));
    }
}

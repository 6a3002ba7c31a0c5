/*
 * Fills a list with up to 50 audios recommended for the user that BaseMusicFragment passes in. The
 * request, the list handling and the playback are left to BaseMusicFragment through the overridden
 * hooks.
 */
package com.obralia.vmplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obralia.vmplayer.base.BaseMusicFragment;
import com.obralia.vmplayer.databinding.FragmentRadioBinding;
import com.obralia.vmplayer.di.user.UserComponent;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.model.VKApiUser;

/**
 * Recommendations for the user (audio.getRecommendations), with a loading indicator while they
 * load. A tap plays them from that audio.
 */
public class RadioFragment extends BaseMusicFragment {

    /**
     * The upper bound, sent as the request's count parameter.
     */
    private static final int RECOMMENDATION_COUNT = 50;

    private FragmentRadioBinding binding;

    @Override
    protected void inject(UserComponent userComponent) {
        userComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentRadioBinding.inflate(inflater, container, false);
        // Gives BaseMusicFragment the list and the view it shows when there is no data.
        setUpList(binding.rcvAudio, binding.noData.getRoot());
        return binding.getRoot();
    }

    @Override
    protected VKRequest createRequest(VKApiUser user) {
        return VKApi.audio().getRecommendations(VKParameters.from(VKApiConst.USER_ID, user.id,
                VKApiConst.COUNT, RECOMMENDATION_COUNT));
    }

    @Override
    protected void setLoading(boolean loading) {
        // Uses GONE rather than INVISIBLE, so the hidden indicator takes no space in the layout.
        binding.loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}

/*
 * Sets the now-playing fragment's current audio, album art, playback queue, shuffle flag and
 * repeat flag from five providers that the injector keeps. A caller builds it with create or the
 * constructor, then calls injectMembers for each fragment. Each call asks every provider again, so
 * whether fragments share objects depends on the providers. The static helpers set only one field,
 * from a provider passed in per call.
 */
package com.obralia.vmplayer.fragment;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NowPlayingFragment_MembersInjector implements MembersInjector<NowPlayingFragment> {
  private final Provider<ObservableField<VKApiAudio>> currentAudioProvider;

  private final Provider<ObservableField<Bitmap>> currentAlbumArtProvider;

  private final Provider<VkAudioArray> playbackQueueProvider;

  private final Provider<ObservableBoolean> shuffleSettingProvider;

  private final Provider<ObservableBoolean> repeatSettingProvider;

  /**
   * Providers are stored as given. A null one fails only later, when injectMembers calls get on
   * it.
   */
  public NowPlayingFragment_MembersInjector(Provider<ObservableField<VKApiAudio>> currentAudioProvider, Provider<ObservableField<Bitmap>> currentAlbumArtProvider, Provider<VkAudioArray> playbackQueueProvider, Provider<ObservableBoolean> shuffleSettingProvider, Provider<ObservableBoolean> repeatSettingProvider) {  
      this.currentAudioProvider = currentAudioProvider;
      this.currentAlbumArtProvider = currentAlbumArtProvider;
      this.playbackQueueProvider = playbackQueueProvider;
      this.shuffleSettingProvider = shuffleSettingProvider;
      this.repeatSettingProvider = repeatSettingProvider;
  }

  public static MembersInjector<NowPlayingFragment> create(Provider<ObservableField<VKApiAudio>> currentAudioProvider, Provider<ObservableField<Bitmap>> currentAlbumArtProvider, Provider<VkAudioArray> playbackQueueProvider, Provider<ObservableBoolean> shuffleSettingProvider, Provider<ObservableBoolean> repeatSettingProvider) {  
      return new NowPlayingFragment_MembersInjector(currentAudioProvider, currentAlbumArtProvider, playbackQueueProvider, shuffleSettingProvider, repeatSettingProvider);
  }

  @Override
  public void injectMembers(NowPlayingFragment instance) {  
    // A null fragment is rejected before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order. If one get throws, the fields above already hold new
    // values and the fields below keep their old ones.
    instance.currentAudio = currentAudioProvider.get();
    instance.currentAlbumArt = currentAlbumArtProvider.get();
    instance.playbackQueue = playbackQueueProvider.get();
    instance.shuffleSetting = shuffleSettingProvider.get();
    instance.repeatSetting = repeatSettingProvider.get();
    
  }

  /**
   * Sets only shuffleSetting, using the provider passed in rather than the stored one, and does
   * not null-check the fragment.
   */
  public static void injectShuffleSetting(NowPlayingFragment instance, Provider<ObservableBoolean> shuffleSettingProvider) {  
    instance.shuffleSetting = shuffleSettingProvider.get();
  }

  /**
   * Same pattern as injectShuffleSetting, but for repeatSetting only.
   */
  public static void injectRepeatSetting(NowPlayingFragment instance, Provider<ObservableBoolean> repeatSettingProvider) {  
    instance.repeatSetting = repeatSettingProvider.get();
  }
}

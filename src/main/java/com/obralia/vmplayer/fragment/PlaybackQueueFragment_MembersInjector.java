/*
 * Sets the playback-queue fragment's current audio, album art and playback queue from three
 * providers that the injector keeps. A caller builds it with create or the constructor and then
 * calls injectMembers for each fragment. Each call asks every provider for a value again, and no
 * shuffle or repeat fields are involved here.
 */
package com.obralia.vmplayer.fragment;

import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackQueueFragment_MembersInjector implements MembersInjector<PlaybackQueueFragment> {
  private final Provider<ObservableField<VKApiAudio>> currentAudioProvider;

  private final Provider<ObservableField<Bitmap>> currentAlbumArtProvider;

  private final Provider<VkAudioArray> playbackQueueProvider;

  public PlaybackQueueFragment_MembersInjector(Provider<ObservableField<VKApiAudio>> currentAudioProvider, Provider<ObservableField<Bitmap>> currentAlbumArtProvider, Provider<VkAudioArray> playbackQueueProvider) {  
      this.currentAudioProvider = currentAudioProvider;
      this.currentAlbumArtProvider = currentAlbumArtProvider;
      this.playbackQueueProvider = playbackQueueProvider;
  }

  /**
   * Only forwards to the constructor, so both paths give equivalent injectors.
   */
  public static MembersInjector<PlaybackQueueFragment> create(Provider<ObservableField<VKApiAudio>> currentAudioProvider, Provider<ObservableField<Bitmap>> currentAlbumArtProvider, Provider<VkAudioArray> playbackQueueProvider) {  
      return new PlaybackQueueFragment_MembersInjector(currentAudioProvider, currentAlbumArtProvider, playbackQueueProvider);
  }

  @Override
  public void injectMembers(PlaybackQueueFragment instance) {  
    // A null fragment throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. A provider that throws leaves the fields after it
    // unchanged.
    instance.currentAudio = currentAudioProvider.get();
    instance.currentAlbumArt = currentAlbumArtProvider.get();
    instance.playbackQueue = playbackQueueProvider.get();
  }
}

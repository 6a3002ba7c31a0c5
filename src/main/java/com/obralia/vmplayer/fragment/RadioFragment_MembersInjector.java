/*
 * Hands a RadioFragment three objects from Providers: the observable current track, the observable
 * album-art bitmap and the playback queue. The Providers are stored at construction, and each
 * injectMembers call pulls one value from each and writes it into the fragment's fields. Whether
 * the fragment shares those objects with other classes depends on what the Providers return.
 */
package com.obralia.vmplayer.fragment;

import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadioFragment_MembersInjector implements MembersInjector<RadioFragment> {

  private final Provider<ObservableField<VKApiAudio>> currentAudioProvider;

  private final Provider<ObservableField<Bitmap>> currentAlbumArtProvider;

  private final Provider<VkAudioArray> playbackQueueProvider;

  public RadioFragment_MembersInjector(
      Provider<ObservableField<VKApiAudio>> currentAudioProvider,
      Provider<ObservableField<Bitmap>> currentAlbumArtProvider,
      Provider<VkAudioArray> playbackQueueProvider) {
    this.currentAudioProvider = currentAudioProvider;
    this.currentAlbumArtProvider = currentAlbumArtProvider;
    this.playbackQueueProvider = playbackQueueProvider;
  }

  /**
   * Static factory that does the same as the constructor, so callers can build the injector
   * without naming the class.
   */
  public static MembersInjector<RadioFragment> create(
      Provider<ObservableField<VKApiAudio>> currentAudioProvider,
      Provider<ObservableField<Bitmap>> currentAlbumArtProvider,
      Provider<VkAudioArray> playbackQueueProvider) {
    return new RadioFragment_MembersInjector(
        currentAudioProvider, currentAlbumArtProvider, playbackQueueProvider);
  }

  @Override
  public void injectMembers(RadioFragment instance) {
    // The check runs before any field is written, so a null fragment fails at once and is never
    // left half-filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a later Provider throws, the earlier fields keep their
    // new values.
    instance.currentAudio = currentAudioProvider.get();
    instance.currentAlbumArt = currentAlbumArtProvider.get();
    instance.playbackQueue = playbackQueueProvider.get();
  }
}

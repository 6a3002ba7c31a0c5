/*
 * Sets BaseMusicFragment's three @Inject fields from one provider each, calling get on every
 * provider on each injectMembers call. The providers come in through the constructor or through
 * the static create factory, which does the same thing. Nothing else is touched on the fragment.
 */
package com.obralia.vmplayer.base;

import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMusicFragment_MembersInjector implements MembersInjector<BaseMusicFragment> {
  private final Provider<ObservableField<VKApiAudio>> currentAudioProvider;

  private final Provider<ObservableField<Bitmap>> currentAlbumArtProvider;

  private final Provider<VkAudioArray> playbackQueueProvider;

  public BaseMusicFragment_MembersInjector(Provider<ObservableField<VKApiAudio>> currentAudioProvider, Provider<ObservableField<Bitmap>> currentAlbumArtProvider, Provider<VkAudioArray> playbackQueueProvider) {  
      this.currentAudioProvider = currentAudioProvider;
      this.currentAlbumArtProvider = currentAlbumArtProvider;
      this.playbackQueueProvider = playbackQueueProvider;
  }

  public static MembersInjector<BaseMusicFragment> create(Provider<ObservableField<VKApiAudio>> currentAudioProvider, Provider<ObservableField<Bitmap>> currentAlbumArtProvider, Provider<VkAudioArray> playbackQueueProvider) {  
      return new BaseMusicFragment_MembersInjector(currentAudioProvider, currentAlbumArtProvider, playbackQueueProvider);
  }

  @Override
  public void injectMembers(BaseMusicFragment instance) {  
    // A null target fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order; a provider that throws leaves the later fields unset.
    instance.currentAudio = currentAudioProvider.get();
    instance.currentAlbumArt = currentAlbumArtProvider.get();
    instance.playbackQueue = playbackQueueProvider.get();
  }
}

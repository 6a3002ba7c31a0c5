/*
 * Fills a MusicService's five fields from Providers: the playback queue, the observable current
 * track and album art, and the shuffle and repeat flags. injectMembers checks for null and then
 * sets all five in one pass. Each static inject method sets just one field from a Provider that
 * the caller passes in, with no injector object needed. The queue, track and art fields have the
 * same types as RadioFragment's. If the Providers return the same objects to both classes, a value
 * the service sets on an ObservableField is seen by the fragment.
 */
package com.obralia.vmplayer.service;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {

  private final Provider<VkAudioArray> playbackQueueProvider;

  private final Provider<ObservableField<VKApiAudio>> currentAudioProvider;

  private final Provider<ObservableField<Bitmap>> currentAlbumArtProvider;

  private final Provider<ObservableBoolean> shuffleSettingProvider;

  private final Provider<ObservableBoolean> repeatSettingProvider;

  public MusicService_MembersInjector(
      Provider<VkAudioArray> playbackQueueProvider,
      Provider<ObservableField<VKApiAudio>> currentAudioProvider,
      Provider<ObservableField<Bitmap>> currentAlbumArtProvider,
      Provider<ObservableBoolean> shuffleSettingProvider,
      Provider<ObservableBoolean> repeatSettingProvider) {
    this.playbackQueueProvider = playbackQueueProvider;
    this.currentAudioProvider = currentAudioProvider;
    this.currentAlbumArtProvider = currentAlbumArtProvider;
    this.shuffleSettingProvider = shuffleSettingProvider;
    this.repeatSettingProvider = repeatSettingProvider;
  }

  /**
   * Static factory that matches the constructor, taking the Providers in the same order.
   */
  public static MembersInjector<MusicService> create(
      Provider<VkAudioArray> playbackQueueProvider,
      Provider<ObservableField<VKApiAudio>> currentAudioProvider,
      Provider<ObservableField<Bitmap>> currentAlbumArtProvider,
      Provider<ObservableBoolean> shuffleSettingProvider,
      Provider<ObservableBoolean> repeatSettingProvider) {
    return new MusicService_MembersInjector(
        playbackQueueProvider,
        currentAudioProvider,
        currentAlbumArtProvider,
        shuffleSettingProvider,
        repeatSettingProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // A null service is rejected before any Provider is called, so no values are fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks each Provider again, so injecting a second service gets whatever the
    // Providers return then, which may or may not be the same objects.
    instance.playbackQueue = playbackQueueProvider.get();
    instance.currentAudio = currentAudioProvider.get();
    instance.currentAlbumArt = currentAlbumArtProvider.get();
    // Shuffle and repeat are ObservableBoolean values, so code that observes them can react when
    // the service flips a setting.
    instance.shuffleSetting = shuffleSettingProvider.get();
    instance.repeatSetting = repeatSettingProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field helpers do no null check, so a null instance fails with
   * NullPointerException only at the field write.
   */
  public static void injectPlaybackQueue(
      MusicService instance, Provider<VkAudioArray> playbackQueueProvider) {
    instance.playbackQueue = playbackQueueProvider.get();
  }

  public static void injectCurrentAudio(
      MusicService instance, Provider<ObservableField<VKApiAudio>> currentAudioProvider) {
    instance.currentAudio = currentAudioProvider.get();
  }

  public static void injectCurrentAlbumArt(
      MusicService instance, Provider<ObservableField<Bitmap>> currentAlbumArtProvider) {
    instance.currentAlbumArt = currentAlbumArtProvider.get();
  }

  public static void injectShuffleSetting(
      MusicService instance, Provider<ObservableBoolean> shuffleSettingProvider) {
    instance.shuffleSetting = shuffleSettingProvider.get();
  }

  public static void injectRepeatSetting(
      MusicService instance, Provider<ObservableBoolean> repeatSettingProvider) {
    instance.repeatSetting = repeatSettingProvider.get();
  }
}

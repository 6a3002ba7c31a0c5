/*
 * Sets MainActivity's four @Inject fields, each from its own provider, calling get on every
 * provider on each injectMembers call, so whether a field gets a shared or a new object is up to
 * that provider. The fields are package-private, so this class in the same package can assign them
 * directly. create is a static factory that does the same as the constructor.
 */
package com.obralia.vmplayer.activity;

import android.databinding.ObservableField;

import com.google.gson.Gson;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VKApiUser;
import com.vk.sdk.api.model.VkAudioArray;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<VKApiUser> apiUserProvider;

  private final Provider<VkAudioArray> playbackQueueProvider;

  private final Provider<ObservableField<VKApiAudio>> currentAudioProvider;

  private final Provider<Gson> gsonProvider;

  public MainActivity_MembersInjector(Provider<VKApiUser> apiUserProvider, Provider<VkAudioArray> playbackQueueProvider, Provider<ObservableField<VKApiAudio>> currentAudioProvider, Provider<Gson> gsonProvider) {  
      this.apiUserProvider = apiUserProvider;
      this.playbackQueueProvider = playbackQueueProvider;
      this.currentAudioProvider = currentAudioProvider;
      this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<VKApiUser> apiUserProvider, Provider<VkAudioArray> playbackQueueProvider, Provider<ObservableField<VKApiAudio>> currentAudioProvider, Provider<Gson> gsonProvider) {  
      return new MainActivity_MembersInjector(apiUserProvider, playbackQueueProvider, currentAudioProvider, gsonProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // A null target fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; an exception from a provider leaves the later
    // fields unset.
    instance.apiUser = apiUserProvider.get();
    instance.playbackQueue = playbackQueueProvider.get();
    instance.currentAudio = currentAudioProvider.get();
    instance.gson = gsonProvider.get();
  }
}

/*
 * Exposes AppModule.providePlaybackQueue() as a Factory of the VkAudioArray queue. Every get()
 * calls the module once more.
 */
package com.obralia.vmplayer.di.application;

import com.vk.sdk.api.model.VkAudioArray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePlaybackQueueFactory implements Factory<VkAudioArray> {
  private final AppModule module;

  public AppModule_ProvidePlaybackQueueFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VkAudioArray get() {  
    // Rejects a null queue with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.providePlaybackQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called once while DaggerAppComponent builds its providers.
   */
  public static Factory<VkAudioArray> create(AppModule module) {  
    return new AppModule_ProvidePlaybackQueueFactory(module);
  }
}

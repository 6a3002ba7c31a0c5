/*
 * Exposes AppModule.provideCurrentAudio() as a Factory of an observable holder for the current VK
 * audio track. It adds no caching of its own.
 */
package com.obralia.vmplayer.di.application;

import android.databinding.ObservableField;

import com.vk.sdk.api.model.VKApiAudio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCurrentAudioFactory implements Factory<ObservableField<VKApiAudio>> {
  private final AppModule module;

  public AppModule_ProvideCurrentAudioFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObservableField<VKApiAudio> get() {  
    // If the module returns null, get() throws a NullPointerException with this message rather
    // than handing null to callers.
    return Preconditions.checkNotNull(
        module.provideCurrentAudio(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called once while DaggerAppComponent builds its providers.
   */
  public static Factory<ObservableField<VKApiAudio>> create(AppModule module) {  
    return new AppModule_ProvideCurrentAudioFactory(module);
  }
}

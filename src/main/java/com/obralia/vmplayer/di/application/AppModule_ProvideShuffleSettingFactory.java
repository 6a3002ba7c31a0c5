/*
 * Exposes AppModule.provideShuffleSetting() as a Factory of the observable shuffle flag. It does
 * no caching itself.
 */
package com.obralia.vmplayer.di.application;

import android.databinding.ObservableBoolean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideShuffleSettingFactory implements Factory<ObservableBoolean> {
  private final AppModule module;

  public AppModule_ProvideShuffleSettingFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObservableBoolean get() {  
    // A null flag from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideShuffleSetting(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor used when the component's providers are built.
   */
  public static Factory<ObservableBoolean> create(AppModule module) {  
    return new AppModule_ProvideShuffleSettingFactory(module);
  }
}

/*
 * Exposes AppModule.provideRepeatSetting() as a Factory of the observable repeat flag. It does no
 * caching itself.
 */
package com.obralia.vmplayer.di.application;

import android.databinding.ObservableBoolean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRepeatSettingFactory implements Factory<ObservableBoolean> {
  private final AppModule module;

  public AppModule_ProvideRepeatSettingFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObservableBoolean get() {  
    // A null flag from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRepeatSetting(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor used when the component's providers are built.
   */
  public static Factory<ObservableBoolean> create(AppModule module) {  
    return new AppModule_ProvideRepeatSettingFactory(module);
  }
}

/*
 * Lets a Provider obtain AppModule's album-art field. Each get() calls provideCurrentAlbumArt()
 * again.
 */
package com.obralia.vmplayer.di.application;

import android.databinding.ObservableField;
import android.graphics.Bitmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCurrentAlbumArtFactory implements Factory<ObservableField<Bitmap>> {
  private final AppModule module;

  public AppModule_ProvideCurrentAlbumArtFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObservableField<Bitmap> get() {  
    // A null from the module fails here with a NullPointerException carrying this message, so
    // injected fields never receive null.
    return Preconditions.checkNotNull(
        module.provideCurrentAlbumArt(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor used when building the component's providers.
   */
  public static Factory<ObservableField<Bitmap>> create(AppModule module) {  
    return new AppModule_ProvideCurrentAlbumArtFactory(module);
  }
}

/*
 * Turns UserModule.provideApiUser() into a Factory, which the user subcomponent wraps in a caching
 * provider.
 */
package com.obralia.vmplayer.di.user;

import com.vk.sdk.api.model.VKApiUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideApiUserFactory implements Factory<VKApiUser> {
  private final UserModule module;

  public UserModule_ProvideApiUserFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public VKApiUser get() {  
    // If the module was built with a null user, this throws a NullPointerException on first
    // injection.
    return Preconditions.checkNotNull(
        module.provideApiUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called once per user subcomponent while it initializes.
   */
  public static Factory<VKApiUser> create(UserModule module) {  
    return new UserModule_ProvideApiUserFactory(module);
  }
}

/*
 * Holds the VKApiUser a user subcomponent is built for and supplies it as a @UserScope binding.
 */
package com.obralia.vmplayer.di.user;

import com.vk.sdk.api.model.VKApiUser;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {

    private final VKApiUser user;

    /**
     * A null user is not rejected here. It fails later, when the binding is first requested.
     */
    public UserModule(VKApiUser user) {
        this.user = user;
    }

    @Provides
    @UserScope
    VKApiUser provideApiUser() {
        return user;
    }
}

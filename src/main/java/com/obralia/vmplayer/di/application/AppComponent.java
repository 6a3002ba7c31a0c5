/*
 * Defines the app-wide injector, whose graph comes from AppModule and whose scoped bindings live
 * once per component. It fills MusicService's fields and creates per-user subcomponents.
 */
package com.obralia.vmplayer.di.application;

import com.obralia.vmplayer.di.user.UserComponent;
import com.obralia.vmplayer.di.user.UserModule;
import com.obralia.vmplayer.service.MusicService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                AppModule.class
        }
)
public interface AppComponent {

    void inject(MusicService musicService);
    // Each call takes a UserModule carrying one user and returns a child component that also sees
    // this component's bindings.
    UserComponent plus(UserModule userModule);
}

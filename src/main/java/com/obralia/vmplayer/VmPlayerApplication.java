/*
 * Builds the app-wide dependency component and initializes the VK SDK with the application
 * context, both in onCreate, so they are ready before any activity starts; activities reach the
 * component through getAppComponent.
 */
package com.obralia.vmplayer;

import android.app.Application;

import com.obralia.vmplayer.di.application.AppComponent;
import com.obralia.vmplayer.di.application.AppModule;
import com.obralia.vmplayer.di.application.DaggerAppComponent;
import com.vk.sdk.VKSdk;

public class VmPlayerApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is created once per process and kept in a field; MainActivity extends it
        // with a per-user part.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .build();
        VKSdk.initialize(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}

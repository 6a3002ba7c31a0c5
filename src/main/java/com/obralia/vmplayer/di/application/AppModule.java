/*
 * Supplies one shared instance each of the playback queue, the current audio, its album art, the
 * shuffle and repeat flags and a Gson. Every class injected from the same component therefore
 * reads and changes the same objects, which is how the service and the screens stay in step.
 */
package com.obralia.vmplayer.di.application;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VkAudioArray;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The app-wide playback state shared by MusicService and the screens.
 */
@Module
public class AppModule {

    @Provides
    @Singleton
    VkAudioArray providePlaybackQueue() {
        return new VkAudioArray();
    }

    @Provides
    @Singleton
    ObservableField<VKApiAudio> provideCurrentAudio() {
        return new ObservableField<>();
    }

    @Provides
    @Singleton
    ObservableField<Bitmap> provideCurrentAlbumArt() {
        return new ObservableField<>();
    }

    /**
     * A new ObservableBoolean starts false, so shuffle and repeat are off until a screen toggles
     * them.
     */
    @Provides
    @Singleton
    ObservableBoolean provideShuffleSetting() {
        return new ObservableBoolean();
    }

    @Provides
    @Singleton
    ObservableBoolean provideRepeatSetting() {
        return new ObservableBoolean();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }
}

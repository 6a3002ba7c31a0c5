/*
 * Implements AppComponent by building, from one AppModule, a caching provider for each app-wide
 * value: queue, current audio, album art, shuffle, repeat and Gson. MusicService and every screen
 * reached through plus() are injected from those same providers, so they all see one shared
 * instance of each value. The Builder must get an AppModule before build(); initialize() then
 * fixes every provider once. Each UserComponentImpl adds a provider for its own user and reuses
 * the outer providers for everything else.
 */
package com.obralia.vmplayer.di.application;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.activity.MainActivity_MembersInjector;
import com.obralia.vmplayer.base.BaseMusicFragment;
import com.obralia.vmplayer.base.BaseMusicFragment_MembersInjector;
import com.obralia.vmplayer.di.user.UserComponent;
import com.obralia.vmplayer.di.user.UserModule;
import com.obralia.vmplayer.di.user.UserModule_ProvideApiUserFactory;
import com.obralia.vmplayer.fragment.NowPlayingFragment;
import com.obralia.vmplayer.fragment.NowPlayingFragment_MembersInjector;
import com.obralia.vmplayer.fragment.PlaybackQueueFragment;
import com.obralia.vmplayer.fragment.PlaybackQueueFragment_MembersInjector;
import com.obralia.vmplayer.fragment.RadioFragment;
import com.obralia.vmplayer.fragment.RadioFragment_MembersInjector;
import com.obralia.vmplayer.service.MusicService;
import com.obralia.vmplayer.service.MusicService_MembersInjector;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VKApiUser;
import com.vk.sdk.api.model.VkAudioArray;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each of these holds a DoubleCheck wrapper: the first get() calls the module, and later calls
   * return that same object for the life of this component.
   */
  private Provider<VkAudioArray> providePlaybackQueueProvider;
  private Provider<ObservableField<VKApiAudio>> provideCurrentAudioProvider;
  private Provider<ObservableField<Bitmap>> provideCurrentAlbumArtProvider;
  private Provider<ObservableBoolean> provideShuffleSettingProvider;
  private Provider<ObservableBoolean> provideRepeatSettingProvider;
  private MembersInjector<MusicService> musicServiceMembersInjector;
  private Provider<Gson> provideGsonProvider;

  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order matters: the factories' create() methods and the members injectors capture the
   * provider objects they are given. The providers must therefore be assigned before
   * musicServiceMembersInjector is built; otherwise it would capture null fields.
   */
  private void initialize(final Builder builder) {  
    this.providePlaybackQueueProvider =
        DoubleCheck.provider(
            AppModule_ProvidePlaybackQueueFactory.create(builder.appModule));

    this.provideCurrentAudioProvider =
        DoubleCheck.provider(
            AppModule_ProvideCurrentAudioFactory.create(builder.appModule));

    this.provideCurrentAlbumArtProvider =
        DoubleCheck.provider(
            AppModule_ProvideCurrentAlbumArtFactory.create(builder.appModule));

    this.provideShuffleSettingProvider =
        DoubleCheck.provider(
            AppModule_ProvideShuffleSettingFactory.create(builder.appModule));

    this.provideRepeatSettingProvider =
        DoubleCheck.provider(
            AppModule_ProvideRepeatSettingFactory.create(builder.appModule));

    // MusicService takes five values in this order: queue, current audio, album art, shuffle and
    // repeat.
    this.musicServiceMembersInjector =
        MusicService_MembersInjector.create(
            providePlaybackQueueProvider,
            provideCurrentAudioProvider,
            provideCurrentAlbumArtProvider,
            provideShuffleSettingProvider,
            provideRepeatSettingProvider);

    // Gson is only needed by the user subcomponent's MainActivity injector, which is built later,
    // so assigning it last is still in time.
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
  }

  @Override
  public void inject(MusicService musicService) {  
    musicServiceMembersInjector.injectMembers(musicService);
  }

  @Override
  public UserComponent plus(UserModule userModule) {  
    return new UserComponentImpl(userModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {  
    }

    /**
     * A missing module is caught here with an IllegalStateException, not later during injection.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {  
      // Passing null fails at once with a NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * As a non-static inner class it reads the enclosing component's provider fields directly. Every
   * user session therefore shares the app-wide queue, audio, art and settings.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<VKApiUser> provideApiUserProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private final UserModule userModule;

    private UserComponentImpl(UserModule userModule) {  
      this.userModule = Preconditions.checkNotNull(userModule);
      initialize();
    }

    private void initialize() {  
      // Cached per subcomponent, so repeated injections within one user session receive the same
      // VKApiUser.
      this.provideApiUserProvider =
          DoubleCheck.provider(UserModule_ProvideApiUserFactory.create(userModule));

      // MainActivity alone receives the user and Gson, along with the queue and the current audio.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              provideApiUserProvider,
              providePlaybackQueueProvider,
              provideCurrentAudioProvider,
              provideGsonProvider);

      // Only NowPlayingFragment also receives the shuffle and repeat flags.
      this.nowPlayingFragmentMembersInjector =
          NowPlayingFragment_MembersInjector.create(
              provideCurrentAudioProvider,
              provideCurrentAlbumArtProvider,
              providePlaybackQueueProvider,
              provideShuffleSettingProvider,
              provideRepeatSettingProvider);

      this.playbackQueueFragmentMembersInjector =
          PlaybackQueueFragment_MembersInjector.create(
              provideCurrentAudioProvider,
              provideCurrentAlbumArtProvider,
              providePlaybackQueueProvider);

      this.baseMusicFragmentMembersInjector =
          BaseMusicFragment_MembersInjector.create(
              provideCurrentAudioProvider,
              provideCurrentAlbumArtProvider,
              providePlaybackQueueProvider);

      this.radioFragmentMembersInjector =
          RadioFragment_MembersInjector.create(
              provideCurrentAudioProvider,
              provideCurrentAlbumArtProvider,
              providePlaybackQueueProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {  
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    private MembersInjector<NowPlayingFragment> nowPlayingFragmentMembersInjector;

    @Override
    public void inject(NowPlayingFragment nowPlayingFragment) {  
      nowPlayingFragmentMembersInjector.injectMembers(nowPlayingFragment);
    }

    private MembersInjector<PlaybackQueueFragment> playbackQueueFragmentMembersInjector;

    @Override
    public void inject(PlaybackQueueFragment playbackQueueFragment) {  
      playbackQueueFragmentMembersInjector.injectMembers(playbackQueueFragment);
    }

    private MembersInjector<BaseMusicFragment> baseMusicFragmentMembersInjector;

    @Override
    public void inject(BaseMusicFragment baseMusicFragment) {  
      baseMusicFragmentMembersInjector.injectMembers(baseMusicFragment);
    }

    private MembersInjector<RadioFragment> radioFragmentMembersInjector;

    @Override
    public void inject(RadioFragment radioFragment) {  
      radioFragmentMembersInjector.injectMembers(radioFragment);
    }
  }
}

/*
 * Declares the per-user child injector, which fills the main activity and the music fragments.
 */
package com.obralia.vmplayer.di.user;

import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.base.BaseMusicFragment;
import com.obralia.vmplayer.fragment.NowPlayingFragment;
import com.obralia.vmplayer.fragment.PlaybackQueueFragment;
import com.obralia.vmplayer.fragment.RadioFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = UserModule.class
)
@UserScope
public interface UserComponent {

    void inject(MainActivity mainActivity);

    void inject(NowPlayingFragment nowPlayingFragment);

    void inject(PlaybackQueueFragment playbackQueueFragment);

    void inject(BaseMusicFragment baseMusicFragment);

    void inject(RadioFragment radioFragment);
}

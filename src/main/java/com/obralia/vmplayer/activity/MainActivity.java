/*
 * Builds a per-user component from the user in the launching intent, and from it injects the user,
 * the playback queue, the current audio and Gson; fragments get the same component through
 * getUserComponent when they attach. onCreate then restores the queue from preferences, shows the
 * user's name, creates or finds the four fragments and ties each tab button to show. onStop writes
 * the queue and the current audio back as JSON text. FRAGMENT_TAGS, the created fragments and the
 * tab views are all matched by index, so their order must agree.
 */
package com.obralia.vmplayer.activity;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.Gson;
import com.obralia.vmplayer.R;
import com.obralia.vmplayer.VmPlayerApplication;
import com.obralia.vmplayer.base.BaseMusicFragment;
import com.obralia.vmplayer.databinding.ActivityMainBinding;
import com.obralia.vmplayer.di.user.UserComponent;
import com.obralia.vmplayer.di.user.UserModule;
import com.obralia.vmplayer.fragment.NowPlayingFragment;
import com.obralia.vmplayer.fragment.PlaybackQueueFragment;
import com.obralia.vmplayer.fragment.RadioFragment;
import com.vk.sdk.api.model.VKApiAudio;
import com.vk.sdk.api.model.VKApiUser;
import com.vk.sdk.api.model.VkAudioArray;

import javax.inject.Inject;

/**
 * The main screen of a signed-in user: the audio list, radio, the playback queue and now playing,
 * one shown at a time. It keeps the playback queue and the current audio across restarts.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * LoginActivity puts a parcelable VKApiUser under this key.
     */
    public static final String EXTRA_USER = "user";
    private static final String PREFERENCES = "playback";
    private static final String KEY_QUEUE = "queue";
    private static final String KEY_CURRENT_AUDIO = "current_audio";
    /**
     * The index of each tag is also the index of its tab and of its slot in fragments: 0 audio, 1
     * radio, 2 queue, 3 now playing.
     */
    private static final String[] FRAGMENT_TAGS = {"audio", "radio", "queue", "now_playing"};

    @Inject
    VKApiUser apiUser;
    @Inject
    VkAudioArray playbackQueue;
    @Inject
    ObservableField<VKApiAudio> currentAudio;
    @Inject
    Gson gson;

    private UserComponent userComponent;
    /**
     * Filled by setUpFragments and used by show; the indexes follow FRAGMENT_TAGS.
     */
    private final Fragment[] fragments = new Fragment[FRAGMENT_TAGS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments inject themselves from the component as they attach, which
        // super.onCreate does for restored ones.
        VKApiUser user = getIntent().getParcelableExtra(EXTRA_USER);
        // The user from the intent goes into UserModule, and the resulting component is kept so
        // fragments can inject from it.
        userComponent = ((VmPlayerApplication) getApplication()).getAppComponent()
                .plus(new UserModule(user));
        userComponent.inject(this);
        super.onCreate(savedInstanceState);
        // Needs the injected queue, current audio and Gson, so it must come after inject.
        restorePlayback();
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.userName.setText(apiUser.first_name + " " + apiUser.last_name);
        // A null state means a fresh start, where the fragments must be created; otherwise the
        // fragment manager has already restored them under their tags.
        setUpFragments(savedInstanceState == null);
        View[] tabs = {binding.tabAudio, binding.tabRadio, binding.tabQueue, binding.tabNowPlaying};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy per pass, so each listener keeps its own tab index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(index);
                }
            });
        }
    }

    public UserComponent getUserComponent() {
        return userComponent;
    }

    public VKApiUser getApiUser() {
        return apiUser;
    }

    @Override
    protected void onStop() {
        super.onStop();
        VKApiAudio audio = currentAudio.get();
        // apply writes in the background; putString with null removes the key, so a cleared
        // current audio is not restored later.
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit()
                .putString(KEY_QUEUE, gson.toJson(playbackQueue))
                .putString(KEY_CURRENT_AUDIO, audio == null ? null : gson.toJson(audio))
                .apply();
    }

    /** After a restart the queue is empty: it and the current audio come back from the text. */
    private void restorePlayback() {
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        String queue = preferences.getString(KEY_QUEUE, null);
        // A queue that already holds entries is left as it is, and without stored text there is
        // nothing to restore.
        if (!playbackQueue.isEmpty() || queue == null) {
            return;
        }
        // Entries are added to the injected list rather than replacing it, so every holder of that
        // list sees them.
        playbackQueue.addAll(gson.fromJson(queue, VkAudioArray.class));
        String current = preferences.getString(KEY_CURRENT_AUDIO, null);
        if (current == null) {
            return;
        }
        // The current audio is matched to a queue entry by id and owner_id so that it is the same
        // object as in the queue; for example, stored id 5 and owner 7 select the queued audio
        // with id 5 and owner 7. If none matches, the parsed copy is used.
        VKApiAudio audio = gson.fromJson(current, VKApiAudio.class);
        for (VKApiAudio queued : playbackQueue) {
            if (queued.id == audio.id && queued.owner_id == audio.owner_id) {
                audio = queued;
                break;
            }
        }
        currentAudio.set(audio);
    }

    private void setUpFragments(boolean create) {
        FragmentManager manager = getSupportFragmentManager();
        // Builds the four fragments in one transaction, in FRAGMENT_TAGS order.
        if (create) {
            Fragment[] created = {new BaseMusicFragment(), new RadioFragment(),
                    new PlaybackQueueFragment(), new NowPlayingFragment()};
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < created.length; i++) {
                transaction.add(R.id.fragment_container, created[i], FRAGMENT_TAGS[i]);
                // Only index 0, the audio list, starts out visible.
                if (i > 0) {
                    transaction.hide(created[i]);
                }
            }
            // commitNow runs the transaction at once, so the findFragmentByTag calls below already
            // see the new fragments.
            transaction.commitNow();
        }
        // On both paths the fragments are looked up by tag, which also picks up the restored
        // instances.
        for (int i = 0; i < FRAGMENT_TAGS.length; i++) {
            fragments[i] = manager.findFragmentByTag(FRAGMENT_TAGS[i]);
        }
    }

    /**
     * Leaves exactly one fragment visible, the one at index, and hides the other three; commitNow
     * applies the change at once.
     */
    private void show(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
    }
}

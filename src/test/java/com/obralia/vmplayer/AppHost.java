/*
 * Runs the app end to end under Robolectric. It walks from the start screen through sign-in as
 * user 1 to the main screen, taps the first audio, and prints the visible text of each tab.
 * MusicService is built by hand, and Host.deliver feeds it the intents the app starts, because
 * Robolectric only records startService calls. Each wait idles the main looper so that posted
 * callbacks and answered requests run.
 */
package com.obralia.vmplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obralia.vmplayer.activity.LoginActivity;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.activity.StartActivity;
import com.obralia.vmplayer.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command's host (README): launches the launcher activity from the manifest under
 * Robolectric with the VK API stand-in running, signs in as user 1 of the stand-in's data, plays
 * the first audio, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Host.start(Host.DATA_JSON);
        // Registers a duration for each audio URL, so ShadowMediaPlayer can prepare and play it.
        Host.addMedia();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Expects StartActivity to have started the login screen, and reuses that intent to build
        // it.
        Intent next = shadowOf(start).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        print("Login", login);
        login.findViewById(R.id.login).performClick();
        Host.signIn(login, "1");
        // Sign-in finishes asynchronously, and the login screen then starts MainActivity.
        Host.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        RecyclerView audio = main.findViewById(R.id.rcv_audio);
        Host.await(() -> audio.getChildCount() > 0);
        print("Main: my music", main);
        audio.getChildAt(0).performClick();
        Host.deliver(service);
        // Five seconds of simulated time let the player prepare and the ticker send several
        // broadcasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int[] tabs = {R.id.tab_radio, R.id.tab_queue, R.id.tab_now_playing};
        String[] names = {"Main: radio", "Main: queue", "Main: now playing"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            print(names[i], main);
        }
    }

    private static void print(String screen, Activity activity) {
        StringBuilder shown = new StringBuilder();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("== " + screen + " ==" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // Skips hidden views and their children, so only the visible tab's text is printed.
        if (!view.isShown()) {
            return;
        }
        // Buttons extend TextView, so their labels are printed too; empty text is skipped.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}

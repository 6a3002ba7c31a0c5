/*
 * Tests the sign-in flow with Robolectric: StartActivity sends the user to LoginActivity or to
 * MainActivity, and in LoginActivity a press of the login button followed by Host.signIn with a
 * user id, or with null, leads to success, cancellation or a failed user load. The first and third
 * tests then build a fresh StartActivity, so they check which outcome is remembered beyond the
 * LoginActivity instance.
 */
package com.obralia.vmplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obralia.vmplayer.Host;
import com.obralia.vmplayer.R;
import com.vk.sdk.api.model.VKApiUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void startVk() throws Exception {
        // Runs before each test; the name expected for id "1" and the failure expected for id "5"
        // both rest on what this data holds for those ids.
        Host.start(Host.DATA_JSON);
    }

    @Test
    public void newUserSignsInAndComesStraightBackToTheMainScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // getNextStartedActivity takes the intent off the shadow; it is then reused to build
        // LoginActivity, so that activity gets the same extras StartActivity put in.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.login).performClick();
        Host.signIn(login, "1");
        // The user loads asynchronously, so the test waits with peek, which leaves the intent in
        // place, and only then takes it.
        Host.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        VKApiUser user = shadowOf(login).getNextStartedActivity()
                .getParcelableExtra(MainActivity.EXTRA_USER);
        assertEquals("Anna Petrova", user.first_name + " " + user.last_name);

        // A fresh StartActivity must now choose MainActivity, which shows the signed-in user was
        // kept; that choice also arrives later, hence the wait.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        Host.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledLoginStaysWithAMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login).performClick();
        // With null the message is set at once, with no wait, and the activity neither starts
        // another one nor finishes.
        Host.signIn(login, null);
        assertEquals(login.getString(R.string.login_cancelled),
                ((TextView) login.findViewById(R.id.message)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void userTheApiDoesNotKnowIsSentBackToLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login).performClick();
        Host.signIn(login, "5");
        TextView message = login.findViewById(R.id.message);
        // The failure message arrives asynchronously, so the wait is on the TextView gaining any
        // text.
        Host.await(() -> message.length() > 0);
        assertEquals(login.getString(R.string.user_load_failed), message.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        // After a sign-in whose user could not be loaded, a fresh StartActivity still routes to
        // LoginActivity.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Host.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}

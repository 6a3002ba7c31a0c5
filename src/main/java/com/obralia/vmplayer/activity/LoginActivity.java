/*
 * A tap on the login button starts VK's login flow, and its outcome comes back through
 * onActivityResult, which hands it to the SDK together with a callback. A token leads to
 * openMainScreen, which StartActivity also uses for a session that is already live. Cancellation,
 * a login error or a failed user load each leave this activity open with text in the message view,
 * so the button can be tapped again.
 */
package com.obralia.vmplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obralia.vmplayer.R;
import com.obralia.vmplayer.databinding.ActivityLoginBinding;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKScope;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiUser;
import com.vk.sdk.api.model.VKList;

/**
 * Signs in with VK, then opens the main screen for the signed-in user.
 */
public class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the text of an earlier attempt so an old error doesn't sit beside the new
                // one.
                binding.message.setText(null);
                // Only the audio scope is requested; the result arrives in onActivityResult below.
                VKSdk.login(LoginActivity.this, VKScope.AUDIO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new callback is made for each result; it writes into binding, which onCreate has
        // already set.
        VKCallback<VKAccessToken> callback = new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken token) {
                // If loading the user fails, this activity stays open and shows user_load_failed
                // instead of moving on.
                openMainScreen(LoginActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        binding.message.setText(R.string.user_load_failed);
                    }
                });
            }

            @Override
            public void onError(VKError error) {
                // A null error is treated like a cancel, so both show login_cancelled.
                if (error == null || error.errorCode == VKError.VK_CANCELED) {
                    binding.message.setText(R.string.login_cancelled);
                } else {
                    // Any other error has its text formatted into the login_failed string.
                    binding.message.setText(getString(R.string.login_failed, error.toString()));
                }
            }
        };
        // VKSdk.onActivityResult returns false for a result that is not VK's login, and such
        // results go to the superclass.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, callback)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads the signed-in user (users.get) and opens the main screen with it, closing activity;
     * where that fails, onFailure runs.
     */
    static void openMainScreen(final Activity activity, final Runnable onFailure) {
        // The id comes from the current token, so users.get loads only the signed-in user.
        VKParameters parameters = VKParameters.from(VKApiConst.USER_IDS,
                VKAccessToken.currentToken().userId);
        VKApi.users().get(parameters).executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // A null or empty list counts as a failure, the same as an error response.
                VKList<?> users = (VKList<?>) response.parsedModel;
                if (users == null || users.isEmpty()) {
                    onFailure.run();
                    return;
                }
                // The first user goes along as a parcelable extra, which MainActivity reads under
                // EXTRA_USER.
                activity.startActivity(new Intent(activity, MainActivity.class)
                        .putExtra(MainActivity.EXTRA_USER, (VKApiUser) users.get(0)));
                // Finishing the caller keeps the login or start screen out of the back stack.
                activity.finish();
            }

            @Override
            public void onError(VKError error) {
                // A request error takes the same failure path as an empty result.
                onFailure.run();
            }
        });
    }
}

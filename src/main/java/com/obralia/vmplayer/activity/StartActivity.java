package com.obralia.vmplayer.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obralia.vmplayer.R;
import com.vk.sdk.VKSdk;

/**
 * The launcher: a user with a live VK session goes to the main screen, anyone else to login.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_start);
        if (VKSdk.isLoggedIn()) {
            LoginActivity.openMainScreen(this, new Runnable() {
                @Override
                public void run() {
                    openLogin();
                }
            });
        } else {
            openLogin();
        }
    }

    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}

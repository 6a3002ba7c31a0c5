/*
 * Listens for media-button broadcasts and starts MusicService when play/pause is pressed. Every
 * other key, key release or broadcast action is ignored.
 */
package com.obralia.vmplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class RemoteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Acting only on key-down means a single press, which sends a down and then an up event,
        // starts the service once.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    context.startService(new Intent(context, MusicService.class));
                    break;
            }
        }
    }
}
}

package com.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ScreenBroadcastReceiver", intent.getAction());
        // Unlocking can bring the navigation bars back, so they are hidden again.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && GameActivity.activity != null) {
            GameActivity.activity.hideNavigation();
        }
    }
}

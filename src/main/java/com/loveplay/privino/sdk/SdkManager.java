package com.loveplay.privino.sdk;

import android.app.AlertDialog;

import com.adsdk.Ads_admob;
import com.game.GameActivity;
import com.privino.chess.R;
import com.talmetec.FirebaseStatisticsNew;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {

    public static void sdk_init() {
        FirebaseStatisticsNew.FirebaseInit();
        Ads_admob.admob_init_oncreate();
        Ads_admob.initBanner();
    }

    public static void pause() {
        Ads_admob.pause();
    }

    public static void resume() {
        Ads_admob.resume();
    }

    /** May be called from the engine's thread, so the dialog is built on the UI thread. */
    public static void exitGameDialog() {
        final GameActivity activity = GameActivity.activity;
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.cancel, null)
                .show());
    }

    public static void onADSuccess() {
        callGame("SdkManager.onADSuccess()");
    }

    public static void onADFail() {
        callGame("SdkManager.onADFail()");
    }

    /** Results reach the game through the engine, on its GL thread. */
    private static void callGame(final String call) {
        GameActivity.activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(call));
    }
}

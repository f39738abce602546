/*
 * Hosts the Cocos2d-x game and ties the Android activity lifecycle to the game SDK and ad code.
 * onCreate stores the instance in a static field, starts the SDK, registers a screen-state
 * broadcast receiver, hides the system bars and asks for the phone-state permission. onResume and
 * onPause forward to SdkManager and reapply full-screen mode. onDestroy releases ads and
 * unregisters the receiver.
 */
package com.game;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.adsdk.AdsManager;
import com.loveplay.privino.sdk.SdkManager;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and returned by rtnActivity; FirebaseStatisticsNew also reads it as its
     * Context, so it is null until onCreate has run.
     */
    public static GameActivity activity;
    public static String packageName;

    public static final int ON_ACTIVITY_RESULT_NONE = 0;
    public static final int ON_ACTIVITY_RESULT_FBLOGIN = 1;
    public static final int ON_ACTIVITY_RESULT_FBSHARED = 2;
    public static int activityResultType = ON_ACTIVITY_RESULT_NONE;


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red 5, green 6, blue 5 bits, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned right after super.onCreate, so static readers get this instance for the SDK
        // start-up and every later step.
        activity = this;
        packageName = getPackageName();

        SdkManager.sdk_init();

        startScreenBroadcastReceiver();
        hideNavigation();
        //6.0以上申请权限
        checkAndRequestPermission(this);
    }


    /**
     * Kept in a field so onDestroy can unregister the same instance it registered.
     */
    private ScreenBroadcastReceiver screenBroadcastReceiver;

    /*
     * open screenbroadcast receiver
     */
    private void startScreenBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        // 注册广播
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        registerReceiver(screenBroadcastReceiver, filter);
    }


    //app 6.0以上动态申请权限
    public void checkAndRequestPermission(Activity activity) {

        //6.0才用动态权限
        if (activity == null
                || activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            // Apps targeting below Android 6.0 get their permissions at install time, so nothing
            // is requested; a null activity also returns here.
            return;
        }

        ArrayList<String> list = new ArrayList<>();

        // Only permissions not yet granted go into the request.
        if (activity.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            list.add("android.permission.READ_PHONE_STATE");
        }

        if (list.size() > 0) {
            // The user's answer comes back through the permission-result callback with request
            // code 1000.
            activity.requestPermissions(list.toArray(new String[list.size()]),
                    1000);
        }
    }


    protected void hideNavigation() {
        View decorView = getWindow().getDecorView();
        // With sticky immersive mode, a swipe shows the bars only briefly before they hide again.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        // Cutout handling exists only from API 28; NEVER keeps the window's content out of the
        // notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }
    }


    public static Object rtnActivity() {
        return activity;
    }

    @Override
    protected void onResume() {
        // Reapplied on each resume and pause, because the system can clear UI visibility flags
        // while the activity is in the background.
        hideNavigation();
        super.onResume();
        SdkManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.pause();
        hideNavigation();
    }

    @Override
    protected void onDestroy() {
        // Ads and the receiver are released before super.onDestroy tears the activity down.
        AdsManager.destroy();
        unregisterReceiver(screenBroadcastReceiver);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void callGameExit() {
        SdkManager.exitGameDialog();
    }
}

package com.game;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.adsdk.Ads_adConfig;
import com.adsdk.Ads_admob;
import com.adsdk.AdsManager;
import com.talmetec.FirebaseStatisticsNew;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static final String GAME = "Cocos2dxJavascriptJavaBridge";
    /**
     * Kept so a test can drive later lifecycle steps on the same activity that launch built.
     */
    private ActivityController<GameActivity> controller;

    /** Starts the app as a new process would, with the ads' static state fresh. */
    private GameActivity launch() {
        // Without these resets, a banner view or init flag left by an earlier test would carry
        // into this launch.
        Ads_admob.adView = null;
        Ads_admob.isInit = false;
        Ads_admob.isBannerLoaded = false;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        return controller.get();
    }

    private static void idle() {
        // Runs every task already due on the main looper; delayed retries stay queued until
        // idleFor moves the clock.
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        // Messages for one tag, in the order they were written.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Counts exact matches only, so a message that merely contains the text is not counted.
     */
    private static long count(String tag, String message) {
        return logs(tag).stream().filter(message::equals).count();
    }

    @Test
    public void startUpInitialisesAnalyticsAndAds() {
        GameActivity activity = launch();
        assertTrue(activity.getApplication() instanceof MyApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(List.of("loginslither Bundle[{loginslither=userloginslither}]"), logs("FirebaseAnalytics"));
        assertTrue(Ads_admob.isInit && Ads_admob.getIntertistAdReady() && Ads_admob.getRewardAdReady());
        assertEquals(content, Ads_admob.adView.getParent());
        assertEquals(View.GONE, Ads_admob.adView.getVisibility());
        // The start-up launch leaves the navigation bar hidden through the window's system UI
        // flags.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals("android.permission.READ_PHONE_STATE",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void bannerShowsAndHides() {
        launch();
        assertTrue(Ads_admob.getBannerAdReady());
        Ads_admob.showBanner();
        assertEquals(View.VISIBLE, Ads_admob.adView.getVisibility());
        Ads_admob.hideBanner();
        assertEquals(View.GONE, Ads_admob.adView.getVisibility());
    }

    @Test
    public void failedBannerLoadsRetryOnTheCommentedDelays() {
        String unit = Ads_adConfig.bannerID_admob;
        Ads_adConfig.bannerID_admob = "no-unit";
        try {
            launch();
        } finally {
            Ads_adConfig.bannerID_admob = unit;
        }
        String failed = "Admob banner load failed,errorCode = Invalid ad unit id: no-unit";
        for (int failures = 1; failures <= 12; failures++) {
            // Retry waits: failures 1 to 5 wait 15 s, 6 to 11 wait 45 s, and 12 on wait 150 s;
            // e.g. after the 6th failure the next attempt comes 45 s later.
            long delay = failures <= 5 ? 15 : failures <= 11 ? 45 : 150;
            // Idling one second short proves no retry fires early; the extra second then brings
            // exactly one more failure.
            shadowOf(getMainLooper()).idleFor(delay - 1, SECONDS);
            assertEquals(failures, count(AdsManager.TAG, failed));
            shadowOf(getMainLooper()).idleFor(1, SECONDS);
            assertEquals(failures + 1, count(AdsManager.TAG, failed));
        }
        // With a valid unit the 13th retry, 150 s later, loads, and the failure count stays at 13.
        Ads_admob.adView.setAdUnitId(unit);
        shadowOf(getMainLooper()).idleFor(150, SECONDS);
        assertTrue(Ads_admob.getBannerAdReady());
        assertEquals(13, count(AdsManager.TAG, failed));
    }

    @Test
    public void interstitialShowsWhenLoadedAndLoadsOtherwise() {
        launch();
        String shown = "The inter ad was shown.";
        // The load logs the unit it uses, so counting "no-unit" counts the loads attempted from
        // the bad unit.
        Ads_admob.interAd.set(0, "no-unit");
        Ads_admob.showInterstitial();
        idle();
        // Shown, and its dismissal asked for the next ad, which did not load.
        assertEquals(1, count(AdsManager.TAG, shown));
        assertEquals(1, count(AdsManager.TAG, "no-unit"));
        assertFalse(Ads_admob.getIntertistAdReady());
        // Nothing is loaded, so this call shows nothing and only asks for a load, which fails
        // again.
        Ads_admob.showInterstitial();
        idle();
        assertEquals(1, count(AdsManager.TAG, shown));
        assertEquals(2, count(AdsManager.TAG, "no-unit"));
        Ads_admob.interAd.set(0, Ads_adConfig.interstitialID_admob[0]);
        // Still not ready, so this call loads from the valid unit without showing.
        Ads_admob.showInterstitial();
        idle();
        assertTrue(Ads_admob.getIntertistAdReady());
        // Now shown, and the reload after its dismissal succeeds.
        Ads_admob.showInterstitial();
        idle();
        assertEquals(2, count(AdsManager.TAG, shown));
        assertTrue(Ads_admob.getIntertistAdReady());
    }

    @Test
    public void rewardedVideoTellsTheGameOneOutcomePerShow() {
        launch();
        // The start-up load took unit 0; later loads stay on the last unit.
        assertEquals(1, Ads_admob.videoAdIndex);
        // The show posts shown, reward and dismissal; after the reward the game hears onADSuccess
        // once and the dismissal adds nothing.
        Ads_admob.VideoAdShow();
        idle();
        assertEquals(List.of("SdkManager.onADSuccess()"), logs(GAME));
        assertEquals(1, Ads_admob.videoAdIndex);
        assertTrue(Ads_admob.getRewardAdReady());

        // Closed before the reward; the next ad does not load.
        Ads_admob.videoAd.set(1, "no-unit");
        // Calling dismissal directly, with no reward first, models closing early: the game hears
        // onADFail and the reload from the bad unit fails.
        Ads_admob.rewardedAd.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        idle();
        assertEquals(List.of("SdkManager.onADSuccess()", "SdkManager.onADFail()"), logs(GAME));
        assertFalse(Ads_admob.getRewardAdReady());

        // With no ad loaded, the show request ends in another onADFail.
        Ads_admob.VideoAdShow();
        idle();
        assertEquals(List.of("SdkManager.onADSuccess()", "SdkManager.onADFail()", "SdkManager.onADFail()"), logs(GAME));
    }

    @Test
    public void appOpenAdShowsOnActivityStartButNotOverARewardedAd() {
        GameActivity activity = launch();
        Ads_admob.VideoAdShow();
        // Runs only the first posted task, the shown callback, so the rewarded ad counts as
        // showing while reward and dismissal stay queued.
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(AdsManager.isRewardAdShowing());
        // Two refusal pairs: the first comes from the start during setup, the second from this
        // call, made while the rewarded ad is showing.
        MyApplication.appOpenManager.onActivityStarted(activity);
        assertEquals(List.of("Can not show ad.", "onStart", "Can not show ad.", "onStart"), logs("AppOpenManager"));
        // Runs the queued reward and dismissal, which clears the showing flag.
        idle();
        assertFalse(AdsManager.isRewardAdShowing());
        MyApplication.appOpenManager.onActivityStarted(activity);
        assertEquals("Will show ad.", logs("AppOpenManager").get(4));
        idle();
        // Dismissed, and the next one fetched.
        assertTrue(MyApplication.appOpenManager.isAdAvailable());
        // A full-screen ad's own activity goes away, then the game comes back to the front.
        Robolectric.buildActivity(Activity.class).create().destroy();
        // Restarting after stop starts the activity again, and with the ad fetched after the last
        // dismissal it is shown again.
        controller.pause().stop().restart();
        assertEquals("Will show ad.", logs("AppOpenManager").get(6));
    }

    @Test
    public void lifecycleReachesTheBanner() {
        launch();
        // setup already resumed once, which gives the first "adview.resume"; each later step
        // reaches the banner in order.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("adview.resume", "adview.pause", "adview.resume", "adview.pause", "adview.destroy"),
                logs(AdsManager.TAG).stream().filter(log -> log.startsWith("adview.")).collect(Collectors.toList()));
    }

    @Test
    public void statisticsLogsTheEventItsIndexSelects() {
        launch();
        // The first expected entry is the start-up login event, so these seven calls add six
        // entries; the list fixes both the events and their order.
        int[][] calls = {{0, 3}, {1, 2}, {1003, 4}, {2, 0}, {3, 0}, {4, 7}, {5, 1}};
        for (int[] call : calls) {
            FirebaseStatisticsNew.init(call[0], call[1], 0, 0, 0, 0);
            FirebaseStatisticsNew.Statistics();
        }
        assertEquals(List.of("loginslither Bundle[{loginslither=userloginslither}]",
                "mode Bundle[{mode=mode3}]",
                "adIndex Bundle[{adIndex=A_I_REVIVE}]",
                "adresult Bundle[{adresult=rewardVideo_ok}]",
                "loginfacebook Bundle[{loginfacebook=loginfacebook}]",
                "sharedfacebook Bundle[{sharedfacebook=sharedfacebook}]",
                "bosslevel Bundle[{bosslevel=bosslevel7}]"), logs("FirebaseAnalytics"));
    }

    @Test
    public void exitDialogEndsTheGameOnlyWhenConfirmed() throws InterruptedException {
        GameActivity activity = launch();
        // Called from a thread other than the main one, as the engine would; idle then runs the
        // dialog build posted to the UI thread.
        Thread engine = new Thread(GameActivity::callGameExit);
        engine.start();
        engine.join();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title comes from the app_name string.
        assertEquals("Chess", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        // On the main thread runOnUiThread runs at once, so the new dialog exists without idling.
        GameActivity.callGameExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlockingHidesTheNavigationAgain() {
        GameActivity activity = launch();
        View decorView = activity.getWindow().getDecorView();
        // Clearing the flags shows that screen off and on leave them cleared and only unlocking
        // hides the navigation again.
        decorView.setSystemUiVisibility(0);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(0, decorView.getSystemUiVisibility());
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN, decorView.getSystemUiVisibility());
        // The receiver logs every action it gets, in arrival order, whether or not it acts on it.
        assertEquals(List.of(Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT),
                logs("ScreenBroadcastReceiver"));
    }
}

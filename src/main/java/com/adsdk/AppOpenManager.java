package com.adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.game.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Utility class for App Open. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
	private static final String LOG_TAG = "AppOpenManager";
	/**
	 * Read once when this class is initialized, so later changes to the config value are not seen
	 * here.
	 */
	private static final String AD_UNIT_ID = Ads_adConfig.splash_admob ;
	private AppOpenAd appOpenAd = null;
	private AppOpenAd.AppOpenAdLoadCallback loadCallback;
	private final MyApplication myApplication;

	/**
	 * Static, so all instances share the showing state.
	 */
	private static boolean isShowingAd = false;

	private long loadTime = 0;

	/** Constructor. */
	public AppOpenManager(MyApplication myApplication) {
		this.myApplication = myApplication;
		this.myApplication.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
	}

	/**
	 * Request an ad.
	 */
	public void fetchAd() {
		// Have unused ad, no need to fetch another.
		if (isAdAvailable()) {
			return;
		}
		loadCallback =
				new AppOpenAd.AppOpenAdLoadCallback() {
					/**
					 * Called when an app open ad has loaded.
					 *
					 * @param ad the loaded app open ad.
					 */
					@Override
					public void onAdLoaded(AppOpenAd ad) {
						appOpenAd = ad;
						loadTime = (new Date()).getTime();
					}

					/**
					 * Called when an app open ad has failed to load.
					 *
					 * @param loadAdError the error.
					 */
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.d(LOG_TAG,"loadAdError = "+ loadAdError.getMessage());
					}
				};
		AdRequest request = getAdRequest();
		AppOpenAd.load(
				myApplication, AD_UNIT_ID, request,
				AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
	}

	/** Creates and returns ad request. */
	private AdRequest getAdRequest() {
		return new AdRequest.Builder().build();
	}

	/** Utility method to check if ad was loaded less than n hours ago. */
	private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
		long dateDifference = (new Date()).getTime() - this.loadTime;
		long numMilliSecondsPerHour = 3600000;
		return (dateDifference < (numMilliSecondsPerHour * numHours));
	}

	/** Check if ad exists and can be shown. */
	public boolean isAdAvailable() {
		// An ad counts as available for 4 hours after loading: 4 × 3,600,000 ms = 14,400,000 ms.
		// An older ad is treated as missing, so fetchAd loads a replacement.
		return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
	}


	private FullScreenContentCallback fullScreenContentCallback =
			new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					// Set the reference to null so isAdAvailable() returns false.
					appOpenAd = null;
					isShowingAd = false;
					fetchAd();
				}

				// A failed show leaves appOpenAd and isShowingAd unchanged, so the next activity
				// start can try the same ad while it is under four hours old.
				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
				}

				@Override
				public void onAdShowedFullScreenContent() {
					isShowingAd = true;
				}
			};

	/** Shows the ad if one isn't already showing. */
	public void showAdIfAvailable() {
		// Only show ad if there is not already an app open ad currently showing
		// and an ad is available.
		if (!isShowingAd && isAdAvailable() && !AdsManager.isRewardAdShowing()) {
			Log.d(LOG_TAG, "Will show ad.");
			// The callback is attached right before showing, so dismissal clears the ad, releases
			// isShowingAd and fetches the next one.
			appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
			appOpenAd.show(currentActivity);
		} else {
			// Any refusal, including while an ad is on screen or a rewarded ad is showing, starts
			// a load so a later activity start has an ad. fetchAd returns early if one is still
			// available.
			Log.d(LOG_TAG, "Can not show ad.");
			fetchAd();
		}
	}

	/** ActivityLifecycleCallback methods. */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// currentActivity is the activity the ad is shown on. It follows creation and start, and is
		// cleared on destruction.
		currentActivity = activity;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Runs each time any activity of the application starts.
		currentActivity = activity;
		showAdIfAvailable();
		Log.d(LOG_TAG, "onStart");
	}

	private Activity currentActivity;
	@Override
	public void onActivityResumed(Activity activity) {}

	@Override
	public void onActivityStopped(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

	@Override
	public void onActivityDestroyed(Activity activity) {
		currentActivity = null;
	}
}

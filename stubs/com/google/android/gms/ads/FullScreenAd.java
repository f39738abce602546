// Stand-in for the Google Mobile Ads SDK, which is not served here; only what this app calls.
// The common part of the interstitial, rewarded and app-open ads.
package com.google.android.gms.ads;

import android.app.Activity;

import java.util.Objects;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    protected static <AdT> void deliver(String adUnitId, AdLoadCallback<AdT> loadCallback, AdT ad) {
        MobileAds.load(adUnitId, () -> loadCallback.onAdLoaded(ad), loadCallback::onAdFailedToLoad);
    }

    /**
     * The ad is shown over the given activity, hands out its reward when it has one, and is closed, each step on the
     * main looper. There is no show without an activity.
     */
    protected void present(Activity activity, Runnable reward) {
        Objects.requireNonNull(activity, "activity");
        FullScreenContentCallback shown = callback != null ? callback : new FullScreenContentCallback() {
        };
        MobileAds.onMainLooper(shown::onAdShowedFullScreenContent);
        if (reward != null) {
            MobileAds.onMainLooper(reward);
        }
        MobileAds.onMainLooper(shown::onAdDismissedFullScreenContent);
    }
}

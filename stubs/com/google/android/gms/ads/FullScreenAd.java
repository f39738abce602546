// Stand-in for the Google Mobile Ads SDK, which is not served here; only what this app calls.
// The common part of the interstitial, rewarded and app-open ads.
package com.google.android.gms.ads;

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

    /** The ad is shown, hands out its reward when it has one, and is closed, each step on the main looper. */
    protected void present(Runnable reward) {
        FullScreenContentCallback shown = callback != null ? callback : new FullScreenContentCallback() {
        };
        MobileAds.onMainLooper(shown::onAdShowedFullScreenContent);
        if (reward != null) {
            MobileAds.onMainLooper(reward);
        }
        MobileAds.onMainLooper(shown::onAdDismissedFullScreenContent);
    }
}

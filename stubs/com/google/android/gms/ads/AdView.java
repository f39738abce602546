// Stand-in for the Google Mobile Ads SDK, which is not served here; only what this app calls.
// The banner view draws nothing; a load answers its listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The listener is read when the answer comes, so one set after loadAd still hears it.
        MobileAds.load(adUnitId, () -> adListener.onAdLoaded(), error -> adListener.onAdFailedToLoad(error));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

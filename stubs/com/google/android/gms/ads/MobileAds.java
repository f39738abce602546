// Stand-in for the Google Mobile Ads SDK, which is not served here; only what this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        onMainLooper(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Callbacks come on the main looper, as the service's do. */
    static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A load answers on the main looper: a well-formed unit id (ca-app-pub-digits/digits) gets an ad, any other fails. */
    static void load(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        onMainLooper(() -> {
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(1, "Invalid ad unit id: " + adUnitId, "com.google.android.gms.ads"));
            }
        });
    }
}

package com.adsdk;

/**
 * Ad unit IDs. These are the ad network's public test units; a release puts its own units here.
 */
public class Ads_adConfig {
    public static String bannerID_admob = "ca-app-pub-3940256099942544/6300978111";
    public static String splash_admob = "ca-app-pub-3940256099942544/9257395921";
    public static String[] interstitialID_admob = {"ca-app-pub-3940256099942544/1033173712"};
    // Loads walk these units in order and stay on the last; the network has one rewarded test unit.
    public static String[] rewardedID_admob = {"ca-app-pub-3940256099942544/5224354917",
            "ca-app-pub-3940256099942544/5224354917"};
}

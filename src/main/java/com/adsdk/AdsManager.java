package com.adsdk;

public class AdsManager {
    public static final String TAG = "AdsManager";

    /** Set by the rewarded ad from its show to its dismissal. */
    static boolean rewardAdShowing;

    public static void destroy() {
        Ads_admob.destroy();
    }

    public static boolean isRewardAdShowing() {
        return rewardAdShowing;
    }
}

/*
 * Sends game events to Firebase Analytics. FirebaseInit must run first: it gets the analytics
 * instance from GameActivity.activity and logs a login event. Callers then pass an event index and
 * parameters to init, which stores them in shared static fields. Statistics reads those fields to
 * pick the event name and its value. Because the state is shared and static, each init must be
 * followed by its own Statistics call before the next init.
 */
package com.talmetec;

import android.os.Bundle;

import com.game.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseStatisticsNew {
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Indexed by firebase_P1 when the index is 0, with valid values 0 to 19; for example, P1 = 3
     * logs "mode3".
     */
    public static String[] mode_name = {"mode0", "mode1", "mode2", "mode3", "mode4", "mode5",
            "mode6", "mode7", "mode8", "mode9"
            , "mode10", "mode11", "mode12", "mode13", "mode14", "mode15", "mode16", "mode17", "mode18", "mode19"
    };
    /**
     * Indexed by firebase_P1 when the index is 1, with valid values 0 to 15.
     */
    public static String[] ad_name = {"0"
            , "A_I_NONE", "A_I_REVIVE", "A_I_GOLDS_500", "A_I_DIAMONDS", "A_I_ITEMS"
            , "A_I_ITEMS_SNAKE", "A_I_ITEMS_FRUIT", "A_I_ITEMS_PAIR", "A_I_SKINS", "A_I_REWARD_x2"
            , "x", "x", "x", "x", "x",};
    public static String[] billing_result = {
            "billing_success",
            "billing_failed",
            "init_failed",
    };

    public static String[] ad_result = {
            "banner_ok",
            "banner_failed",
            "intertistial_ok",
            "intertistial_failed",
            "rewardVideo_ok",
            "rewardVideo_failed",
    };
    /**
     * Selects the event in Statistics. Of the five parameters, Statistics reads only firebase_P1.
     */
    public static int firebase_index = 0;
    public static int firebase_P1 = 0;
    public static int firebase_P2 = 0;
    public static int firebase_P3 = 0;
    public static int firebase_P4 = 0;
    public static int firebase_P5 = 0;

    public static void FirebaseInit() {
        // mFirebaseAnalytics stays null until this runs, and every logging method dereferences it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(GameActivity.activity);
        //登录事件
        loginGame();
    }

    public static void init(int index, int param1, int param2, int param3, int param4, int param5) {
        firebase_index = index;
        firebase_P1 = param1;
        firebase_P2 = param2;
        firebase_P3 = param3;
        firebase_P4 = param4;
        firebase_P5 = param5;
    }

    public static void loginGame() {
        Bundle bundle = new Bundle();
        bundle.putString("loginslither", "userloginslither");
        mFirebaseAnalytics.logEvent("loginslither", bundle);
    }


    public static void Statistics() {

        Bundle bundle = new Bundle();
        // Indices 0, 1 and 1003 look up firebase_P1 in a name table. A P1 outside that table
        // throws ArrayIndexOutOfBoundsException. For example, index 1003 with P1 = 4 logs
        // "adresult" as "rewardVideo_ok".
        switch (firebase_index) {
            case 0:
                bundle.putString("mode", mode_name[firebase_P1]);
                mFirebaseAnalytics.logEvent("mode", bundle);
                break;
            case 1:
                bundle.putString("adIndex", ad_name[firebase_P1]);
                mFirebaseAnalytics.logEvent("adIndex", bundle);
                break;
            case 1003:
                bundle.putString("adresult", ad_result[firebase_P1]);
                mFirebaseAnalytics.logEvent("adresult", bundle);
                break;
        }
        // Indices 2, 3 and 4 log fixed names. An index found in neither switch logs nothing. For
        // example, index 4 with P1 = 7 logs "bosslevel7".
        switch (firebase_index) {
            case 2:
                bundle.putString("loginfacebook", "loginfacebook");
                mFirebaseAnalytics.logEvent("loginfacebook", bundle);
                break;
            case 3:
                bundle.putString("sharedfacebook", "sharedfacebook");
                mFirebaseAnalytics.logEvent("sharedfacebook", bundle);
                break;
            case 4:
                bundle.putString("bosslevel",
                        "bosslevel"
                                + firebase_P1);
                mFirebaseAnalytics.logEvent("bosslevel", bundle);
                break;
        }
    }
}

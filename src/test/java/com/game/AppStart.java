package com.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as a device would and prints its log; README's start command runs it.
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(GameActivity.class).setup().pause().stop().destroy();
    }
}

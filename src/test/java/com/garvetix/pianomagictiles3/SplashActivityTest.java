/*
 * Starts SplashActivity from the package's launch intent and checks that it finishes only after
 * about five seconds of looper time, then hands over to TransitActivity showing START, with
 * Initialized as the first FBAudienceNetwork log line.
 */
package com.garvetix.pianomagictiles3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp(true, null);
    }

    @Test
    public void launcherOpensTransitAfterFiveSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // 4900 ms is just short of the five-second delay and 4900 + 200 = 5100 is past it, so the
        // two checks bracket the moment the splash finishes.
        Device.idle(4900);
        assertTrue(!splash.isFinishing());
        Device.idle(200);
        assertTrue(splash.isFinishing());
        TransitActivity transit = Device.follow(splash, TransitActivity.class).get();
        assertEquals("START", ((android.widget.TextView) transit.findViewById(R.id.txtstart)).getText().toString());
        assertEquals("Initialized", ShadowLog.getLogsForTag("FBAudienceNetwork").get(0).msg);
    }
}

/*
 * Robolectric tests of TransitActivity: the START button opening MainActivity with its ad
 * handling, back presses falling through to StartApp, and the dialog chosen by redirectStatus with
 * its buttons and key handling. Each test sets GameConfig before Device.start, and dialog buttons
 * go through MainActivityTest.click so the click has run before the asserts.
 */
package com.garvetix.pianomagictiles3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TransitActivityTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp(true, null);
    }

    @Test
    public void startOpensTheListAndRunsTheAdPolicy() {
        GameConfig.admobStatus = "1";
        TransitActivity transit = Device.start(TransitActivity.class).get();
        // With admobStatus "1" the native area shows and the banner adView is hidden.
        assertEquals(View.VISIBLE, transit.findViewById(R.id.nativebottom).getVisibility());
        assertEquals(View.GONE, transit.findViewById(R.id.adView).getVisibility());
        transit.findViewById(R.id.txtstart).performClick();
        // The START click finishes the activity, shows the rolling view and logs an interstitial
        // before MainActivity is followed.
        assertTrue(transit.isFinishing());
        assertEquals(View.VISIBLE, transit.findViewById(R.id.rolling).getVisibility());
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        Device.follow(transit, MainActivity.class);
    }

    @Test
    public void backFallsBackToStartAppWhenNoOtherAdIsLoaded() {
        GameConfig.fanStatus = "1";
        GameConfig.startappStatus = "1";
        TransitActivity transit = Device.start(TransitActivity.class).get();
        transit.onBackPressed();
        transit.onBackPressed();
        // After two backs, the second TransitActivity log line reports the interstitial and
        // StartAppAd has been logged, then MainActivity opens.
        assertEquals("Interstitial ad displayed.", ShadowLog.getLogsForTag("TransitActivity").get(1).msg);
        assertFalse(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        Device.follow(transit, MainActivity.class);
    }

    @Test
    public void promotionDialogOffersInstallLaterAndMore() {
        // redirectStatus "2" gives the Try our new game dialog, with nameApp in its appname view.
        GameConfig.redirectStatus = "2";
        GameConfig.nameApp = "Another Game";
        GameConfig.linkApp = "https://example.com/app";
        GameConfig.moreApp = "https://example.com/more";
        TransitActivity transit = Device.start(TransitActivity.class).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try our new game", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Another Game", ((TextView) dialog.findViewById(R.id.appname)).getText().toString());
        MainActivityTest.click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://example.com/app", shadowOf(transit).getNextStartedActivity().getDataString());
        // Install opens linkApp and leaves the rolling view hidden.
        assertEquals(View.GONE, transit.findViewById(R.id.rolling).getVisibility());
        MainActivityTest.click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("https://example.com/more", shadowOf(transit).getNextStartedActivity().getDataString());
        // Shown again so the last assert checks the dismissal done by the negative button.
        dialog.show();
        MainActivityTest.click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promotionDialogSwallowsKeysButBack() {
        GameConfig.redirectStatus = "3";
        Device.start(TransitActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A key other than back is consumed, so dispatchKeyEvent returns true and the dialog
        // stays; back then closes it.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }
}

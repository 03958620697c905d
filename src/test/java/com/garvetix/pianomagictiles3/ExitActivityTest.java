/*
 * Checks the exit screen, reached by pressing back on the song list: its visible native ad slot,
 * the more and rate links to store pages, the exit button, and the promotion dialog driven by
 * GameConfig.redirectStatus.
 */
package com.garvetix.pianomagictiles3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp(true, null);
    }

    @Test
    public void moreRateAndExitLeaveTheApp() {
        MainActivity list = Device.start(MainActivity.class).get();
        list.onBackPressed();
        ExitActivity exit = Device.follow(list, ExitActivity.class).get();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.nativebig).getVisibility());
        exit.findViewById(R.id.id_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=garvetix",
                shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.id_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.garvetix.pianomagictiles3",
                shadowOf(exit).getNextStartedActivity().getDataString());
        // The exit button ends the process; a SecurityManager whose checkExit throws turns that
        // exit into an exception the test can catch, and the empty checkPermission lets every
        // other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            exit.findViewById(R.id.id_exit).performClick();
            fail("the process did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The manager is cleared in finally so that later tests in the same JVM run without
            // it.
            System.setSecurityManager(null);
        }
        assertTrue(exit.isFinishing());
        // Exiting finishes both the exit screen and the list below it.
        assertTrue(list.isFinishing());
    }

    @Test
    public void promotionDialogShowsOnTheExitScreen() {
        // With redirectStatus "3", the exit screen is expected to show the promotion dialog, with
        // nameApp in its appname view.
        GameConfig.redirectStatus = "3";
        GameConfig.nameApp = "Another Game";
        Device.start(ExitActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Another Game", ((TextView) dialog.findViewById(R.id.appname)).getText().toString());
    }
}

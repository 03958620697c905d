/*
 * Robolectric tests that start MainActivity and check its song list, header fade, coin charge on
 * play, coin dialog and rewarded video, redirect dialog, native ad and the interstitials on play
 * and on back. Each test sets the static GameConfig fields it needs before Device.start, because
 * the activity reads them while starting, for example to show or hide the coin menu. Device.idle
 * lets posted main-looper work run before the asserts. The coin figures fit a starting balance of
 * 500: a paid play leaves 400 and a video makes 750.
 */
package com.garvetix.pianomagictiles3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetix.pianomagictiles3.h.SongItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Device.setUp(true, null);
    }

    private static View row(MainActivity list, int position) {
        // findViewHolderForAdapterPosition gives null for a row with no bound holder, so only rows
        // already laid out can be read; the tests use positions 0 to 3.
        RecyclerView songs = list.findViewById(R.id.list);
        return songs.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static SharedPreferences coins() {
        // Opened through the application context, so it is the file the activity keeps coins in;
        // the balance sits under the int key koin.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Mykoin", Context.MODE_PRIVATE);
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Device.idle(0);
    }

    private static boolean logged(String tag) {
        // ShadowLog keeps every line logged during the test, so this says whether the tag was
        // logged at any point so far, not since the last check.
        return !ShadowLog.getLogsForTag(tag).isEmpty();
    }

    @Test
    public void listsEverySongWithSavedBestAndStarsRefreshedOnResume() {
        ActivityController<MainActivity> controller = Device.start(MainActivity.class);
        MainActivity list = controller.get();
        assertEquals(20, ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("Canon In D", text(row(list, 3), R.id.title));
        assertEquals("Best Score: 0", text(row(list, 0), R.id.best));
        assertEquals(0, Device.filledStars(row(list, 0)));
        // Row 0 is the song SongIds.always_with_me, and its saved values are keyed best or stars
        // plus the song id; the row shows them after pause, resume and a short idle.
        App.setIntPref("best" + SongIds.always_with_me, 42);
        App.setIntPref("stars" + SongIds.always_with_me, 2);
        controller.pause().resume();
        Device.idle(100);
        assertEquals("Best Score: 42", text(row(list, 0), R.id.best));
        assertEquals(2, Device.filledStars(row(list, 0)));
    }

    @Test
    public void headerFadesInWithTheScrollUpTo225() {
        MainActivity list = Device.start(MainActivity.class).get();
        RecyclerView songs = list.findViewById(R.id.list);
        View header = list.findViewById(R.id.header);
        songs.scrollBy(0, 100);
        // The alpha tracks the scroll offset up to a cap: 100 pixels give 100, while 100 + 300 =
        // 400 stops at 225; the delta of 1 allows for rounding.
        assertEquals(100, header.getBackground().getAlpha(), 1);
        songs.scrollBy(0, 300);
        assertEquals(225, header.getBackground().getAlpha(), 1);
    }

    @Test
    public void playOpensTheGameWithThatSongAndChargesCoinsOnline() {
        // Only rewardedStatus "1" charges coins online, and the same value makes the coin menu
        // visible.
        GameConfig.rewardedStatus = "1";
        MainActivity list = Device.start(MainActivity.class).get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.menuKoin).getVisibility());
        row(list, 1).findViewById(R.id.play).performClick();
        Intent game = shadowOf(list).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // Row 1 is SongIds.auld_lang_syne; the song goes to GameActivity as the SongItem extra
        // music, whose position is the song id.
        assertEquals(SongIds.auld_lang_syne, game.<SongItem>getParcelableExtra("music").position);
        assertTrue(list.isFinishing());
        assertEquals(400, coins().getInt("koin", -1));
    }

    @Test
    public void playIsFreeOnlineUnlessRewardedStatusIsOne() {
        MainActivity list = Device.start(MainActivity.class).get();
        assertEquals(View.GONE, list.findViewById(R.id.menuKoin).getVisibility());
        row(list, 0).findViewById(R.id.play).performClick();
        assertTrue(list.isFinishing());
        // Without rewardedStatus "1" the play writes no koin entry at all.
        assertFalse(coins().contains("koin"));
    }

    @Test
    public void offlineTooFewCoinsOpenTheCoinDialogInsteadOfTheGame() {
        Device.goOffline();
        // Written before start so the activity sees 50 coins, too few for a play; offline the coin
        // menu shows even though rewardedStatus is not set.
        coins().edit().putInt("koin", 50).commit();
        MainActivity list = Device.start(MainActivity.class).get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.menuKoin).getVisibility());
        row(list, 0).findViewById(R.id.play).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Coins left: 50. Watch a video to get 250 coins",
                shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineWithOfflineCoinsOffHidesTheCoinMenu() {
        Device.goOffline();
        // Offline the coin menu follows offlineRewardedStatus instead, and "0" hides it.
        GameConfig.offlineRewardedStatus = "0";
        MainActivity list = Device.start(MainActivity.class).get();
        assertEquals(View.GONE, list.findViewById(R.id.menuKoin).getVisibility());
    }

    @Test
    public void watchingTheRewardedVideoAddsCoins() {
        MainActivity list = Device.start(MainActivity.class).get();
        Device.idle(100);
        list.findViewById(R.id.txtkoin).performClick();
        // The reward adds 250 to GameConfig.coinBalance and saves the total: 500 + 250 = 750.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(750, GameConfig.coinBalance);
        assertEquals(750, coins().getInt("koin", -1));
        assertEquals("You got 250 coins", ShadowToast.getTextOfLatestToast());
        Device.idle(200);
        assertEquals("750", text(list.getWindow().getDecorView(), R.id.txtkoin));
    }

    @Test
    public void longPressOnTheCoinsShowsAToast() {
        MainActivity list = Device.start(MainActivity.class).get();
        list.findViewById(R.id.tblkoin).performLongClick();
        assertEquals("Your coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redirectDialogOffersUpdateExitAndMore() {
        // redirectStatus "3" shows the Attention dialog on start; positive opens linkApp and
        // neutral opens moreApp, each as the data of the next started activity, and negative
        // dismisses it.
        GameConfig.redirectStatus = "3";
        GameConfig.linkApp = "https://example.com/app";
        GameConfig.moreApp = "https://example.com/more";
        MainActivity list = Device.start(MainActivity.class).get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Attention", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://example.com/app", shadowOf(list).getNextStartedActivity().getDataString());
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("https://example.com/more", shadowOf(list).getNextStartedActivity().getDataString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeAdFillsItsAreaAndConsentIsAskedOnce() {
        MainActivity list = Device.start(MainActivity.class).get();
        Device.idle(100);
        // After the load, the native area shows and the banner adView is hidden; the activity's
        // own consent prefs then hold status 3.
        assertEquals(View.VISIBLE, list.findViewById(R.id.nativebottom).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
        assertEquals("Native ad", text(list.getWindow().getDecorView(), R.id.template_native_bottom));
        assertEquals(3, list.getSharedPreferences("consent", Context.MODE_PRIVATE).getInt("status", 0));
    }

    @Test
    public void playsShowAnInterstitialAtTheConfiguredFrequency() {
        GameConfig.admobStatus = "1";
        // The asserts fit this count: the static counter goes from 0 to 1 on the first play, below
        // frequency 2, so no ad; the second play, from a new activity, takes it to 2, which shows
        // the ad and resets it to 0.
        GameConfig.interstitialFrequency = "2";
        GameConfig.adCounter = 0;
        MainActivity list = Device.start(MainActivity.class).get();
        Device.idle(100);
        row(list, 0).findViewById(R.id.play).performClick();
        assertFalse(logged("InterstitialAd"));
        list = Device.start(MainActivity.class).get();
        Device.idle(100);
        row(list, 0).findViewById(R.id.play).performClick();
        assertTrue(logged("InterstitialAd"));
        assertEquals(0, GameConfig.adCounter);
    }

    @Test
    public void backOpensTheExitScreenWithTheExitAdByNetworkOrder() {
        // With fanStatus and startappStatus on, the first back keeps the activity open and its
        // second MainActivity log line reports the interstitial; the second back logs StartAppAd
        // and leads to ExitActivity.
        GameConfig.fanStatus = "1";
        GameConfig.startappStatus = "1";
        MainActivity list = Device.start(MainActivity.class).get();
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals("Interstitial ad displayed.", ShadowLog.getLogsForTag("MainActivity").get(1).msg);
        list.onBackPressed();
        assertTrue(logged("StartAppAd"));
        Device.follow(list, ExitActivity.class);
        // Turning admobStatus on as well makes the next back log InterstitialAd.
        GameConfig.admobStatus = "1";
        list.onBackPressed();
        assertTrue(logged("InterstitialAd"));
    }
}

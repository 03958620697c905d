/*
 * Plays the game screen under Robolectric by reading what TileView draws: lowestTile renders a
 * frame and scans it for the tile colour, tap sends ACTION_DOWN at a column's centre, and
 * tapBeside hits the next column on the same row to force a miss. Device.idle advances the main
 * looper, and with it the song clock of a 10000 ms song. Results are read from views, the result
 * dialog, App preferences, GameConfig statics, the vibrator and log lines tagged SPEED. startGame
 * sets the controller, game, tiles and songId fields, and every test calls it first, directly or
 * through a helper.
 */
package com.garvetix.pianomagictiles3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetix.pianomagictiles3.support.TileView;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Pixels are compared exactly: TILE is the fill of an unplayed tile, and MISS is the colour
     * drawn after a wrong cell is tapped.
     */
    private static final int TILE = 0xFF212121;
    private static final int MISS = 0xFFB71C1C;
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private TileView tiles;
    private int songId;

    @Before
    public void setUp() throws Exception {
        Device.setUp(true, null);
    }

    /** Plays the first song of the list, as its play button does. */
    private void startGame() {
        MainActivity list = Device.start(MainActivity.class).get();
        RecyclerView songs = list.findViewById(R.id.list);
        songs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play).performClick();
        controller = Device.follow(list, GameActivity.class);
        game = controller.get();
        tiles = game.findViewById(R.id.tile_view);
        // The id of the first song in the list; it forms the preference keys "best" + id and
        // "stars" + id.
        songId = SongIds.always_with_me;
    }

    /** Plays cost coins, and a balance of 100 pays for this one. */
    private void startGameCostingCoins() {
        GameConfig.rewardedStatus = "1";
        // The balance lives in preferences under "koin"; with rewardedStatus "1" a start costs
        // coins, and the tests below expect 100 to leave 0.
        MainActivityTest.coins().edit().putInt("koin", 100).commit();
        startGame();
    }

    private Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(tiles.getWidth(), tiles.getHeight(), Bitmap.Config.ARGB_8888);
        tiles.draw(new Canvas(frame));
        return frame;
    }

    /** Draws one frame and returns the lowest unplayed tile, as {column, y}, or null. */
    private int[] lowestTile() {
        Bitmap frame = frame();
        // The board has four equal columns, and each column is sampled at its centre x.
        int cell = frame.getWidth() / 4;
        // Scanning upward from 3 px above the bottom, in 2 px steps, finds the lowest tile first;
        // the y returned is 2 px above the hit, so the tap lands inside the tile.
        for (int y = frame.getHeight() - 3; y > 2; y -= 2) {
            for (int c = 0; c < 4; c++) {
                if (frame.getPixel(c * cell + cell / 2, y) == TILE) {
                    return new int[] {c, y - 2};
                }
            }
        }
        return null;
    }

    private void tap(int column, int y) {
        long now = SystemClock.uptimeMillis();
        // The column's left edge comes from integer division, and width / 8 is added to reach its
        // centre; a width of 480 and column 2 give x = 240 + 60 = 300.
        float x = tiles.getWidth() / 4 * column + tiles.getWidth() / 8f;
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void tapTile() {
        int[] tile = lowestTile();
        tap(tile[0], tile[1]);
    }

    private void tapBeside() {
        int[] tile = lowestTile();
        // (column + 1) % 4 wraps column 3 to 0, so the tap always lands on another cell of the
        // same row.
        tap((tile[0] + 1) % 4, tile[1]);
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private Dialog resultDialog() {
        // The result dialog opens after a delay; 3 s of looper time is enough for it to be
        // showing.
        Device.idle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startThenTilesScoreUntilAnEmptyCellEndsTheGame() {
        startGame();
        assertEquals("Always With Me", text(R.id.title));
        assertEquals("Best Score: 0", text(R.id.best));
        // The first tap starts the game and scores it; the ad layout is hidden from then on.
        tapTile();
        assertEquals("1", text(R.id.score_view));
        assertEquals(View.GONE, game.findViewById(R.id.adLayout).getVisibility());
        Device.idle(2000);
        View panel = game.findViewById(R.id.start_view);
        // After 2 s the start panel has slid fully below the tile area.
        assertTrue(panel.getY() >= tiles.getHeight());
        tapTile();
        assertEquals("2", text(R.id.score_view));
        // Progress follows song time: 2000 ms of the 10000 ms song gives 20.
        assertEquals(20, ((ProgressBar) game.findViewById(R.id.progress)).getProgress());
        tapBeside();
        Vibrator vibrator = game.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(hasPixel(frame(), MISS));
        assertEquals("GAME OVER!", text(R.id.end_view));

        Dialog dialog = resultDialog();
        assertEquals("Always With Me", text(dialog, R.id.title));
        assertEquals("2", text(dialog, R.id.score));
        assertEquals("Best Score: 2", text(dialog, R.id.best));
        // A score of 2 earns one star, and both the best score and the stars are saved under the
        // song's keys.
        assertEquals(1, Device.filledStars(dialog.getWindow().getDecorView()));
        assertEquals(2, App.getIntPref("best" + songId, 0));
        assertEquals(1, App.getIntPref("stars" + songId, 0));
        ViewGroup adLayout = dialog.findViewById(R.id.adLayout);
        // The dialog fills its adLayout with an AdView.
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        dialog.findViewById(R.id.replay).performClick();
        Device.idle(600);
        // Replay brings the start panel back inside the tile area.
        assertTrue(panel.getY() >= 0 && panel.getY() + panel.getHeight() <= tiles.getHeight());
    }

    private static boolean hasPixel(Bitmap frame, int color) {
        // Only every fourth pixel in each direction is sampled, which is enough to find a filled
        // miss cell.
        for (int y = 0; y < frame.getHeight(); y += 4) {
            for (int x = 0; x < frame.getWidth(); x += 4) {
                if (frame.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts the game and draws frames until its first row leaves the screen untapped. */
    private void letARowFallOut() {
        startGame();
        tapTile();
        // Each frame() draws the board; the loop stops at "GAME OVER!" or after 100 frames, so a
        // board that never loses cannot hang the test.
        for (int i = 0; i < 100 && !"GAME OVER!".equals(text(R.id.end_view)); i++) {
            frame();
        }
    }

    @Test
    public void aRowLeavingTheScreenUntappedEndsTheGame() {
        letARowFallOut();
        assertEquals("GAME OVER!", text(R.id.end_view));
        assertTrue(shadowOf(game.getSystemService(Vibrator.class)).isVibrating());
    }

    private static String lastSpeed() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SPEED");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void everyNinePercentSpeedsTheTilesUpOnce() {
        startGame();
        tapTile();
        // At 0% the speed is 5.0; after 900 ms, which is 9% of the song, it rises once to 5.5, and
        // a second tap at the same percent leaves it at 5.5.
        assertEquals("percent 0 => speed 5.0", lastSpeed());
        Device.idle(900);
        tapTile();
        assertEquals("percent 9 => speed 5.5", lastSpeed());
        tapTile();
        assertEquals("percent 9 => speed 5.5", lastSpeed());
    }

    @Test
    public void playingEveryRowToTheSongsEndIsAGoodJobWithThreeStars() {
        startGame();
        tapTile();
        // Idling to 9700 ms, 97% of the song, and then tapping up to 250 lowest tiles clears the
        // rows that are left; a null result means no tile is visible in that frame.
        Device.idle(Device.SONG_MS * 97 / 100);
        for (int i = 0; i < 250; i++) {
            int[] tile = lowestTile();
            if (tile != null) {
                tap(tile[0], tile[1]);
            }
        }
        Device.idle(2500);
        assertEquals("GOOD JOB!", text(R.id.end_view));
        Dialog dialog = resultDialog();
        assertEquals(3, Device.filledStars(dialog.getWindow().getDecorView()));
        assertEquals(3, App.getIntPref("stars" + songId, 0));
    }

    @Test
    public void theSongsEndWithRowsLeftLosesTheGameOnce() {
        startGameCostingCoins();
        tapTile();
        // Running 2 s past the song's end with rows left loses; the tap and the frames after that
        // must leave the score at "1" and pay out the single coin only once, giving a balance of
        // 1.
        Device.idle(Device.SONG_MS + 2000);
        assertEquals("GAME OVER!", text(R.id.end_view));
        tapTile();
        for (int i = 0; i < 100; i++) {
            frame();
        }
        resultDialog();
        assertEquals("1", text(R.id.score_view));
        assertEquals(1, GameConfig.coinBalance);
    }

    @Test
    public void aLossAtHighProgressIsSoCloseAndWithholdsTheThirdStar() {
        startGame();
        tapTile();
        // A miss at 90% of the song gives "SO CLOSE!" and two stars rather than three.
        Device.idle(Device.SONG_MS * 9 / 10);
        tapTile();
        tapBeside();
        assertEquals("SO CLOSE!", text(R.id.end_view));
        assertEquals(2, Device.filledStars(resultDialog().getWindow().getDecorView()));
    }

    @Test
    public void replayCostsCoinsAndTooFewReturnToTheList() {
        startGameCostingCoins();
        // Starting took the whole balance of 100, leaving 0.
        assertEquals(0, GameConfig.coinBalance);
        tapTile();
        tapBeside();
        Dialog dialog = resultDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.menuKoin).getVisibility());
        assertEquals("1", text(dialog, R.id.txtkoin));
        // The loss earns 1 coin, which is too few for a replay, so replay sends the player back to
        // the list with a toast.
        assertEquals("You got 1 coins", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.replay).performClick();
        assertTrue(game.isFinishing());
        assertEquals("Not enough coins to play again", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void replayRestartsTheGame() {
        startGame();
        tapTile();
        tapBeside();
        Dialog dialog = resultDialog();
        dialog.findViewById(R.id.replay).performClick();
        Device.idle(600);
        assertFalse(dialog.isShowing());
        assertEquals("0", text(R.id.score_view));
        // After replay the ad layout is visible again until the next first tap hides it.
        assertEquals(View.VISIBLE, game.findViewById(R.id.adLayout).getVisibility());
        tapTile();
        assertEquals("1", text(R.id.score_view));
    }

    @Test
    public void quitAndShareLeaveTheResult() {
        startGame();
        tapTile();
        tapBeside();
        Dialog dialog = resultDialog();
        dialog.findViewById(R.id.share).performClick();
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        dialog.findViewById(R.id.quit).performClick();
        assertTrue(game.isFinishing());
        Device.follow(game, MainActivity.class);
    }

    @Test
    public void pauseStopsTheMusicAndResumeGoesOn() {
        startGame();
        tapTile();
        controller.pause();
        Device.idle(5000);
        controller.resume();
        Device.idle(1000);
        tapTile();
        // Only the 1000 ms after resume count toward progress, giving 10 of the 10000 ms song; the
        // 5000 ms spent paused add nothing.
        assertEquals(10, ((ProgressBar) game.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void aLostGameLeftAndResumedStartsAfresh() {
        startGame();
        tapTile();
        tapBeside();
        controller.pause();
        controller.resume();
        tapTile();
        assertEquals("1", text(R.id.score_view));
        // A lost game that is paused and resumed starts over: the score counts again from 1 and
        // progress is back at 0.
        assertEquals(0, ((ProgressBar) game.findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void leftWhileTheBoardScrollsBackAfterAMissTheSongStaysStopped() {
        letARowFallOut();
        controller.pause();
        controller.resume();
        for (int i = 0; i < 100; i++) {
            frame();
        }
        resultDialog().findViewById(R.id.replay).performClick();
        Device.idle(Device.SONG_MS + 5000);
        // Even after the song's full length plus 5 s, end_view stays invisible, so the replayed
        // game reaches no end.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.end_view).getVisibility());
    }

    @Test
    public void backReturnsToTheListAndCountsTowardTheNextAd() {
        startGame();
        int played = GameConfig.adCounter;
        game.onBackPressed();
        assertTrue(game.isFinishing());
        // Leaving with back adds one to adCounter.
        assertEquals(played + 1, GameConfig.adCounter);
        Device.follow(game, MainActivity.class);
    }
}

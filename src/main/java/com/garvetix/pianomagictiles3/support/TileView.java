/*
 * Runs a falling-tile game on a canvas, using a MediaPlayer track as its clock. The board is six
 * TileColumn bands stacked vertically; each band is split into columnCount cells, one of which is
 * the tile. While running, onDraw moves the bands down, reposts itself and recycles the bands that
 * leave the bottom. Tapping a tile adds to tileCount and sets progress from the track position;
 * the game is lost by tapping an empty cell, by letting an untapped band fall off, or when a tile
 * is still unplayed after the song ends. Call load (or setup once a player exists); the first tap
 * on the START tile begins play, and results go to the TileListener.
 */
package com.garvetix.pianomagictiles3.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvetix.pianomagictiles3.R;

import java.util.Random;

public final class TileView extends View implements MediaPlayer.OnCompletionListener {
    private final Paint linePaint = new Paint();
    private final TileColumn[] columns = new TileColumn[6];
    private int columnCount = 4;
    private volatile boolean running;
    private volatile boolean gameOver;
    /**
     * Progress value at which speed last rose, so increaseSpeed raises it at most once per step.
     */
    private int lastProgressStep;
    /**
     * Speed in dp per frame that reset restores; speed below is the current value, which
     * increaseSpeed raises.
     */
    private float baseSpeed = 5f;
    private float speed;
    private Random random = new Random();
    /**
     * Track percentage (0–100) at the last scored tile.
     */
    private int progress;
    private int duration;
    private int tileCount;
    private TileListener listener;
    private volatile boolean autoPlay;
    /**
     * Index of the band that fell off untapped; the scroll-back stops on it.
     */
    private int missedColumn;

    public TileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.parseColor("#eeeeee"));
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new TileColumn();
        }
    }

    /**
     * Sets running before posting the redraw, so onDraw starts moving the bands and keeps
     * reposting itself.
     */
    private void start() {
        running = true;
        if (listener != null) {
            listener.onGameStart();
        }
        if (player != null) {
            player.start();
        }
        postInvalidate();
    }

    /**
     * Reports the result before pausing the track. Only a loss vibrates, for 500 ms, using the
     * one-shot effect on API 26+ and the older call below that; a SecurityException, thrown
     * without the vibrate permission, is printed and ignored.
     */
    private void endGame(boolean gameOver) {
        if (listener != null) {
            listener.onFinish(tileCount, progress, gameOver);
        }
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (gameOver) {
            try {
                Vibrator v = (Vibrator) getContext()
                        .getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(500);
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    private float dpToPx(float dp) {
        // density × dp + 0.5; at density 2, 5 dp gives 10.5 px.
        return (getResources().getDisplayMetrics().density * dp) + 0.5f;
    }

    public void increaseSpeed(float speed, int progressStep) {
        // Adds speed once each time progress lands on a new positive multiple of progressStep.
        // Example: with step 10, progress 20 raises the speed and sets lastProgressStep to 20;
        // another call at 20 does nothing until progress reaches 30.
        if (progress != lastProgressStep && progress >= progressStep && progress % progressStep == 0) {
            lastProgressStep = progress;
            this.speed += speed;
        }
        Log.e("SPEED", String.format("percent %s => speed %s", progress, this.speed));
    }

    public void setup(float speed, boolean isAutoPlay, TileListener listener) {
        this.baseSpeed = speed;
        this.autoPlay = isAutoPlay;
        this.listener = listener;
        // The player must already exist for the completion callback and duration to be set;
        // duration is the divisor of the progress percentage.
        if (player != null) {
            player.setOnCompletionListener(this);
            duration = player.getDuration();
        }
        reset();
    }

    public void load(int music, float speed, int tileRes, TileListener listener) {
        player = MediaPlayer.create(getContext(), music);
        setup(speed, false, listener);
        // It is fine to set this after setup, because reset only posts a redraw and tile icons are
        // loaded when bands are randomized in onDraw.
        tileDrawable = tileRes;
    }

    public void pause() {
        if (player != null && running) player.pause();
    }

    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }

    public void reset() {
        // Zeroes the counters, restores baseSpeed, rewinds the track and reports 0 tiles at 0%.
        // With running false, the next onDraw lays out the idle board with START.
        gameOver = false;
        running = false;
        tileCount = 0;
        progress = 0;
        lastProgressStep = 0;
        speed = baseSpeed;
        if (listener != null) {
            listener.onReset();
            listener.onProgress(tileCount, progress);
        }
        if (player != null) {
            player.seekTo(0);
        }
        postInvalidate();
    }

    /**
     * When idle this resets to the start layout, so a game that ended starts afresh. Playback
     * restarts only if a game was running and not yet lost, so a board still scrolling back after
     * a miss stays silent.
     */
    public void resume() {
        if (!running) {
            reset();
        }
        if (player != null && running && !gameOver) {
            player.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Waits 2 s after the song ends. Any row still unplayed then counts as a loss and its
        // start cell turns red. Skipped if a miss already ended the game. Like a miss, the end
        // stops the view, so it takes no more touches and ends only once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean failed = false;
                // A band still marked initialized holds an untapped tile; only the first one found
                // turns red.
                for (TileColumn column : columns) {
                    if (column.initialized) {
                        column.cells[column.startIndex].highlight(true);
                        failed = true;
                        break;
                    }
                }
                if (!gameOver) {
                    gameOver = true;
                    running = false;
                    endGame(failed);
                }
            }
        }, 2000);
    }

    /**
     * Null until load creates it; every use checks for null first.
     */
    private MediaPlayer player;
    /**
     * Drawable resource shown on tiles; 0 means no icon.
     */
    int tileDrawable;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A normal band is a quarter of the view height and a long band half. The divider lines
        // split the width into columnCount equal columns; 1080 px / 4 puts them at 270, 540 and
        // 810.
        int height = canvas.getHeight() / 4;
        for (int i = 1; i < columnCount; i++) {
            canvas.drawLine(canvas.getWidth() / columnCount * i, 0,
                    canvas.getWidth() / columnCount * i, canvas.getHeight(), linePaint);
        }
        if (gameOver) {
            // Scroll the rows back up until the missed row is visible again
            for (TileColumn column : columns) {
                // Moves every band up 2 dp per frame. Once the missed band's bottom is at or above
                // one quarter-height from the view bottom, running turns false, which ends the
                // reposting.
                column.y -= dpToPx(2);
                if (columns[missedColumn].y + columns[missedColumn].height <= canvas.getHeight() - height) {
                    running = false;
                }
                column.draw(canvas, false);
            }
        } else {
            // One random band index per frame: a band rebuilt this frame becomes a double-height
            // long tile only if it has that index and autoplay is on.
            int startColumn = random.nextInt(columns.length);
            synchronized (columns) {
                for (int i = 0; i < columns.length; i++) {
                    if (running) {
                        columns[i].y += dpToPx(speed);
                        // y is the band's top, so the band has fully left the view. A band still
                        // initialized was never tapped, which ends the game; running stays true so
                        // the scroll-back branch keeps animating.
                        if (columns[i].y > canvas.getHeight()) {
                            if (columns[i].initialized) {
                                columns[i].cells[columns[i].startIndex].highlight(true);
                                missedColumn = i;
                                gameOver = true;
                                endGame(true);
                            } else {
                                // No new rows are spawned near the end of the song
                                if (progress < 97) {
                                    columns[i].randomize();
                                    columns[i].longTile = (i == startColumn && autoPlay);
                                    columns[i].height = columns[i].longTile ? height * 2 : height;
                                    int prev = i - 1;
                                    // A recycled band goes directly above the band before it. Band
                                    // 0 goes above the last band, which hasn't moved yet this
                                    // frame, hence the extra one-step shift.
                                    columns[i].y = prev >= 0 ? columns[prev].y - columns[i].height : columns[columns.length - 1].y - columns[i].height + dpToPx(speed);
                                }
                            }
                        }
                        columns[i].draw(canvas, false);
                    } else {
                        // Idle layout, drawn without movement: band 0's bottom sits one
                        // quarter-height above the view bottom and each next band stacks above it.
                        // In a 1600 px view, band 0 spans 800–1200 and band 1 spans 400–800. Only
                        // band 0 is drawn with the START label.
                        columns[i].randomize();
                        columns[i].longTile = (i == startColumn && autoPlay);
                        columns[i].height = columns[i].longTile ? height * 2 : height;
                        columns[i].y = i == 0 ? canvas.getHeight() - height : columns[i - 1].y;
                        columns[i].y -= columns[i].height;
                        columns[i].draw(canvas, i == 0);
                    }
                }
            }
        }
        // Reposting every frame while running drives the animation; the idle board is drawn once
        // per invalidate.
        if (running) postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        final int index = event.getActionIndex();
        boolean handled = false;
        // Every down is tested, extra fingers included; the action index picks the finger that
        // went down.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) && !gameOver) {
            float x = event.getX(index);
            float y = event.getY(index);
            for (TileColumn column : columns) {
                for (TileCell cell : column.cells) {
                    // The bounds are strict, so a touch exactly on a cell edge hits nothing.
                    if (x > cell.bounds.left &&
                            x < cell.bounds.right &&
                            y > cell.bounds.top &&
                            y < cell.bounds.bottom) {
                        // The START tile starts the game, and since running is then true, the same
                        // tap also scores that tile.
                        if (cell.selected && cell.startCell) {
                            start();
                        }
                        if (running) {
                            // Tapping a tile fades it (highlight(false)); tapping an empty cell
                            // turns it red and ends the game.
                            cell.highlight(!cell.selected);
                            if (cell.selected) {
                                // Clearing initialized marks the band as played, so tapping it
                                // again scores nothing and the band can be recycled once it leaves
                                // the bottom.
                                if (column.initialized) {
                                    column.initialized = false;
                                    // Example: 45000 ms into a 180000 ms track gives 25. Long
                                    // tiles count twice.
                                    progress = player != null ? player.getCurrentPosition() * 100 / duration : 0;
                                    tileCount += column.longTile ? 2 : 1;
                                    if (listener != null) {
                                        listener.onProgress(tileCount, progress);
                                    }
                                }
                            } else {
                                gameOver = true;
                                running = false;
                                endGame(true);
                            }
                        }
                    }
                }
            }
            // Returns true for any down while the game isn't over, so the rest of that gesture
            // keeps coming here.
            handled = true;
        }
        return handled;
    }

    /**
     * One cell of a band; selected means it is the band's tile.
     */
    private final class TileCell {
        final RectF bounds = new RectF();
        final Paint paint = new Paint();
        Drawable icon;
        boolean selected;
        boolean startCell;

        TileCell() {
            paint.setColor(Color.TRANSPARENT);
        }

        /**
         * The bounds are stored on each draw and used for hit tests. The icon is shifted in by its
         * size divided by 1.5, so a 48 px icon is drawn 32 px from the cell's top-left.
         */
        void draw(Canvas canvas, float left, float top, float right, float bottom, boolean startCell) {
            this.startCell = startCell;
            bounds.set(left, top, right, bottom);
            canvas.drawRect(bounds, paint);
            if (startCell) {
                TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                labelPaint.setColor(Color.WHITE);
                labelPaint.setTextSize(dpToPx(26));
                labelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("START", bounds.centerX(), bottom - dpToPx(10), labelPaint);
            }
            if (icon != null) {
                int width = icon.getIntrinsicWidth();
                int height = icon.getIntrinsicHeight();
                int l = (int) (left + (width / 1.5));
                int t = (int) (top + (height / 1.5));
                icon.setBounds(l, t, (width + l), (height + t));
                icon.draw(canvas);
            }
        }

        /**
         * Tiles get the tile colour and empty cells stay transparent. When tileDrawable is set,
         * the icon is reloaded and mutated so alpha changes stay per cell, and it starts hidden at
         * alpha 0.
         */
        void setSelected(boolean selected) {
            this.selected = selected;
            paint.setColor(selected ? ContextCompat.getColor(getContext(), R.color.colorTile) : Color.TRANSPARENT);
            if (tileDrawable != 0) {
                icon = getResources().getDrawable(tileDrawable).mutate();
            }
            if (icon != null) {
                icon.setAlpha(0);
            }
        }

        /**
         * true paints the cell red and hides the icon; false dims the fill to alpha 30 and shows
         * the icon at 135.
         */
        void highlight(boolean cancel) {
            if (cancel) {
                paint.setColor(Color.parseColor("#b71c1c"));
            } else {
                paint.setAlpha(30);
            }
            if (icon != null) {
                icon.setAlpha(cancel ? 0 : 135);
            }
        }
    }

    /**
     * A horizontal band of columnCount cells at vertical position y with the given height;
     * initialized means it holds a tile not yet tapped.
     */
    private final class TileColumn {
        final TileCell[] cells = new TileCell[columnCount];
        float y;
        float height;
        int startIndex;
        boolean initialized;
        boolean longTile;

        TileColumn() {
            randomize();
        }

        void draw(Canvas canvas, boolean start) {
            int size = canvas.getWidth() / columnCount;
            for (int i = 0; i < cells.length; i++) {
                // Each cell is inset 1 px from its column edges and from the band bottom. start is
                // true only for the idle bottom band, and only that band's tile gets the label.
                cells[i].draw(canvas, (size * i) + 1, y, (size * i) + size - 1, y + height - 1, cells[i].selected && start);
            }
        }

        void randomize() {
            // An unplayed band keeps its tile position, so idle redraws don't move tiles; a played
            // band gets a new random one.
            if (!initialized) {
                startIndex = random.nextInt(cells.length);
            }
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] == null) {
                    cells[i] = new TileCell();
                }
                cells[i].setSelected(i == startIndex);
            }
            initialized = true;
        }
    }

    /**
     * onFinish's gameOver is true for a loss and false when the song ends with every tile played.
     */
    public interface TileListener {
        void onGameStart();

        void onProgress(int tileCount, int progress);

        void onReset();

        void onFinish(int tileCount, int progress, boolean gameOver);
    }
}

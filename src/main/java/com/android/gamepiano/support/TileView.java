/*
 * Draws an endless column of tiles over four lanes. Each row's lane is picked at random the first
 * time it is needed and then kept. A frame runnable moves the rows according to elapsed time,
 * touches are mapped to a row and a lane, and the song's MediaPlayer supplies the progress. setup
 * must run before use, and the Listener hears about start, score, game over and reset. The flags
 * started, running and over mark the states: waiting for the first hit, playing, paused, and
 * finished.
 */
package com.android.gamepiano.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The game board: rows move down four lanes, one tile a row. Touching the lowest tile starts the
 * song, and each touch on the lowest untouched tile scores. A touch beside it, or a tile that
 * leaves the bottom untouched, fails; the song's end wins.
 */
public class TileView extends View {
    private static final int LANES = 4;
    /**
     * Four rows fill the view's height, so one row is a quarter of it.
     */
    private static final int VISIBLE_ROWS = 4;
    /**
     * About 60 frames a second. Movement is based on real elapsed time, so a late frame does not
     * slow the board.
     */
    private static final long FRAME_MS = 16;

    public interface Listener {
        void onGameStart();

        void onScoreChanged(int score, int progress);

        void onGameOver(int score, int progress, boolean fail);

        void onGameReset();
    }

    private final Paint paint = new Paint();
    private final Random random = new Random();
    /** The lane of each row, from the first row up. */
    private final List<Integer> lanes = new ArrayList<>();
    /**
     * One Runnable instance, so removeCallbacks cancels exactly the frame that was posted.
     */
    private final Runnable frame = this::nextFrame;
    private MediaPlayer player;
    private Drawable tile;
    private Listener listener;
    private float speed;
    /** How many rows the board has moved down, and when it last moved. */
    private float offset;
    private long movedAt;
    /** The lowest untouched row. */
    int next;
    private int score;
    private boolean started, running, over;
    /**
     * pulseLeft counts down from pulseFrames, one step per frame, and pulseAmount scales the
     * flash's alpha.
     */
    private float pulseAmount;
    private int pulseFrames, pulseLeft;

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Readies a board for the song whose raw resource is musicId; speed sets the rows' pace. */
    public void setup(int musicId, float speed, int tileRes, Listener listener) {
        this.speed = speed;
        // mutate gives this view its own drawable state, so setAlpha in onDraw does not change
        // other users of the same resource.
        this.tile = getContext().getDrawable(tileRes).mutate();
        this.listener = listener;
        player = MediaPlayer.create(getContext(), musicId);
        // The song ending counts as a win: progress is reported as 100 and fail as false.
        player.setOnCompletionListener(mp -> finish(100, false));
        reset();
    }

    /**
     * Fills in random lanes up to the row asked for and keeps them, so a row keeps its lane
     * however often it is drawn. reset clears the list, so a new run gets new lanes.
     */
    int laneOf(int row) {
        while (lanes.size() <= row) {
            lanes.add(random.nextInt(LANES));
        }
        return lanes.get(row);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-down events count. Touches are swallowed after the end and while paused, and
        // returning true keeps the gesture's later events coming here.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || over || (started && !running)) {
            return true;
        }
        // Turns the touch height into rows counted from the bottom, plus offset. Example: in a
        // view 1000 pixels high with offset 2.3, a touch at y 900 gives (1000 - 900) * 4 / 1000 =
        // 0.4, so row (int) 2.7 = 2.
        int row = (int) (offset + (getHeight() - event.getY()) * VISIBLE_ROWS / getHeight());
        // In a view 400 pixels wide, x 250 gives 250 * 4 / 400 = 2.5, so lane 2. A touch counts
        // only on the lowest untouched row, in that row's lane.
        boolean onTile = row == next && (int) (event.getX() * LANES / getWidth()) == laneOf(next);
        if (!started) {
            // Before the start, a miss is ignored instead of failing, so only the first tile can
            // begin the game.
            if (!onTile) {
                return true;
            }
            started = true;
            listener.onGameStart();
            // started is set first because resume starts the music and frames only once started is
            // true.
            resume();
        } else if (!onTile) {
            finish(progress(), true);
            return true;
        }
        // The starting hit scores as well, so touching the first tile makes the score 1.
        next++;
        score++;
        listener.onScoreChanged(score, progress());
        return true;
    }

    /** How much of the song has played, 0 to 100. */
    private int progress() {
        // Integer arithmetic. Example: 45000 ms played of 180000 gives 4500000 / 180000 = 25.
        return player.getCurrentPosition() * 100 / player.getDuration();
    }

    private void nextFrame() {
        long now = SystemClock.uptimeMillis();
        // Each frame moves the board by speed × elapsed ms / 5000 rows, so at speed 1 a row takes
        // 5 seconds. At speed 2, a 32 ms gap adds 0.0128 rows.
        offset += speed * (now - movedAt) / 5000f;
        movedAt = now;
        if (pulseLeft > 0) {
            pulseLeft--;
        }
        invalidate();
        // The lowest untouched row has fully left the bottom once offset reaches next + 1; for
        // example, with next 3 the run fails at offset 4.0.
        if (offset >= next + 1) {
            finish(progress(), true);
        } else {
            postDelayed(frame, FRAME_MS);
        }
    }

    /**
     * Reached from a miss, from a tile passing the bottom, or from the song's completion. over
     * stays true until reset, which blocks both touches and resume. The music is paused only on a
     * fail.
     */
    private void finish(int progress, boolean fail) {
        over = true;
        running = false;
        pulseLeft = 0;
        removeCallbacks(frame);
        if (fail) {
            player.pause();
        }
        listener.onGameOver(score, progress, fail);
    }

    /**
     * Does nothing before the start or after the end, so lifecycle callbacks may call it in any
     * state.
     */
    public void pause() {
        if (running) {
            running = false;
            removeCallbacks(frame);
            player.pause();
        }
    }

    public void resume() {
        if (started && !running && !over) {
            running = true;
            // movedAt is reset so that the time spent paused does not count as movement on the
            // next frame.
            movedAt = SystemClock.uptimeMillis();
            player.start();
            postDelayed(frame, FRAME_MS);
        }
    }

    /** Ends the run and readies a fresh board. */
    public void stop() {
        removeCallbacks(frame);
        // Pauses only a player that is playing; seekTo(0) then rewinds the song for the new board.
        if (player.isPlaying()) {
            player.pause();
        }
        player.seekTo(0);
        reset();
        listener.onGameReset();
    }

    private void reset() {
        started = running = over = false;
        offset = 0;
        next = 0;
        score = 0;
        pulseLeft = 0;
        lanes.clear();
        invalidate();
    }

    /**
     * The player is null afterwards, so a new setup is needed before any other call on this view.
     */
    public void release() {
        removeCallbacks(frame);
        player.release();
        player = null;
    }

    /** A white flash of that strength, fading over that many frames. */
    public void pulse(float amount, int frames) {
        pulseAmount = amount;
        pulseFrames = frames;
        pulseLeft = frames;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the rows from the one at the bottom up to the first past the top edge. Example:
        // offset 2.3 draws rows 2 to 6, with row 2's bottom at height + 0.3 rows, partly below the
        // edge, and row 6 partly above the top.
        float laneWidth = getWidth() / (float) LANES;
        float rowHeight = getHeight() / (float) VISIBLE_ROWS;
        for (int row = (int) offset; row <= offset + VISIBLE_ROWS; row++) {
            float bottom = getHeight() - (row - offset) * rowHeight;
            int left = (int) (laneOf(row) * laneWidth);
            tile.setBounds(left, (int) (bottom - rowHeight), (int) (left + laneWidth), (int) bottom);
            // Touched rows are drawn faint at alpha 60; the rest are opaque.
            tile.setAlpha(row < next ? 60 : 255);
            tile.draw(canvas);
        }
        paint.setColor(Color.WHITE);
        // Three lines separate the four lanes; the outer edges get none.
        for (int lane = 1; lane < LANES; lane++) {
            canvas.drawLine(lane * laneWidth, 0, lane * laneWidth, getHeight(), paint);
        }
        if (pulseLeft > 0) {
            // The alpha fades linearly. Example: amount 0.5 over 10 frames with 4 left gives 255 *
            // 0.5 * 4 / 10 = 51. Only nextFrame counts frames down, so while paused the flash
            // holds its strength.
            paint.setColor(Color.argb((int) (255 * pulseAmount * pulseLeft / pulseFrames), 255, 255, 255));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}

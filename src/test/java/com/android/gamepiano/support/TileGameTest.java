/*
 * Tests GameActivity and TileView in Robolectric's fake main-looper time. Each test enters the
 * game with a hand-built Music, then taps the tile view through tap and play and lets time pass
 * with idle. Media players report a 3 s song, and binding MusicService returns the binder of a
 * real service instance. Coins, best scores and stars sit in static or stored state that tests set
 * or read directly.
 */
package com.android.gamepiano.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.gamepiano.AppActivity;
import com.android.gamepiano.AppConfig;
import com.android.gamepiano.DatabaseMusic.Music;
import com.android.gamepiano.GameActivity;
import com.android.gamepiano.MainActivity;
import com.android.gamepiano.MusicService;
import com.android.gamepiano.RawResources;
import com.beenuangdevs.musicgame.pianotiles.bts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The game as GameActivity joins it; the song lasts 3 s and rows pass at 2 a second. */
@RunWith(RobolectricTestRunner.class)
public class TileGameTest {
    /**
     * The best and stars keys below are "best" or "stars" followed by this id.
     */
    private static final int SONG = RawResources.d_bts_savage_love;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // MediaInfo(3000, 0): every data source lasts 3000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // bindService for MusicService then hands over the binder of a service set up here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
    }

    private ActivityController<GameActivity> enter() {
        Music music = new Music();
        music.id = SONG;
        music.title = "D Bts Savage Love";
        music.speed = 10f;
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                new Intent(app, GameActivity.class).putExtra("music", music)).setup();
        // idle(0) runs tasks already due, such as those posted while starting, without moving the
        // clock.
        idle(0);
        return controller;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Touches the bottom row, on the lowest untouched tile's lane or beside it. */
    private static void tap(GameActivity game, boolean onTile) {
        TileView tiles = game.findViewById(R.id.tileView);
        // When onTile is false the lane shifts one to the right, wrapping with % 4, so lane 3
        // becomes 0.
        int lane = (tiles.laneOf(tiles.next) + (onTile ? 0 : 1)) % 4;
        // x is the middle of the lane: with width 400, lane 1 gives 1.5 × 100 = 150; y is 7/8 of
        // the height.
        tiles.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (lane + 0.5f) * tiles.getWidth() / 4, tiles.getHeight() * 7 / 8f, 0));
    }

    /** Plays well for the given time, one tile each half second. */
    private static void play(GameActivity game, int millis) {
        // For 3000 ms, t runs through 0, 500 … 2500: six taps, each followed by half a second,
        // which is why a full song scores 6.
        for (int t = 0; t < millis; t += 500) {
            tap(game, true);
            idle(500);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits out the result message; the finish dialog then shows. */
    private static Dialog finishDialog() {
        // 3000 ms covers the result message, after which the latest dialog must be the finish
        // dialog.
        idle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void enteringCostsCoinsAndTheRewardedAdRefillsThem() {
        // Entering with 500 coins is expected to cost 100 and save 400 under preferences "Mykoin",
        // key "koin".
        GameActivity.coins = 500;
        enter();
        assertEquals(400, GameActivity.coins);
        assertEquals(400, app.getSharedPreferences("Mykoin", Context.MODE_PRIVATE).getInt("koin", 0));

        GameActivity.coins = 0;
        enter();
        // With no coins a dialog is offered; its positive button is expected to bring the balance
        // to 500 and save it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(500, GameActivity.coins);
        assertEquals(500, app.getSharedPreferences("Mykoin", Context.MODE_PRIVATE).getInt("koin", 0));
        GameActivity.coins = 0;
        // Running onCreate again is expected to reload the saved 500 into the static field.
        app.onCreate();
        assertEquals("the saved balance survives a restart", 500, GameActivity.coins);

        GameActivity.coins = 0;
        GameActivity broke = enter().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is expected to finish the game.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(broke.isFinishing());
    }

    @Test
    public void playingToTheSongsEndWinsWithThreeStars() {
        GameActivity game = enter().get();
        play(game, 3000);
        idle(100);
        assertEquals("GOOD JOB!", text(game.getWindow().getDecorView(), R.id.messageText));
        Dialog dialog = finishDialog();
        // Six good taps over the whole 3 s song are expected to give score 6, best 6 and three
        // stars.
        assertEquals("6", text(dialog.getWindow().getDecorView(), R.id.scoreText));
        assertEquals("Best Score: 6", text(dialog.getWindow().getDecorView(), R.id.bestScoreText));
        assertEquals(6, AppActivity.getInt("best" + SONG, 0));
        assertEquals(3, AppActivity.getInt("stars" + SONG, 0));
    }

    @Test
    public void aTouchBesideOrAMissedTileLoses() {
        GameActivity game = enter().get();
        // Five taps, at t = 0 … 2000, then one beside the tile: the round ends with "SO CLOSE!"
        // and two stars.
        play(game, 2500);
        tap(game, false);
        assertEquals("SO CLOSE!", text(game.getWindow().getDecorView(), R.id.messageText));
        Dialog dialog = finishDialog();
        assertEquals(2, AppActivity.getInt("stars" + SONG, 0));

        dialog.findViewById(R.id.retryButton).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // After the retry, one good tap and then 1.5 s without a tap lets a tile pass: "GAME
        // OVER!". Stars stay 2 and best stays 5, from the better first round.
        tap(game, true);
        idle(1500);
        assertEquals("GAME OVER!", text(game.getWindow().getDecorView(), R.id.messageText));
        finishDialog();
        assertEquals(2, AppActivity.getInt("stars" + SONG, 0));
        assertEquals(5, AppActivity.getInt("best" + SONG, 0));
    }

    @Test
    public void finishDialogButtonsAndAdNetworks() {
        // adSettings is shared static state, so it is put back in finally.
        String adSettings = AppConfig.adSettings;
        try {
            GameActivity game = enter().get();
            tap(game, false);
            tap(game, true);
            tap(game, false);
            Dialog dialog = finishDialog();
            // Under the default adSettings the native ad view is expected to show.
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.nativeAdView).getVisibility());
            dialog.findViewById(R.id.playAgainButton).performClick();
            idle(100);
            assertFalse(dialog.isShowing());

            // With "2", the banner container is expected to hold one view.
            AppConfig.adSettings = "2";
            tap(game, true);
            tap(game, false);
            dialog = finishDialog();
            assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.bannerContainer)).getChildCount());
            dialog.findViewById(R.id.homeButton).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
            assertTrue(game.isFinishing());

            // With "3", both the banner and the native ad are expected to be hidden.
            AppConfig.adSettings = "3";
            game = enter().get();
            tap(game, true);
            tap(game, false);
            dialog = finishDialog();
            assertEquals(View.GONE, dialog.findViewById(R.id.bannerContainer).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.nativeAdView).getVisibility());
        } finally {
            AppConfig.adSettings = adSettings;
        }
    }

    @Test
    public void theGameOutlivesItsMusicServiceAndUnbindsIt() {
        ActivityController<GameActivity> controller = enter();
        // Reports the service as gone; the game is still expected to reach its finish dialog.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
        tap(controller.get(), true);
        tap(controller.get(), false);
        finishDialog().findViewById(R.id.playAgainButton).performClick();
        controller.destroy();
        // Destroying the game is expected to unbind its one connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        // These service calls carry no assertions: the test passes as long as none of them throws,
        // after an error and with a data source that has no media info.
        MusicService failed = Robolectric.setupService(MusicService.class);
        failed.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        failed.onStartCommand(null, 0, 1);
        failed.pausePlayback();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        Robolectric.setupService(MusicService.class).onStartCommand(null, 0, 1);
    }

    @Test
    public void pausingFreezesTheTilesAndResumingGoesOn() {
        ActivityController<GameActivity> controller = enter();
        GameActivity game = controller.get();
        tap(game, true);
        controller.pause();
        // While paused, 2 s passes with no message, so no tile was missed.
        idle(2000);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.messageText).getVisibility());
        controller.resume();
        idle(400);
        tap(game, true);
        controller.pause();
        // Replay pressed while paused is expected to set the tiles moving again: 1.5 s without a
        // tap ends the round with "GAME OVER!".
        game.findViewById(R.id.replayButton).performClick();
        idle(1500);
        assertEquals("GAME OVER!", text(game.getWindow().getDecorView(), R.id.messageText));
    }
}

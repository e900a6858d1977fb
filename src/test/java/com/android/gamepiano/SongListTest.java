/*
 * Checks the song list of MainActivity, its consent dialog, favourites, locking and the About
 * screen under Robolectric. Rows are read from the list's inner column and tied back to raw
 * resource ids through their displayed title. Lock and favourite state is then read back from
 * LockDatabase, MusicDatabase and AppActivity's stored values. Consent is accepted before each
 * test so the list is reachable; the consent test overrides that.
 */
package com.android.gamepiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.gamepiano.DatabaseMusic.Music;
import com.android.gamepiano.database.LockDatabase;
import com.android.gamepiano.database.MusicDatabase;
import com.android.gamepiano.support.NameFormatter;
import com.beenuangdevs.musicgame.pianotiles.bts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {
    /**
     * Context shared by the database helpers, service checks and string lookups below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void acceptAds() {
        // Written before the activity is built, so MainActivity opens straight to the list;
        // consentDialogShowsUntilAccepted sets it back to false.
        AppActivity.putBoolean("ads_consent", true);
    }

    private static ViewGroup rows(Activity activity) {
        // This RecyclerView holds a single LinearLayout with one row per adapter item, so a
        // child's index is its list position.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int musicId(View row) throws IllegalAccessException {
        for (Field field : RawResources.class.getFields()) {
            if (NameFormatter.format(field.getName().replace("_", " ")).equals(text(row, R.id.titleText))) {
                return field.getInt(null);
            }
        }
        // A row whose title matches no field fails the test here.
        throw new AssertionError("no song " + text(row, R.id.titleText));
    }

    private String locked(int musicId) {
        LockDatabase lockDatabase = new LockDatabase(app);
        lockDatabase.open();
        // The "locked" column comes back as text, "true" or "false"; get(0) throws if no record
        // exists for the id.
        return lockDatabase.findByMusicId(musicId).get(0).locked;
    }

    @Test
    public void listShowsEverySongWithScoreStarsAndLocks() throws Exception {
        // Seeded before the activity is built so that row shows them; keys are "best" or "stars"
        // followed by the resource id.
        AppActivity.putInt("best" + RawResources.c_bts_permission_to_dance, 42);
        AppActivity.putInt("stars" + RawResources.c_bts_permission_to_dance, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building the list is expected to start the class named service.
        assertEquals(service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ViewGroup rows = rows(activity);
        // One row is expected per RawResources field.
        assertEquals(RawResources.class.getFields().length, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(String.valueOf(i + 1), text(row, R.id.numberText));
            assertEquals(i == 0 ? "Play" : "", text(row, R.id.play));
            // Only the first row is expected to show "Play" and be stored unlocked; every other
            // row is stored as "true".
            assertEquals(i == 0 ? "false" : "true", locked(musicId(row)));
            if (musicId(row) == RawResources.c_bts_permission_to_dance) {
                assertEquals("C Bts Permission To Dance", text(row, R.id.titleText));
                assertEquals("Best Score: 42", text(row, R.id.bestScoreText));
                // getCreatedFromResId names the drawable each ImageView was given: with 2 stars,
                // star2 is filled and star3 is a border.
                assertEquals(R.drawable.ic_star_fill, shadowOf(((ImageView) row.findViewById(R.id.star2)).getDrawable()).getCreatedFromResId());
                assertEquals(R.drawable.ic_star_border, shadowOf(((ImageView) row.findViewById(R.id.star3)).getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void consentDialogShowsUntilAccepted() {
        AppActivity.putBoolean("ads_consent", false);
        MainActivity declined = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Declining is expected to finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(declined.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A second launch shows the dialog again, since the flag is still false; accepting
        // dismisses it.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clears Robolectric's record of dialogs, so the null below shows that the third launch
        // opened none.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void favouriteBoxStoresAndRemovesTheSongAndFavouritesListsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third row, position 2, is used so the favourite isn't the first song.
        View row = rows(activity).getChildAt(2);
        int id = musicId(row);
        CheckBox box = row.findViewById(R.id.setFave);
        // The first click checks the box: one MusicDatabase record and "fave" plus the id equal to
        // "true" are expected.
        box.performClick();
        MusicDatabase musicDatabase = new MusicDatabase(app);
        musicDatabase.open();
        assertEquals(1, musicDatabase.findByMusicId(id).size());
        assertEquals("true", AppActivity.getString("fave" + id, "false"));

        // Built after the click so its list loads the favourite just stored.
        Activity favourites = Robolectric.buildActivity(FragmentFavor.class).setup().get();
        ViewGroup favouriteRows = rows(favourites);
        assertEquals(1, favouriteRows.getChildCount());
        assertEquals(text(row, R.id.titleText), text(favouriteRows.getChildAt(0), R.id.titleText));
        favourites.findViewById(R.id.btnHome).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

        // A second click on the same box unchecks it and is expected to remove both the record and
        // the flag.
        box.performClick();
        assertEquals(0, musicDatabase.findByMusicId(id).size());
        assertEquals("false", AppActivity.getString("fave" + id, "true"));
    }

    @Test
    public void playOpensTheGameAndUnlocksALockedSongAfterTheReward() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first row is unlocked, so Play is expected to start GameActivity with the song as a
        // Music parcelable under "music".
        rows(activity).getChildAt(0).findViewById(R.id.play).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(musicId(rows(activity).getChildAt(0)), ((Music) game.getParcelableExtra("music")).id);

        View locked = rows(activity).getChildAt(1);
        // The second row starts locked; after this click the game is still expected to start for
        // it, and its record to read "false".
        locked.findViewById(R.id.play).performClick();
        assertEquals(musicId(locked), ((Music) shadowOf(activity).getNextStartedActivity().getParcelableExtra("music")).id);
        assertEquals("false", locked(musicId(locked)));
        // Rebuilding MainActivity loads the list again, which must not lock the song again.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("stays unlocked when the list loads again", "false", locked(musicId(locked)));
    }

    @Test
    public void lockHoldsWhenNoRewardIsEarned() throws Exception {
        String rewardedAdId = AppConfig.rewardedAdId;
        // With an empty rewarded ad id, no reward can be earned; the old id is put back in finally
        // because AppConfig is shared static state.
        AppConfig.rewardedAdId = "";
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View locked = rows(activity).getChildAt(1);
            locked.findViewById(R.id.play).performClick();
            // Expected outcome: no game starts, the no_reward_ad toast shows and the song stays
            // locked.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(app.getString(R.string.no_reward_ad), ShadowToast.getTextOfLatestToast());
            assertEquals("true", locked(musicId(locked)));
        } finally {
            AppConfig.rewardedAdId = rewardedAdId;
        }
    }

    @Test
    public void aboutOpensAndBackStopsTheMenuMusicAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnAbout).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        Activity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // About is expected to put a single TextView holding about_text first in its content view.
        assertEquals(app.getString(R.string.about_text), ((TextView) ((ViewGroup) aboutActivity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

        // Back is expected to stop the service and finish the list.
        activity.onBackPressed();
        assertEquals(service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

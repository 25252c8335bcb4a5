/*
 * Tests PlayerActivity on its own, without the test server, since the activity needs only its
 * intent extras and YouTubePlayerView's player. That player records the video and position passed
 * to loadVideo and calls the fullscreen listener synchronously, so the tests read its state back
 * by reflection right away. Favourites are checked both through the activity's icons and directly
 * through dBFavourite.
 */
package com.ixnevik.dan.tdm.videos.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * It is built on the application the activities run in, so it reads the same database their
     * icons write.
     */
    private final dBFavourite db = new dBFavourite(RuntimeEnvironment.getApplication());

    /**
     * Every test passes an empty Bundle, so onCreate receives a saved state that is non-null but
     * empty.
     */
    private static ActivityController<PlayerActivity> open(String videoId, Bundle savedState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("title", "Title of " + videoId).putExtra("videoId", videoId)
                .putExtra("url", "http://127.0.0.1/thumbnails/" + videoId + "/medium.png");
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup(savedState);
    }

    private static YouTubePlayerView.Player player(PlayerActivity activity) {
        // Reads PlayerActivity's private player field, which is filled when the view's initialize
        // calls back.
        return ReflectionHelpers.getField(activity, "player");
    }

    private static int shownIcon(PlayerActivity activity) {
        // Exactly one icon is expected to be visible, so fav's visibility alone tells which one it
        // is.
        return activity.fav.getVisibility() == View.VISIBLE ? R.id.fav : R.id.unfav;
    }

    @Test
    public void playerShowsTheTitleAndLoadsTheVideoFromTheStartOrTheSavedPosition() {
        ActivityController<PlayerActivity> controller = open("abc", new Bundle());
        PlayerActivity activity = controller.get();
        assertEquals("Title of abc", ((TextView) activity.findViewById(R.id.Video_Title)).getText().toString());
        // A fresh start loads the intent's videoId at 0 ms.
        assertEquals("abc", player(activity).getVideoId());
        assertEquals(0, player(activity).getCurrentTimeMillis());

        // Moves the recorded position to 42 s, as if playback had gone on.
        player(activity).loadVideo("abc", 42000);
        // recreate saves state and builds a new activity. The new player starting at 42000 shows
        // that the position travelled through the saved bundle.
        controller.recreate();
        assertEquals(42000, player(controller.get()).getCurrentTimeMillis());

        // Called directly with a null provider; the failure must show the fixed toast below.
        activity.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        assertEquals("Oops..! Something went wrong, please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theIconsAddAndRemoveTheFavouriteRow() {
        PlayerActivity activity = open("abc", new Bundle()).get();
        // A video that is not yet in the table starts with the add icon shown.
        assertEquals(R.id.unfav, shownIcon(activity));
        activity.unFav.performClick();
        assertEquals(R.id.fav, shownIcon(activity));
        assertEquals("Content is Added to Favourites...", ShadowToast.getTextOfLatestToast());
        // idFound returns a cursor whose count is the number of rows with that id.
        assertEquals(1, db.idFound("abc").getCount());
        // A second activity for the same id reads the row and starts with the remove icon.
        assertEquals(R.id.fav, shownIcon(open("abc", new Bundle()).get()));

        activity.fav.performClick();
        assertEquals(R.id.unfav, shownIcon(activity));
        assertEquals("Content is Removed from Favourites...", ShadowToast.getTextOfLatestToast());
        // Removing the row deletes it from the table as well.
        assertEquals(0, db.idFound("abc").getCount());
    }

    @Test
    public void favouriteRowsAreFoundAndDeletedByTheirOwnIdAlone() {
        // With only rows a and b, deleteFavourite returns the number of rows removed: 0 for the
        // unknown id c and 1 for a.
        db.insertInFavourite("a", "A", "url a");
        db.insertInFavourite("b", "B", "url b");
        assertEquals(0, db.idFound("c").getCount());
        assertEquals(0, db.deleteFavourite("c"));
        assertEquals(1, db.deleteFavourite("a"));
        assertEquals(0, db.idFound("a").getCount());
        assertEquals(1, db.idFound("b").getCount());
        // A count of 1 also shows that no row from another test remains.
        assertEquals(1, db.getFavouriteList().getCount());
    }

    @Test
    public void thePlayersFullscreenControlSetsTheSystemUiFlags() {
        PlayerActivity activity = open("abc", new Bundle()).get();
        View decor = activity.getWindow().getDecorView();
        // The player's fullscreen call fires the listener the activity registered, and that
        // listener sets the decor view's flags.
        player(activity).setFullscreen(true);
        // Entering fullscreen means immersive mode with the status and navigation bars hidden.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility());
        player(activity).setFullscreen(false);
        // Leaving fullscreen shows the bars again but keeps the layout behind them with stable
        // insets.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, decor.getSystemUiVisibility());
    }

    @Test
    public void backWithNoAdLoadedFinishesAtOnce() {
        PlayerActivity activity = open("abc", new Bundle()).get();
        // With no ad loaded, back goes straight to finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

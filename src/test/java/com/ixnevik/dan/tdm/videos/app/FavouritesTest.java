/*
 * Drives Favourites through MainActivity. The list starts empty, a row written straight to
 * dBFavourite appears only after a pause and resume, and tapping the row opens PlayerActivity with
 * the row's fields.
 */
package com.ixnevik.dan.tdm.videos.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FavouritesTest extends AppTestBase {

    @Test
    public void favouritesListSavedRowsOnEveryResumeAndOpenThePlayer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        // Runs the pending fragment transaction, so the Favourites view exists before findViewById
        // is called.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.fav_recyclerview);
        // Relies on the database being empty when this test starts.
        assertEquals(0, list.getAdapter().getItemCount());

        // The url has spaces on both sides, but the url extra checked below has none, so it is
        // trimmed somewhere on its way to the intent.
        new dBFavourite(activity).insertInFavourite("abc", "A title", " http://127.0.0.1/abc.png ");
        // Favourites reads the table on resume, so the new row shows only after this cycle. The
        // same list view stays in place and is updated.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("A title", ((TextView) list.getChildAt(0).findViewById(R.id.home_title)).getText().toString());
        assertEquals("abc", ((TextView) list.getChildAt(0).findViewById(R.id.home_vid_Id)).getText().toString());

        // A click on the row's view starts the player without leaving the list.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A title", intent.getStringExtra("title"));
        assertEquals("abc", intent.getStringExtra("videoId"));
        // The trimmed url arrives as the url extra.
        assertEquals("http://127.0.0.1/abc.png", intent.getStringExtra("url"));
    }
}

/*
 * Runs Home inside a fresh MainActivity against the test server and reads Home's package-visible
 * fields directly to check loading, paging, pull-to-refresh and row taps. The server sends 50
 * videos and then 10 more, in the data file's order.
 */
package com.ixnevik.dan.tdm.videos.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class HomeTest extends AppTestBase {

    private MainActivity activity;

    /**
     * setup() runs create through resume, so MainActivity has already placed Home in the
     * container.
     */
    private Home startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (Home) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageShowsTitlesAndIdsWhileTheProgressBarShowsThenHides() throws Exception {
        Home home = startHome();
        // Catches the bar while the first request is still out, before any row has arrived.
        waitFor(() -> home.homeProgressBar.getVisibility() == View.VISIBLE);
        assertTrue(home.homeItemList.isEmpty());
        // Rows exist only after a layout pass that follows the adapter update.
        waitFor(() -> home.homeRecyclerView.getChildCount() > 0);
        // The bar is hidden once the answer has been handled.
        assertEquals(View.GONE, home.homeProgressBar.getVisibility());
        assertEquals(50, home.homeItemList.size());
        List<String[]> videos = videos();
        // Checking row 1 rather than row 0 shows that the rows keep the file's order.
        View row = home.homeRecyclerView.getChildAt(1);
        assertEquals(videos.get(1)[1], text(row, R.id.home_title));
        assertEquals(videos.get(1)[0], text(row, R.id.home_vid_Id));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTotalResults() throws Exception {
        Home home = startHome();
        waitFor(() -> home.homeRecyclerView.getChildCount() > 0);
        // Scrolling far past the end makes Home request the page after the one it holds.
        home.homeRecyclerView.scrollBy(0, 100000);
        // 50 + 10 = 60: the second page brings the file's rows 50 to 59.
        waitFor(() -> home.homeItemList.size() == 60);
        assertEquals(videos().get(59)[0], home.homeItemList.get(59).getSnippet().getResourceId().getVideoId());
        // The last page has no token: the one that led to it stays, and asking again appends nothing.
        assertEquals("P50", home.nextPageCode);
        // Waits for the adapter to catch up, so the next scroll reaches the real end at row 60.
        waitFor(() -> home.homeRecyclerView.getAdapter().getItemCount() == 60);
        home.homeRecyclerView.scrollBy(0, 100000);
        // settle gives any extra request time to arrive, and the size must still be 60.
        settle();
        assertEquals(60, home.homeItemList.size());
    }

    @Test
    public void refreshFetchesOnlyWhileTheListIsEmpty() throws Exception {
        // A closed port makes the first fetch fail, which leaves the list empty.
        System.setProperty("youtube.api.url", closedPortUrl());
        Home home = startHome();
        settle();
        assertTrue(home.homeItemList.isEmpty());
        // The listener is read by reflection, because SwipeRefreshLayout offers no public getter
        // for it.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(home.swipeRefresher, "mListener");
        System.setProperty("youtube.api.url", server.baseUrl());
        // Switching back to the server first means only a refresh from this point can succeed.
        refresh.onRefresh();
        // A second pull while that page is on its way asks for nothing more.
        refresh.onRefresh();
        waitFor(() -> home.homeItemList.size() == 50);
        // With rows already present, a pull only stops the spinner and fetches nothing.
        home.swipeRefresher.setRefreshing(true);
        refresh.onRefresh();
        assertFalse(home.swipeRefresher.isRefreshing());
        settle();
        // Still 50: neither the doubled pull nor the pull with rows present added a page.
        assertEquals(50, home.homeItemList.size());
    }

    @Test
    public void tappingARowOpensThePlayerWithTitleIdAndMediumThumbnail() throws Exception {
        Home home = startHome();
        waitFor(() -> home.homeRecyclerView.getChildCount() > 0);
        home.homeRecyclerView.getChildAt(0).performClick();
        // Robolectric records the intent instead of starting the player, and
        // getNextStartedActivity hands it over.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String[] video = videos().get(0);
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(video[1], intent.getStringExtra("title"));
        assertEquals(video[0], intent.getStringExtra("videoId"));
        // The url extra is the first video's medium thumbnail, ending thumbnails/<id>/medium.png.
        assertEquals(mediumThumbnail(video[0]), intent.getStringExtra("url"));
    }
}

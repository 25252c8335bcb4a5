/*
 * Drives SearchActivity's search box against the test server and checks the results list, the
 * progress bar, the error toasts and the player intent. The helpers walk the window's view tree to
 * find the SearchView. Submitting sets the query with submit set to true, as pressing the search
 * key would.
 */
package com.ixnevik.dan.tdm.videos.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestBase {

    private final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

    /**
     * A depth-first walk that returns the first SearchView it meets, or null when there is none.
     */
    private static SearchView find(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private SearchView searchView() {
        // Idles the main looper before the walk, so views from any posted work are in place.
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getWindow().getDecorView());
    }

    private void submit(String keyword) {
        // Passing true submits the query at once and fires the activity's query listener.
        searchView().setQuery(keyword, true);
    }

    @Test
    public void aKeywordListsOnlyTitlesThatHoldIt() throws Exception {
        // The action bar shows the up arrow.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        SearchView searchView = searchView();
        // The box starts expanded rather than as an icon.
        assertFalse(searchView.isIconified());
        assertEquals("Search a keyword...", searchView.getQueryHint().toString());
        // The server answers titles with "goals" or with "part"; the app keeps those with "goals part".
        submit("Goals PART");
        waitFor(() -> activity.rvSearch.getChildCount() > 0);
        // One row survives out of everything the server answered for either word.
        assertEquals(1, activity.searchItemList.size());
        View row = activity.rvSearch.getChildAt(0);
        assertEquals("Best Goals Part 1", ((TextView) row.findViewById(R.id.home_title)).getText().toString());
        // The bar is hidden once the results are shown.
        assertEquals(View.GONE, activity.searchProgress.getVisibility());
    }

    @Test
    public void scrollingWhileTheNextAnswerWaitsItsHalfSecondKeepsTheList() throws Exception {
        submit("part");
        waitFor(() -> activity.rvSearch.getChildCount() > 0);
        // The second answer arrives while rows from the first are still on screen.
        submit("part");
        // The answer is handled with the looper's clock held, so no layout pass comes before the scroll.
        waitFor(0, () -> activity.searchProgress.getVisibility() == View.VISIBLE);
        // This scroll happens during the wait, and the list must neither lose rows nor be cleared
        // by it.
        activity.rvSearch.scrollBy(0, 1000);
        waitFor(() -> activity.searchProgress.getVisibility() == View.GONE);
        // After the scroll, the list holds the second answer's 10 results.
        assertEquals(10, activity.searchItemList.size());
    }

    @Test
    public void anUnsuccessfulAnswerAndAFailedConnectionEachShowTheirToast() throws Exception {
        // An unknown path on the running server gets an error status, which Retrofit passes to
        // onResponse as unsuccessful rather than to onFailure.
        System.setProperty("youtube.api.url", server.baseUrl() + "missing/");
        submit("goals");
        // Counting the toasts tells the first message apart from the second.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("No match found...", ShadowToast.getTextOfLatestToast());
        // A refused connection reaches Retrofit's onFailure instead.
        System.setProperty("youtube.api.url", closedPortUrl());
        submit("goals");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Bad network connection..! Please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAResultOpensThePlayerWithTitleIdAndMediumThumbnail() throws Exception {
        submit("camping");
        waitFor(() -> activity.rvSearch.getChildCount() > 0);
        activity.rvSearch.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The expected id is looked up by title in the data file rather than assumed from
        // position.
        String videoId = videos().stream().filter(video -> video[1].equals("Camping Tips Part 1")).findFirst().get()[0];
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Camping Tips Part 1", intent.getStringExtra("title"));
        assertEquals(videoId, intent.getStringExtra("videoId"));
        assertEquals(mediumThumbnail(videoId), intent.getStringExtra("url"));
        // A result without a medium thumbnail hands on the default one.
        activity.searchItemList.get(0).getSnippet().getThumbnails().setMedium(null);
        // The same row, now without a medium thumbnail, is tapped again.
        activity.rvSearch.getChildAt(0).performClick();
        // The expected url is the medium one with medium replaced by default, ending
        // thumbnails/<id>/default.png.
        assertEquals(mediumThumbnail(videoId).replace("medium", "default"),
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}

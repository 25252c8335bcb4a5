/*
 * Uses the same server and waiting helpers as the tests. If no item arrives within 15 s, waitFor
 * throws an AssertionError, so a server or network problem ends the run instead of printing an
 * empty list.
 */
package com.ixnevik.dan.tdm.videos.app;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a user would here (see the README): the replacement API server runs on a free
 * loopback port (AppTestBase), Robolectric launches MainActivity, and once Home's first page has
 * arrived this prints what Home lists. Not one of the tests: run it with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Home home = (Home) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> !home.homeItemList.isEmpty());
        System.out.println("Home lists " + home.homeItemList.size() + " videos from " + server.baseUrl());
        for (HomeItem item : home.homeItemList) {
            // Each line holds the video id, two spaces, then the title.
            System.out.println(item.getSnippet().getResourceId().getVideoId() + "  " + item.getSnippet().getTitle());
        }
    }
}

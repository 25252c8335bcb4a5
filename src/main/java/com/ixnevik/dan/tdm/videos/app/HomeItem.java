/*
 * Gson model for one entry of a playlistItems response. It holds only the snippet, which carries
 * the title, the video ID and the thumbnails.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeItem {
    @Expose
    @SerializedName("snippet")
    private HomeSnippet snippet;

    public HomeSnippet getSnippet() {
        return snippet;
    }

    public void setSnippet(HomeSnippet snippet) {
        this.snippet = snippet;
    }

}

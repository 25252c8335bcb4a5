/*
 * Gson model for one search result, filled from the JSON keys "id" and "snippet".
 * SearchVideosAdapter reads each item's title, video id and thumbnails through it.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchItem {

    @SerializedName("id")
    @Expose
    private SearchId id;
    @SerializedName("snippet")
    @Expose
    private SearchSnippet snippet;

    public SearchId getSearchId() {
        return id;
    }

    public void setId(SearchId id) {
        this.id = id;
    }

    public SearchSnippet getSnippet() {
        return snippet;
    }

    public void setSnippet(SearchSnippet snippet) {
        this.snippet = snippet;
    }

}

/*
 * Unlike HomeSnippet it maps no resourceId, because a search result carries its video id in a
 * separate id object, SearchId. Its thumbnails map to SearchThumbnails.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a search result's snippet: its title and thumbnails.
 */
public class SearchSnippet {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("thumbnails")
    private SearchThumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public SearchThumbnails getThumbnails() {
        return thumbnails;
    }
}

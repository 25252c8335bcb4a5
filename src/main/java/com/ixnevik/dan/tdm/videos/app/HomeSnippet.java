/*
 * Gson nests resourceId and thumbnails as their own models, so a caller reaches the id through
 * getResourceId().getVideoId(). A nested object that is missing from the reply comes back null, so
 * that chain needs it present.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a playlist item's snippet: its title, the video it points at and its thumbnails.
 */
public class HomeSnippet {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("resourceId")
    private HomeResourceId resourceId;
    @Expose
    @SerializedName("thumbnails")
    private HomeThumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public HomeResourceId getResourceId() {
        return resourceId;
    }

    public HomeThumbnails getThumbnails() {
        return thumbnails;
    }
}

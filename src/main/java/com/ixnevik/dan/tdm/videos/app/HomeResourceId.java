/*
 * Gson reads videoId from a playlist item's resourceId object, and SearchId reuses this mapping
 * for a search result's id, so both reach the id through getVideoId.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the id of the video a playlist item points at.
 */
public class HomeResourceId {
    @Expose
    @SerializedName("videoId")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}

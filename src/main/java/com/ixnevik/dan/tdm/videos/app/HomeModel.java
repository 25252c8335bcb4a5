/*
 * Gson fills one page of playlist items from the reply. A caller lists getItems and passes
 * getNextPageToken back to fetch the following page.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a playlistItems response; nextPageToken is absent on the last page.
 */
public class HomeModel {
    @Expose
    @SerializedName("nextPageToken")
    private String nextPageToken;
    @Expose
    @SerializedName("pageInfo")
    private PageInfo pageInfo;
    @Expose
    @SerializedName("items")
    private List<HomeItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<HomeItem> getItems() {
        return items;
    }
}

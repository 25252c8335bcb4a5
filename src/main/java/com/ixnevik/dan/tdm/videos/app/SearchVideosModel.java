/*
 * Gson leaves items null when the reply has no items key, and it drops every other field of the
 * reply.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a search response; only items is mapped.
 */
public class SearchVideosModel {
    @Expose
    @SerializedName("items")
    private List<SearchItem> items;

    public List<SearchItem> getItems() {
        return items;
    }
}

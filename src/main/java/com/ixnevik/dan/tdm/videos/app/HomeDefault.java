/*
 * Gson fills url from the key of the same name, and getUrl returns null when the reply lacks that
 * key; every thumbnail size inherits both.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one thumbnail size; the other sizes, of home and search items alike, share it.
 */
public class HomeDefault {
    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}

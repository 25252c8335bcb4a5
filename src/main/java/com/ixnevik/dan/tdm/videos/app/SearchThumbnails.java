/*
 * Gson model for the "default", "medium" and "high" thumbnail entries. The field is named _default
 * because default is a Java keyword, and @SerializedName maps it back to its key.
 * SearchVideosAdapter prefers medium and falls back to default.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchThumbnails {

    @SerializedName("default")
    @Expose
    private SearchDefault _default;
    @SerializedName("medium")
    @Expose
    private SearchMedium medium;
    @SerializedName("high")
    @Expose
    private SearchHigh high;

    public SearchDefault getDefault() {
        return _default;
    }

    public void setDefault(SearchDefault _default) {
        this._default = _default;
    }

    public SearchMedium getMedium() {
        return medium;
    }

    public void setMedium(SearchMedium medium) {
        this.medium = medium;
    }

    public SearchHigh getHigh() {
        return high;
    }

    public void setHigh(SearchHigh high) {
        this.high = high;
    }

}

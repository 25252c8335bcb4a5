/*
 * Gson model of a thumbnails object with default, medium and high sizes. Home and AdapterHome read
 * only medium.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeThumbnails {
    @Expose
    @SerializedName("default")
    private HomeDefault _default;
    @Expose
    @SerializedName("medium")
    private HomeMedium medium;
    @Expose
    @SerializedName("high")
    private HomeHigh high;


    public HomeDefault getDefault() {
        return _default;
    }

    public void setDefault(HomeDefault _default) {
        this._default = _default;
    }

    public HomeMedium getMedium() {
        return medium;
    }

    public void setMedium(HomeMedium medium) {
        this.medium = medium;
    }

    public HomeHigh getHigh() {
        return high;
    }

    public void setHigh(HomeHigh high) {
        this.high = high;
    }

}

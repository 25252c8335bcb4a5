/*
 * Gson model of a response's pageInfo. Home compares totalResults with its loaded item count to
 * stop appending once every result is in.
 */
package com.ixnevik.dan.tdm.videos.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo {
    @Expose
    @SerializedName("totalResults")
    private Integer totalResults;

    public Integer getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(Integer totalResults) {
        this.totalResults = totalResults;
    }
}

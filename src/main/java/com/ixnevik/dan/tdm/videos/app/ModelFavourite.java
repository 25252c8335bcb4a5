/*
 * A plain holder for one favourites row: the constructor sets the values once and the getters read
 * them, with no null check or trimming here.
 */
package com.ixnevik.dan.tdm.videos.app;

/**
 * One favourite row: the video's id, title and thumbnail url.
 */
public class ModelFavourite {
    private String videoID;
    private String videoTitle;
    private String videoUrl;

    public ModelFavourite(String videoID, String videoTitle, String videoUrl) {
        this.videoID = videoID;
        this.videoTitle = videoTitle;
        this.videoUrl = videoUrl;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}

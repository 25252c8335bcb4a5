package com.ixnevik.dan.tdm.videos.app;

/**
 * Gson model for a search result's id; a video result carries videoId, mapped as HomeResourceId.
 */
public class SearchId extends HomeResourceId {
}

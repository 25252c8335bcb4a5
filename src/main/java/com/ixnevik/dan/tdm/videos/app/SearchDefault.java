package com.ixnevik.dan.tdm.videos.app;

/**
 * Gson model for one thumbnail size, mapped as HomeDefault.
 */
public class SearchDefault extends HomeDefault {
}

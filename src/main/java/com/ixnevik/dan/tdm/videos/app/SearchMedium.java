package com.ixnevik.dan.tdm.videos.app;

/**
 * Gson model for one thumbnail size, mapped as HomeDefault.
 */
public class SearchMedium extends HomeDefault {
}

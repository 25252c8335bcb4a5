/*
 * Gives a new Retrofit on every call, whose Gson converter maps the JSON replies onto the model
 * classes.
 */
package com.ixnevik.dan.tdm.videos.app;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the YouTube Data API. The system property youtube.api.url, when
 * set, points it at another server, such as the replacement in stubs/.
 */
public class ApiHelper {
    public static final String BASE_URL = "https://www.googleapis.com/youtube/v3/";

    public static Retrofit getRetrofitService() {
        // The property is read again on each call, so a change made between requests takes effect.
        // Retrofit rejects a base URL that does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("youtube.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

/*
 * Retrofit declaration of two GET requests against the base URL supplied by ApiHelper: a search
 * within a channel, and one page of playlist items. Each parameter is sent as a query parameter
 * under the name in its annotation.
 */
package com.ixnevik.dan.tdm.videos.app;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetApiService {
    @GET("search")
    Call<SearchVideosModel> getSearchedVideos(
            @Query("part") String part,
            @Query("channelId") String channelId,
            @Query("maxResults") int maxResults,
            @Query("key") String key,
            @Query("q") String q,
            @Query("type") String type
    );

    /**
     * pageToken selects the page. Home passes the token returned by the previous response.
     */
    @GET("playlistItems")

    Call<HomeModel> getHomeVideos(
            @Query("part") String part,
            @Query("playlistId") String playlistId,
            @Query("maxResults") int maxResults,
            @Query("key") String key,
            @Query("pageToken") String pageToken
    );

}

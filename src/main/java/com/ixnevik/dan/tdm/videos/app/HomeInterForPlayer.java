/*
 * Callback through which AdapterHome reports a tapped playlist item to its host.
 */
package com.ixnevik.dan.tdm.videos.app;

public interface HomeInterForPlayer {
    void getVideoData(HomeItem homeItem);
}

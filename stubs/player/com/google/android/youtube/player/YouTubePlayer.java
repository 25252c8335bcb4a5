// Stand-in for the YouTube Android Player API, which no registry serves: the player that a
// Provider hands to its OnInitializedListener. Compiled with the app; see the README.
package com.google.android.youtube.player;

/**
 * Declares only part of the real YouTubePlayer interface, which also has play, pause, seekToMillis
 * and more.
 */
public interface YouTubePlayer {

    void loadVideo(String videoId, int timeMillis);

    int getCurrentTimeMillis();

    void setOnFullscreenListener(OnFullscreenListener listener);

    /** The player's own fullscreen control; it tells the registered listener. */
    void setFullscreen(boolean fullscreen);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}

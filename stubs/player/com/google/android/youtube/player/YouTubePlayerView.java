// Stand-in for the YouTube Android Player API, which no registry serves: a black view whose
// player plays nothing; it remembers the video and position it was given. Compiled with the app;
// see the README.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Succeeds at once on the calling thread and ignores the developer key, whereas the real
        // view initializes asynchronously through the YouTube app and can report failure.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    public static class Player implements YouTubePlayer {
        private String videoId;
        private int timeMillis;
        private OnFullscreenListener fullscreenListener;

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            this.timeMillis = timeMillis;
        }

        public String getVideoId() {
            return videoId;
        }

        @Override
        public int getCurrentTimeMillis() {
            return timeMillis;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }
    }
}

// Stand-in for the YouTube Android Player API, which no registry serves: why a player could not
// be initialized. Compiled with the app; see the README.
package com.google.android.youtube.player;

/**
 * Only SERVICE_MISSING exists here; the real enum lists more reasons, such as SUCCESS and
 * INTERNAL_ERROR.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}

// Stand-in for the YouTube Android Player API: player initialization outcomes.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}

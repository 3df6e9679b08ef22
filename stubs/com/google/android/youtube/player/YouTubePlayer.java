// Stand-in for the YouTube Android Player API: the player interface and its listeners.
package com.google.android.youtube.player;

import java.util.List;

/**
 * Declares only part of the real interface: there are no cue, seek or single-video load methods,
 * and ErrorReason keeps just four of the real API's reasons.
 */
public interface YouTubePlayer {
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }

    enum ErrorReason {
        NETWORK_ERROR, NOT_PLAYABLE, INTERNAL_ERROR, UNKNOWN
    }

    void loadVideos(List<String> videoIds);

    void play();

    void pause();

    boolean isPlaying();

    void next();

    void previous();

    void release();

    void setFullscreen(boolean fullscreen);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlaylistEventListener(PlaylistEventListener listener);
}

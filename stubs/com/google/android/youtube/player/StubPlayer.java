// Stand-in for the YouTube Android Player API: a player that plays nothing; it keeps the loaded
// ids and a current index and reports each start to its listeners at once.
package com.google.android.youtube.player;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

class StubPlayer implements YouTubePlayer {
    private final List<String> ids = new ArrayList<>();
    private int index = -1;
    private boolean playing;
    private boolean released;
    boolean fullscreen;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private PlaylistEventListener playlistListener;

    private void check() {
        if (released) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }

    // step: 1 for next, -1 for previous, 0 for a fresh load.
    private void start(int step) {
        if (step > 0 && playlistListener != null) {
            playlistListener.onNext();
        } else if (step < 0 && playlistListener != null) {
            playlistListener.onPrevious();
        }
        // The real player reports onLoading before onLoaded and delivers its events
        // asynchronously. This stub never calls onLoading and fires onLoaded, onPlaying and
        // onVideoStarted synchronously inside the call.
        if (stateListener != null) {
            stateListener.onLoaded(ids.get(index));
        }
        play();
        if (stateListener != null) {
            stateListener.onVideoStarted();
        }
    }

    @Override
    public void loadVideos(List<String> videoIds) {
        check();
        ids.clear();
        ids.addAll(videoIds);
        index = ids.isEmpty() ? -1 : 0;
        if (index == 0) {
            start(0);
        }
    }

    @Override
    public void play() {
        check();
        playing = true;
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
    }

    @Override
    public void pause() {
        check();
        playing = false;
        if (playbackListener != null) {
            playbackListener.onPaused();
        }
    }

    @Override
    public boolean isPlaying() {
        check();
        return playing;
    }

    @Override
    public void next() {
        check();
        if (index < 0 || index + 1 >= ids.size()) {
            throw new NoSuchElementException();
        }
        // Videos never end here, so onVideoEnded and onPlaylistEnded are never sent, unlike the
        // real player at the end of a video or list.
        index++;
        start(1);
    }

    @Override
    public void previous() {
        check();
        if (index <= 0) {
            throw new NoSuchElementException();
        }
        index--;
        start(-1);
    }

    @Override
    public void release() {
        check();
        released = true;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        check();
        this.fullscreen = fullscreen;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        check();
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        check();
        playbackListener = listener;
    }

    @Override
    public void setPlaylistEventListener(PlaylistEventListener listener) {
        check();
        playlistListener = listener;
    }
}

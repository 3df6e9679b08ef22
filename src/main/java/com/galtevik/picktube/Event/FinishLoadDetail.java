package com.galtevik.picktube.Event;

import com.galtevik.picktube.Models.Videos;

import java.util.List;

/**
 * Posted when the video list has its titles and thumbnails, in the order of the list shown.
 */
public class FinishLoadDetail {
    private final List<Videos> videolist;

    public FinishLoadDetail(List<Videos> videolist) {
        this.videolist = videolist;
    }

    public List<Videos> getVideolist() {
        return videolist;
    }
}

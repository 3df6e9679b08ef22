package com.galtevik.picktube.Event;

/**
 * Posted when a row of the video list is tapped.
 */
public class onVideoClicked {
    private final int adapterPosition;

    public onVideoClicked(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}

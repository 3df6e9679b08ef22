/*
 * Room entity for one video; each video is one row, keyed by its id.
 */
package com.galtevik.picktube.Models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A video; videourl holds the YouTube video id. Title and imageUrl start empty, not null.
 */
@Entity
public class Videos {
    /**
     * Primary key, so a video id is stored once.
     */
    @PrimaryKey
    @NonNull
    private String videourl = "";
    /**
     * Starts non-null because DialogHelper calls isEmpty() on it to find videos that still need
     * details; setTitle(null) would make that call throw.
     */
    private String Title = "";
    private String imageUrl = "";

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

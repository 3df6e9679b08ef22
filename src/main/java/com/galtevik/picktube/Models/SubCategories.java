/*
 * Room entity for one sub-category. Its mapping works like Categories: private fields go through
 * their getters and setters, and IsSelected is mapped directly.
 */
package com.galtevik.picktube.Models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A sub-category, shown as a chip. A playlist sub-category takes its videos from the YouTube
 * playlist playlistid.
 */
@Entity
public class SubCategories {
    /**
     * Primary key, initialized so that it is never null before setId; the table has one row per
     * Id.
     */
    @PrimaryKey
    @NonNull
    private String Id = "";
    private String name;
    /**
     * A primitive, so its column is INTEGER NOT NULL and reads back as false when it was never
     * set.
     */
    private boolean playlist;
    private String playlistid;
    public boolean IsSelected;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPlaylist() {
        return playlist;
    }

    public void setPlaylist(boolean playlist) {
        this.playlist = playlist;
    }

    public String getPlaylistid() {
        return playlistid;
    }

    public void setPlaylistid(String playlistid) {
        this.playlistid = playlistid;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }
}

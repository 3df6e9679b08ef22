/*
 * Room entity for one category. Room maps each private field through its getter and setter, and
 * maps the public IsSelected directly, to columns of the same names.
 */
package com.galtevik.picktube.Models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A category, shown as a tab. Firebase fills F_name, L_name and imageurl; Id is the node's key.
 */
@Entity
public class Categories {
    @PrimaryKey
    @NonNull
    private String Id = "";
    private String F_name;
    private String L_name;
    private String imageurl;
    /**
     * Whether the tab is selected, stored as INTEGER NOT NULL.
     */
    public boolean IsSelected;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getF_name() {
        return F_name;
    }

    public void setF_name(String f_name) {
        F_name = f_name;
    }

    public String getL_name() {
        return L_name;
    }

    public void setL_name(String l_name) {
        L_name = l_name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean selected) {
        IsSelected = selected;
    }
}

/*
 * Models one tab with a type code, a name, a selected flag, an optional Fragment and a width,
 * built on ObservableItem. Only setSelected calls notifyChange; the other setters and direct
 * writes to the public fields do not.
 */
package com.dorratra.eSportsDorraTra.model;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import unnamed.ObservableItem;

public class TabItem extends ObservableItem {

    /**
     * Every tab starts with this width; the Fragment constructor keeps it and the width
     * constructor replaces it.
     */
    public static final float DEFAULT_WIDTH = 1.0f;

    @Expose
    @SerializedName("fragment")
    public Fragment fragment;
    @Expose
    @SerializedName("isSelected")
    public boolean isSelected;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("type")
    public int type;
    private float width = DEFAULT_WIDTH;

    public TabItem(int type, String name, boolean isSelected, float width) {
        this.type = type;
        this.name = name;
        this.isSelected = isSelected;
        this.width = width;
    }

    /**
     * A tab made with the other constructor has a null fragment until setFragment runs.
     */
    public TabItem(int type, String name, boolean isSelected, Fragment fragment) {
        this.type = type;
        this.name = name;
        this.isSelected = isSelected;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the flag before calling notifyChange, so anything reacting to the change reads the
     * new value through isSelected.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyChange();
    }

    public void setType(int type) {
        this.type = type;
    }
}

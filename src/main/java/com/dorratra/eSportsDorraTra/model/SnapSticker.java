/*
 * Has the same shape as Snap, but its list holds StickerCategoryList items, read by Gson from the
 * backgroundImages, mGravity and mText keys. Gravity and the list are fixed once built; only the
 * text has a setter.
 */
package com.dorratra.eSportsDorraTra.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnapSticker {
    @Expose
    @SerializedName("backgroundImages")
    private ArrayList<StickerCategoryList> backgroundImages;
    @Expose
    @SerializedName("mGravity")
    private int mGravity;
    @Expose
    @SerializedName("mText")
    private String mText;

    /**
     * Keeps the caller's list itself, so later edits to that list show through
     * getBackgroundImages.
     */
    public SnapSticker(int gravity, String text, ArrayList<StickerCategoryList> bgImages) {
        this.mGravity = gravity;
        this.mText = text;
        this.backgroundImages = bgImages;
    }

    public ArrayList<StickerCategoryList> getBackgroundImages() {
        return this.backgroundImages;
    }

    public int getGravity() {
        return this.mGravity;
    }

    public String getText() {
        return this.mText;
    }

    public void setText(String text) {
        this.mText = text;
    }
}

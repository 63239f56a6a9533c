/*
 * Bundles a text and a gravity int with a list of CategoryList items, which Gson maps from the
 * backgroundImages, mGravity and mText keys. Only the text can change after construction, since
 * gravity and the list have no setters.
 */
package com.dorratra.eSportsDorraTra.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snap {
    @Expose
    @SerializedName("backgroundImages")
    private ArrayList<CategoryList> backgroundImages;
    @Expose
    @SerializedName("mGravity")
    private int mGravity;
    @Expose
    @SerializedName("mText")
    private String mText;

    /**
     * Stores the caller's list itself, without copying, and accepts null.
     */
    public Snap(int gravity, String text, ArrayList<CategoryList> bgImages) {
        this.mGravity = gravity;
        this.mText = text;
        this.backgroundImages = bgImages;
    }

    public ArrayList<CategoryList> getBackgroundImages() {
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

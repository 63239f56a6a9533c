package com.dorratra.eSportsDorraTra.model;

import java.util.ArrayList;

import unnamed.Exposed;
import unnamed.JsonKey;

/**
 * Stores a gravity value, a text and a list of background categories. Gravity has no setter, so it
 * is fixed once built.
 */
public class Snap {
    @Exposed
    @JsonKey("backgroundImages")
    private ArrayList<CategoryList> backgroundImages;
    @Exposed
    @JsonKey("mGravity")
    private int mGravity;
    @Exposed
    @JsonKey("mText")
    private String mText;

    public Snap(int gravity, String text, ArrayList<CategoryList> bgImages) {
        this.mGravity = gravity;
        this.mText = text;
        // The list is stored by reference, not copied.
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

package com.dorratra.eSportsDorraTra.model;

import java.util.ArrayList;

import unnamed.Exposed;
import unnamed.JsonKey;

/**
 * The sticker counterpart of Snap. It holds StickerCategoryList items instead of CategoryList, and
 * gravity is fixed once built.
 */
public class SnapSticker {
    @Exposed
    @JsonKey("backgroundImages")
    private ArrayList<StickerCategoryList> backgroundImages;
    @Exposed
    @JsonKey("mGravity")
    private int mGravity;
    @Exposed
    @JsonKey("mText")
    private String mText;

    public SnapSticker(int gravity, String text, ArrayList<StickerCategoryList> bgImages) {
        this.mGravity = gravity;
        this.mText = text;
        // The list is stored by reference, not copied.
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

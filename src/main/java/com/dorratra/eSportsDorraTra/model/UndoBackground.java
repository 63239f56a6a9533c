/*
 * Holds two nullable strings that Gson or Java serialization can save with an undo step. There are
 * no getters, so serialization reads the fields directly.
 */
package com.dorratra.eSportsDorraTra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The canvas background kept with an undo snapshot (StickerData).
 */
public class UndoBackground implements Serializable {
    @Expose
    @SerializedName("background_image")
    private String background_image;

    @Expose
    @SerializedName("background_color")
    private String background_color;

    /**
     * An unset field stays null, and Gson by default omits null fields when writing.
     */
    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }
}

/*
 * Wraps the JSON key thumbnail_bg as a list of MainBG entries for Gson. The public field, its
 * getter and its setter all share the same reference.
 */
package com.dorratra.eSportsDorraTra.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoBG {
    @Expose
    @SerializedName("thumbnail_bg")
    public ArrayList<MainBG> thumbnail_bg;

    public ArrayList<MainBG> getThumbnail_bg() {
        return this.thumbnail_bg;
    }

    public void setThumbnail_bg(ArrayList<MainBG> thumbnail_bg) {
        this.thumbnail_bg = thumbnail_bg;
    }
}

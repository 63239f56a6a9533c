/*
 * Gson fills data from the "data" key and leaves it null when the answer lacks that key.
 */
package com.dorratra.eSportsDorraTra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's answer for one template: its data list holds the template.
 */
public class LogoInfo {
    @Expose
    @SerializedName("data")
    private ArrayList<LogoCo> data;

    public ArrayList<LogoCo> getData() {
        return data;
    }
}

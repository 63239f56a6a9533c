/*
 * Gson fills data from the "data" key and leaves it null when the answer lacks it; getData hands
 * out that same list.
 */
package com.dorratra.eSportsDorraTra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's template list: one entry per category, each with its templates.
 */
public class LogoWithList {

    @Expose
    @SerializedName("data")
    private List<LogoDataList> data;

    public List<LogoDataList> getData() {
        return data;
    }
}

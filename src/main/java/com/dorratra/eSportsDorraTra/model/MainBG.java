/*
 * Groups a list of background images under one category with an id and a name, which Gson maps
 * from the category_id, category_list and category_name keys. The list is held by reference, so
 * changes made to the list returned by the getter show up in this object.
 */
package com.dorratra.eSportsDorraTra.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainBG {

    @Expose
    @SerializedName("category_id")
    public int category_id;
    @Expose
    @SerializedName("category_list")
    public ArrayList<BackgroundImage> category_list;
    @Expose
    @SerializedName("category_name")
    public String category_name;

    /**
     * Takes the id, then the name, then the list, unlike the field order; the list is stored as
     * given and may be null.
     */
    public MainBG(int category_id, String category_name, ArrayList<BackgroundImage> category_list) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.category_list = category_list;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public ArrayList<BackgroundImage> getCategory_list() {
        return this.category_list;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_list(ArrayList<BackgroundImage> category_list) {
        this.category_list = category_list;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}

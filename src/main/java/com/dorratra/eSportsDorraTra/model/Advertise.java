package com.dorratra.eSportsDorraTra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's lists: a background category (Thumbnail) and a sticker category (ThumbnailSticker).
 */
public class Advertise {

    public static class Thumbnail {
        @SerializedName("category_name")
        @Expose
        private String categoryName;

        @SerializedName("category_list")
        @Expose
        private ArrayList<CategoryList> categoryList;

        public String getCategoryName() {
            return categoryName;
        }

        public ArrayList<CategoryList> getCategoryList() {
            return categoryList;
        }
    }

    public static class ThumbnailSticker {
    }
}

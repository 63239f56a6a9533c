/*
 * Gson fills these classes from the server's JSON by the keys in @SerializedName, and the classes
 * only read the values back through getters. A key the answer lacks leaves its field at Java's
 * default. So a missing flag reads as 0, meaning no ads, and a missing ad id or list reads as
 * null.
 */
package com.dorratra.eSportsDorraTra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's ad settings (flag 0 no ads, 1 AdMob, other Audience Network, and the ad unit ids), and
 * its lists: a background category (Thumbnail) and a sticker category (ThumbnailSticker).
 */
public class Advertise {

    @SerializedName("flag")
    @Expose
    private int flag;

    @SerializedName("admob_intertial")
    @Expose
    private String admobIntertial;

    @SerializedName("facebook_intertial")
    @Expose
    private String facebookIntertial;

    @SerializedName("admob_native")
    @Expose
    private String admobNative;

    @SerializedName("facebook_native")
    @Expose
    private String facebookNative;

    public int getFlag() {
        return flag;
    }

    public String getAdmobIntertial() {
        return admobIntertial;
    }

    public String getFacebookIntertial() {
        return facebookIntertial;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public String getFacebookNative() {
        return facebookNative;
    }

    /**
     * A background category: a name and its CategoryList entries.
     */
    public static class Thumbnail {
        @SerializedName("category_name")
        @Expose
        private String categoryName;

        /**
         * Null when the answer lacks the key.
         */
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

    /**
     * Uses the same keys as Thumbnail, but its entries parse as StickerCategoryList.
     * StickerApi.getStickers returns a list of these, and StickerImageActivity caches and shows
     * them.
     */
    public static class ThumbnailSticker {
        @SerializedName("category_name")
        @Expose
        private String categoryName;

        @SerializedName("category_list")
        @Expose
        private ArrayList<StickerCategoryList> categoryList;

        public String getCategoryName() {
            return categoryName;
        }

        public ArrayList<StickerCategoryList> getCategoryList() {
            return categoryList;
        }
    }
}

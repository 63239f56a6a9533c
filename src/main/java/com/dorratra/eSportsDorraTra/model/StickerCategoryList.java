/*
 * Describes one sticker with an id, a thumbnail string and an image string, filled by Gson from
 * the stiker_thumb, id and stiker_image keys and passed between Android components as a
 * Parcelable. Both parceling directions use the order thumb, id, image. The only constructor takes
 * a Parcel.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StickerCategoryList implements Parcelable {
    /**
     * The framework uses this to unparcel, and each instance comes from the Parcel constructor.
     */
    public static final Creator<StickerCategoryList> CREATOR = new Creator<StickerCategoryList>() {
        public StickerCategoryList createFromParcel(Parcel parcel) {
            return new StickerCategoryList(parcel);
        }

        public StickerCategoryList[] newArray(int size) {
            return new StickerCategoryList[size];
        }
    };
    @Expose
    @SerializedName("stiker_thumb")
    private String bgThumb;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("stiker_image")
    private String bgImage;

    /**
     * Reads thumb, id and image in that order to match writeToParcel, so a change to one side must
     * be mirrored on the other.
     */
    public StickerCategoryList(Parcel parcel) {
        this.bgThumb = parcel.readString();
        this.id = parcel.readString();
        this.bgImage = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getBgImage() {
        return this.bgImage;
    }

    public String getBgThumb() {
        return this.bgThumb;
    }

    public String getId() {
        return this.id;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBgThumb(String bgThumb) {
        this.bgThumb = bgThumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Quotes each field in single quotes; a thumb of "a", an id of "7" and an image of "b" give
     * CategoryList{bg_thumb = 'a',id = '7',bg_image = 'b'}, and a null field prints as 'null'.
     */
    public String toString() {
        return "CategoryList{bg_thumb = '" + this.bgThumb + '\'' + ",id = '" + this.id + '\'' + ",bg_image = '" + this.bgImage + '\'' + "}";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.bgThumb);
        parcel.writeString(this.id);
        parcel.writeString(this.bgImage);
    }
}

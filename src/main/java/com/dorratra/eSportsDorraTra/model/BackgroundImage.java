/*
 * Describes one background image by id, category name, thumbnail URL and full image URL. Gson
 * fills it from JSON, and Android can pass it between components as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order, the int first and then three strings,
 * because a Parcel is read back by position.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BackgroundImage implements Parcelable {
    @SerializedName("category_name")
    @Expose
    public String category_name;

    @SerializedName("thumb_url")
    @Expose
    public String thumb_url;
    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("image_url")
    @Expose
    public String image_url;

    /**
     * The Android runtime uses this to rebuild instances; createFromParcel hands the work to the
     * Parcel constructor.
     */
    public static final Creator<BackgroundImage> CREATOR = new Creator<BackgroundImage>() {
        @Override
        public BackgroundImage createFromParcel(Parcel source) {
            return new BackgroundImage(source);
        }

        @Override
        public BackgroundImage[] newArray(int size) {
            return new BackgroundImage[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote: id, category_name, thumb_url, image_url.
     * Swapping two reads would silently put one URL into another's field.
     */
    public BackgroundImage(Parcel in) {
        this.id = in.readInt();

        this.category_name = in.readString();
        this.thumb_url = in.readString();
        this.image_url = in.readString();
    }

    /**
     * The argument order differs from the parcel order: thumb_url comes before image_url, and
     * category_name is last.
     */
    public BackgroundImage(int id, String thumb_url, String image_url, String category_name) {
        this.id = id;
        this.thumb_url = thumb_url;
        this.image_url = image_url;
        this.category_name = category_name;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);

        dest.writeString(category_name);
        dest.writeString(thumb_url);
        dest.writeString(image_url);
    }
}

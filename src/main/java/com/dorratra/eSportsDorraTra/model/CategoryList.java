/*
 * Holds one category entry made of a thumbnail path, an id and a background image path. Gson
 * parses these from bg_thumb, id and bg_image, and Android passes the entry between components as
 * a Parcelable. All three fields are strings, so the parcel is three writeString calls that the
 * Parcel constructor reads back in the same order.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryList implements Parcelable {
    @SerializedName("bg_thumb")
    @Expose
    private String bg_thumb;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("bg_image")
    @Expose
    private String bg_image;

    /**
     * The only constructor. It reads bg_thumb, id and bg_image in the order writeToParcel writes
     * them.
     */
    public CategoryList(Parcel in) {
        bg_thumb = in.readString();
        id = in.readString();
        bg_image = in.readString();
    }

    public static final Creator<CategoryList> CREATOR = new Creator<CategoryList>() {
        @Override
        public CategoryList createFromParcel(Parcel in) {
            return new CategoryList(in);
        }

        @Override
        public CategoryList[] newArray(int size) {
            return new CategoryList[size];
        }
    };

    public String getBgThumb ()
    {
        return bg_thumb;
    }

    public void setBgThumb (String bg_thumb)
    {
        this.bg_thumb = bg_thumb;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public void setBgImage(String bg_image) {
        this.bg_image = bg_image;
    }

    public String getBgImage() {
        return this.bg_image;
    }

    @Override
    public String toString()
    {
        return "CategoryList{" +
                "bg_thumb = '" + bg_thumb + '\'' +
                ",id = '" + id + '\'' +
                ",bg_image = '" + bg_image + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a null string and read back as null, so missing JSON values
     * survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(bg_thumb);
        parcel.writeString(id);
        parcel.writeString(bg_image);
    }
}

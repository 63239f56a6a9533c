/*
 * Gson fills the nine fields from a template's sticker JSON, and the Parcel constructor and
 * writeToParcel carry them as nine strings in one fixed order. No value is parsed here, so whoever
 * reads a position, size or colour converts the string and has to cope with null for a missing
 * key.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sticker layer of a server template; every value comes as a string. st_image is the image's
 * path on the server until DownloadActivity replaces it with the downloaded file's path.
 */
public class Sticker_info implements Parcelable {
    /**
     * LogoCo's Parcel constructor passes this to createTypedArrayList to rebuild each sticker
     * layer.
     */
    public static final Creator<Sticker_info> CREATOR = new Creator<Sticker_info>() {
        public Sticker_info createFromParcel(Parcel parcel) {
            return new Sticker_info(parcel);
        }

        public Sticker_info[] newArray(int size) {
            return new Sticker_info[size];
        }
    };

    @Expose
    @SerializedName("st_x_pos")
    private String st_x_pos;

    @Expose
    @SerializedName("st_y_pos")
    private String st_y_pos;

    @Expose
    @SerializedName("st_width")
    private String st_width;

    @Expose
    @SerializedName("st_height")
    private String st_height;

    @Expose
    @SerializedName("st_order")
    private String st_order;

    @Expose
    @SerializedName("st_color")
    private String st_color;

    @Expose
    @SerializedName("st_hue")
    private String st_hue;

    @Expose
    @SerializedName("st_image")
    private String st_image;

    @Expose
    @SerializedName("lock_unlock")
    private String lockUnlock;


    /**
     * The reads must follow writeToParcel's order exactly. Reading st_y_pos before st_x_pos would
     * swap the two positions, and a field added on only one side shifts every later value by one.
     */
    public Sticker_info(Parcel parcel) {
        st_x_pos = parcel.readString();
        st_y_pos = parcel.readString();
        st_width = parcel.readString();
        st_height = parcel.readString();
        st_order = parcel.readString();
        st_color = parcel.readString();
        st_hue = parcel.readString();
        st_image = parcel.readString();
        lockUnlock = parcel.readString();
    }

    /**
     * 0 means no file descriptors are in the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(st_x_pos);
        parcel.writeString(st_y_pos);
        parcel.writeString(st_width);
        parcel.writeString(st_height);
        parcel.writeString(st_order);
        parcel.writeString(st_color);
        parcel.writeString(st_hue);
        // st_image is written as it stands at that moment, so a path set by setSt_image survives
        // the Parcel.
        parcel.writeString(st_image);
        parcel.writeString(lockUnlock);
    }

    public String getSt_x_pos() {
        return st_x_pos;
    }

    public String getSt_y_pos() {
        return st_y_pos;
    }

    public String getSt_width() {
        return st_width;
    }

    public String getSt_height() {
        return st_height;
    }

    public String getSt_order() {
        return st_order;
    }

    public String getSt_color() {
        return st_color;
    }

    public String getSt_hue() {
        return st_hue;
    }

    public String getSt_image() {
        return st_image;
    }

    /**
     * This is the only setter; every other value stays as it was parsed or unparcelled.
     */
    public void setSt_image(String st_image) {
        this.st_image = st_image;
    }

    public String getLockUnlock() {
        return lockUnlock;
    }
}

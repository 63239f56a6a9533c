/*
 * Holds one thumbnail entry (an int id, a thumbnail string and a ratio string) that Gson fills
 * from JSON keys of the same names and that Android can pass between components as a Parcelable.
 * The Parcel constructor and writeToParcel must keep the same field order: the int id, then thumb,
 * then ratio.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoThumbFull implements Parcelable {

    @Expose
    @SerializedName("post_id")
    public int post_id;
    @Expose
    @SerializedName("post_thumb")
    public String post_thumb;
    @Expose
    @SerializedName("ratio")
    public String ratio;

    /**
     * Rebuilds instances through the Parcel constructor; newArray gives an array of nulls for the
     * framework to fill.
     */
    public static final Creator<LogoThumbFull> CREATOR = new Creator<LogoThumbFull>() {
        @Override
        public LogoThumbFull createFromParcel(Parcel in) {
            return new LogoThumbFull(in);
        }

        @Override
        public LogoThumbFull[] newArray(int size) {
            return new LogoThumbFull[size];
        }
    };

    /**
     * Leaves the id at 0 and both strings null until the setters or Gson assign them.
     */
    public LogoThumbFull() {
    }

    /**
     * Reads in the exact order writeToParcel writes, so swapping the two string reads would
     * silently exchange thumb and ratio.
     */
    public LogoThumbFull(Parcel in) {
        post_id = in.readInt();
        post_thumb = in.readString();
        ratio = in.readString();
    }

    public int getPost_id() {
        return post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }

    public String getRatio() {
        return ratio;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setPost_thumb(String post_thumb) {
        this.post_thumb = post_thumb;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(post_id);
        dest.writeString(post_thumb);
        dest.writeString(ratio);
    }
}

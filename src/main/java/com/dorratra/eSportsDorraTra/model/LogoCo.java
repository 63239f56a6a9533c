/*
 * Gson fills a LogoCo from a server template's JSON, and Parcelable lets it be written to a Parcel
 * and rebuilt from one. writeToParcel and the Parcel constructor must handle the five fields in
 * the same order, including the two layer lists, which go through their own CREATORs.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One server template: its id, ratio ("w:h"), background image and its text and sticker layers.
 * back_image is the image's URL until DownloadActivity replaces it with the downloaded file's path.
 */
public class LogoCo implements Parcelable {
    /**
     * The platform uses this to rebuild LogoCo objects and arrays from a Parcel.
     */
    public static final Creator<LogoCo> CREATOR = new Creator<LogoCo>() {
        public LogoCo createFromParcel(Parcel parcel) {
            return new LogoCo(parcel);
        }

        public LogoCo[] newArray(int size) {
            return new LogoCo[size];
        }
    };

    @Expose
    @SerializedName("post_id")
    private String post_id;

    @Expose
    @SerializedName("ratio")
    private String ratio;

    @Expose
    @SerializedName("back_image")
    private String back_image;

    @Expose
    @SerializedName("text_info")
    private ArrayList<Text_info> text_info;

    @Expose
    @SerializedName("sticker_info")
    private ArrayList<Sticker_info> sticker_info;

    /**
     * Gson sets the fields directly and bypasses this constructor.
     */
    public LogoCo(Parcel parcel) {
        post_id = parcel.readString();
        ratio = parcel.readString();
        back_image = parcel.readString();
        // A list written as null comes back as null.
        text_info = parcel.createTypedArrayList(Text_info.CREATOR);
        sticker_info = parcel.createTypedArrayList(Sticker_info.CREATOR);
    }

    /**
     * 0 means no file descriptors are inside.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(post_id);
        parcel.writeString(ratio);
        parcel.writeString(back_image);
        // Each element is written without its class name, so reading it back needs the matching
        // CREATOR.
        parcel.writeTypedList(text_info);
        parcel.writeTypedList(sticker_info);
    }

    public String getPost_id() {
        return post_id;
    }

    public String getRatio() {
        return ratio;
    }

    public String getBack_image() {
        return back_image;
    }

    /**
     * The setters replace the field in place; the lists are stored as given, not copied.
     */
    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public ArrayList<Text_info> getText_info() {
        return text_info;
    }

    public void setText_info(ArrayList<Text_info> text_info) {
        this.text_info = text_info;
    }

    public ArrayList<Sticker_info> getSticker_info() {
        return sticker_info;
    }

    public void setSticker_info(ArrayList<Sticker_info> sticker_info) {
        this.sticker_info = sticker_info;
    }
}

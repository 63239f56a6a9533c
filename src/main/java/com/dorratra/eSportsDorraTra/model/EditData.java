/*
 * Bundles a background string, a category id, a loadUserFrame flag, a position, a my_temp string
 * and three lists of LogoCo and StickerData items. Gson fills the five annotated fields from JSON.
 * The three lists carry no Gson annotations and are reached through accessors. writeToParcel and
 * the Parcel constructor share one fixed field order that both must keep.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditData implements Parcelable {
    @SerializedName("background")
    @Expose
    public String background;

    @SerializedName("cat_id")
    @Expose
    public int cat_id;

    @SerializedName("loadUserFrame")
    @Expose
    public boolean loadUserFrame;

    @SerializedName("position")
    @Expose
    public int position;

    @SerializedName("my_temp")
    @Expose
    public String my_temp;

    /**
     * Starts empty rather than null for objects made with the no-argument constructor. A Parcel
     * round trip can still leave it null if null was written.
     */
    private ArrayList<LogoCo> data = new ArrayList<LogoCo>();

    public ArrayList<StickerData> stickerData = new ArrayList<>();
    /**
     * A second sticker list kept beside stickerData and parcelled right after it; nothing in this
     * class moves items between the two.
     */
    public ArrayList<StickerData> redostickerData = new ArrayList<>();

    public static final Creator<EditData> CREATOR = new Creator<EditData>() {
        @Override
        public EditData createFromParcel(Parcel source) {
            return new EditData(source);
        }

        @Override
        public EditData[] newArray(int size) {
            return new EditData[size];
        }
    };

    public boolean isLoadUserFrame() {
        return loadUserFrame;
    }

    public void setLoadUserFrame(boolean loadUserFrame) {
        this.loadUserFrame = loadUserFrame;
    }

    public EditData() {
    }

    public EditData(Parcel in) {
        this.background = in.readString();
        this.cat_id = in.readInt();
        // The flag travels as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.loadUserFrame = in.readByte() != 0;
        this.position = in.readInt();
        this.my_temp = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, which replaces the
        // empty-list initializer. Callers of getData may therefore see null after unparcelling.
        this.data = in.createTypedArrayList(LogoCo.CREATOR);
        this.stickerData = in.createTypedArrayList(StickerData.CREATOR);
        this.redostickerData = in.createTypedArrayList(StickerData.CREATOR);
    }

    public String getMy_temp() {
        return my_temp;
    }

    public void setMy_temp(String my_temp) {
        this.my_temp = my_temp;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Returns the live list, not a copy, so any change the caller makes alters this object's
     * state.
     */
    public ArrayList<LogoCo> getData() {
        return this.data;
    }

    public void setData(ArrayList<LogoCo> data) {
        this.data = data;
    }

    public ArrayList<StickerData> getStickerData() {
        return this.stickerData;
    }

    public void setStickerData(ArrayList<StickerData> stickerData) {
        this.stickerData = stickerData;
    }

    public ArrayList<StickerData> getRedostickerData() {
        return this.redostickerData;
    }

    public void setRedostickerData(ArrayList<StickerData> redostickerData) {
        this.redostickerData = redostickerData;
    }

    public int getCat_id() {
        return this.cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    @Override
    public String toString() {
        return "EditData{" + "background='" + this.background + '\'' + ", cat_id=" + this.cat_id + ", loadUserFrame=" + this.loadUserFrame + ", position=" + this.position + ", my_temp='" + this.my_temp + '\'' + ", data=" + this.data + ", stickerData=" + this.stickerData + ", redostickerData=" + this.redostickerData + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.background);
        dest.writeInt(this.cat_id);
        dest.writeByte(this.loadUserFrame ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
        dest.writeString(this.my_temp);
        dest.writeTypedList(this.data);
        dest.writeTypedList(this.stickerData);
        dest.writeTypedList(this.redostickerData);
    }
}

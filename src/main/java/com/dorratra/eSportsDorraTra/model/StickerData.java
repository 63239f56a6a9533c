/*
 * Pairs an UndoBackground with a list of change entries of type T, which Gson fills from the
 * background and changeJsonData keys. Callers set and read both fields through the accessors, and
 * the static Creator builds instances through the Parcel constructor.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StickerData<T> implements Serializable, Parcelable {
    /**
     * Uses the raw StickerData type because a static field cannot name the type parameter T, so
     * instances it makes are unchecked with respect to T.
     */
    public static final Parcelable.Creator<StickerData> CREATOR = new Parcelable.Creator<StickerData>() {
        public StickerData createFromParcel(Parcel parcel) {
            return new StickerData(parcel);
        }

        public StickerData[] newArray(int size) {
            return new StickerData[size];
        }
    };
    @Expose
    @SerializedName("background")
    private UndoBackground background;
    @Expose
    @SerializedName("changeJsonData")
    private ArrayList<T> changeJsonData;

    /**
     * Leaves both the background and the list null until the setters run.
     */
    public StickerData() {
    }

    // Nothing is read back from the parcel; the fields stay unset.
    public StickerData(Parcel parcel) {
    }

    public int describeContents() {
        return 0;
    }

    public UndoBackground getBackground() {
        return this.background;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object's data.
     */
    public ArrayList<T> getChangeJsonData() {
        return this.changeJsonData;
    }

    public void setBackground(UndoBackground background) {
        this.background = background;
    }

    public void setChangeJsonData(ArrayList<T> changeJsonData) {
        this.changeJsonData = changeJsonData;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}

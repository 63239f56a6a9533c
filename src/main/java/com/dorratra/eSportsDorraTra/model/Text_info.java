/*
 * Holds one template text layer as Gson parsed it: 22 fields, all kept as strings. Nothing is
 * converted or checked here, so a reader parses each value and must handle null for a key the JSON
 * lacked. The Parcel constructor and writeToParcel move all 22 strings in one fixed order, which
 * is how LogoCo carries its text layers. There are no setters, so the values never change once an
 * object is built.
 */
package com.dorratra.eSportsDorraTra.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A text layer of a server template; every value comes as a string.
 */
public class Text_info implements Parcelable {
    /**
     * LogoCo's Parcel constructor passes this to createTypedArrayList to rebuild every text layer.
     */
    public static final Creator<Text_info> CREATOR = new Creator<Text_info>() {
        public Text_info createFromParcel(Parcel parcel) {
            return new Text_info(parcel);
        }

        public Text_info[] newArray(int size) {
            return new Text_info[size];
        }
    };

    @Expose
    @SerializedName("txt_order")
    private String txt_order;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("text_size")
    private String text_size;

    @Expose
    @SerializedName("fontstyle")
    private String fontstyle;

    @Expose
    @SerializedName("bold")
    private String bold;

    @Expose
    @SerializedName("italic")
    private String italic;

    @Expose
    @SerializedName("strick")
    private String strick;

    @Expose
    @SerializedName("underline")
    private String underline;

    @Expose
    @SerializedName("lock_unlock")
    private String lockUnlock;

    @Expose
    @SerializedName("opacity")
    private String opacity;

    @Expose
    @SerializedName("txt_x_pos")
    private String txt_x_pos;

    @Expose
    @SerializedName("txt_y_pos")
    private String txt_y_pos;

    @Expose
    @SerializedName("txt_width")
    private String txt_width;

    @Expose
    @SerializedName("txt_height")
    private String txt_height;

    @Expose
    @SerializedName("txt_rotation")
    private String txt_rotation;

    @Expose
    @SerializedName("font_family")
    private String font_family;

    @Expose
    @SerializedName("txt_color")
    private String txt_color;

    @Expose
    @SerializedName("shadow_color")
    private String shadow_color;

    @Expose
    @SerializedName("shadow_progress")
    private String shadow_progress;

    @Expose
    @SerializedName("vertical_spacing")
    private String vertical_spacing;

    @Expose
    @SerializedName("letter_spacing")
    private String letter_spacing;

    @Expose
    @SerializedName("alignment")
    private String alignment;


    /**
     * The order here must match writeToParcel string for string. Writing a new field after text
     * without reading it here would land that value in text_size, text_size in fontstyle, and so
     * on down to alignment.
     */
    public Text_info(Parcel parcel) {
        // Each readString returns null where writeString wrote null, so a key missing from the
        // JSON stays missing after a round trip.
        txt_order = parcel.readString();
        text = parcel.readString();
        text_size = parcel.readString();
        fontstyle = parcel.readString();
        bold = parcel.readString();
        italic = parcel.readString();
        strick = parcel.readString();
        underline = parcel.readString();
        lockUnlock = parcel.readString();
        opacity = parcel.readString();
        txt_x_pos = parcel.readString();
        txt_y_pos = parcel.readString();
        txt_width = parcel.readString();
        txt_height = parcel.readString();
        txt_rotation = parcel.readString();
        font_family = parcel.readString();
        txt_color = parcel.readString();
        shadow_color = parcel.readString();
        shadow_progress = parcel.readString();
        vertical_spacing = parcel.readString();
        letter_spacing = parcel.readString();
        // Inside LogoCo's list the next layer's strings follow this one, so one read too many or
        // too few misaligns every later text layer as well.
        alignment = parcel.readString();
    }

    /**
     * 0 means no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Exactly 22 strings are written, none skipped for null, so the count never depends on the
        // content.
        parcel.writeString(txt_order);
        parcel.writeString(text);
        parcel.writeString(text_size);
        parcel.writeString(fontstyle);
        parcel.writeString(bold);
        parcel.writeString(italic);
        parcel.writeString(strick);
        parcel.writeString(underline);
        parcel.writeString(lockUnlock);
        parcel.writeString(opacity);
        parcel.writeString(txt_x_pos);
        parcel.writeString(txt_y_pos);
        parcel.writeString(txt_width);
        parcel.writeString(txt_height);
        parcel.writeString(txt_rotation);
        parcel.writeString(font_family);
        parcel.writeString(txt_color);
        parcel.writeString(shadow_color);
        parcel.writeString(shadow_progress);
        parcel.writeString(vertical_spacing);
        parcel.writeString(letter_spacing);
        parcel.writeString(alignment);
    }

    /**
     * The getters hand back the raw strings, null when the JSON lacked the key; values are never
     * trimmed or defaulted.
     */
    public String getTxt_order() {
        return txt_order;
    }

    public String getText() {
        return text;
    }

    public String getText_size() {
        return text_size;
    }

    public String getFontstyle() {
        return fontstyle;
    }

    public String getBold() {
        return bold;
    }

    public String getItalic() {
        return italic;
    }

    public String getStrick() {
        return strick;
    }

    public String getUnderline() {
        return underline;
    }

    /**
     * Uses the same "lock_unlock" key as Sticker_info, read here for each text layer.
     */
    public String getLockUnlock() {
        return lockUnlock;
    }

    public String getOpacity() {
        return opacity;
    }

    public String getTxt_x_pos() {
        return txt_x_pos;
    }

    public String getTxt_y_pos() {
        return txt_y_pos;
    }

    public String getTxt_width() {
        return txt_width;
    }

    public String getTxt_height() {
        return txt_height;
    }

    public String getTxt_rotation() {
        return txt_rotation;
    }

    public String getFont_family() {
        return font_family;
    }

    public String getTxt_color() {
        return txt_color;
    }

    public String getShadow_color() {
        return shadow_color;
    }

    public String getShadow_progress() {
        return shadow_progress;
    }

    public String getVertical_spacing() {
        return vertical_spacing;
    }

    public String getLetter_spacing() {
        return letter_spacing;
    }

    public String getAlignment() {
        return alignment;
    }
}

/*
 * Holds a Gson-parsed reply with a thumbnail_bg list and error and message strings. It also offers
 * a shallow clone and plain accessors. The public source field is copied by clone but has no JSON
 * key of its own.
 */
package com.dorratra.eSportsDorraTra.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Background {
    @SerializedName("thumbnail_bg")
    @Expose
    private ArrayList<Advertise.Thumbnail> thumbnailBg;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("message")
    @Expose
    private String message;


    public String source;
    /**
     * Copies field references only, so the clone shares the same thumbnail list: adding to
     * copy.getThumbnailBg() also changes the original's list.
     */
    public Background clone() {
        Background copy = new Background();
        copy.thumbnailBg = thumbnailBg;
        copy.error = error;
        copy.message = message;
        copy.source = source;
        return copy;
    }
    public String getError ()
    {
        return error;
    }

    public String getMessage ()
    {
        return message;
    }

    public ArrayList<Advertise.Thumbnail> getThumbnailBg() {
        return thumbnailBg;
    }

    public void setThumbnailBg(ArrayList<Advertise.Thumbnail> thumbnailBg) {
        this.thumbnailBg = thumbnailBg;
    }

    public void setError (String error)
    {
        this.error = error;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return "UndoBackground{" +
                "thumbnail_bg = '" + thumbnailBg + '\'' +
                ",error = '" + error + '\'' +
                ",message = '" + message + '\'' +
                "}";
    }
}

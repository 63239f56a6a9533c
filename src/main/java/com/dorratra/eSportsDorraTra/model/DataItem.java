/*
 * Maps a JSON record with files, id and font_name strings onto a Gson model. The font_name
 * accessors are getFontName and setFontName, while the field keeps the snake_case JSON name.
 */
package com.dorratra.eSportsDorraTra.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataItem {


    /**
     * Holds whatever string the JSON gives under files; nothing here parses it into a list.
     */
    @SerializedName("files")
    @Expose
    private String files;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("font_name")
    @Expose
    private String font_name;

    public String getFiles ()
    {
        return files;
    }

    public void setFiles (String files)
    {
        this.files = files;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getFontName() {
        return font_name;
    }

    public void setFontName(String font_name) {
        this.font_name = font_name;
    }

    @Override
    public String toString()
    {
        return "DataItem{" +
                ",files = '" + files + '\'' +
                ",id = '" + id + '\'' +
                ",font_name = '" + font_name + '\'' +
                "}";
    }
}

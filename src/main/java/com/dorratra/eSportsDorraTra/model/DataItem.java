package com.dorratra.eSportsDorraTra.model;

import unnamed.Exported;
import unnamed.FieldName;

/**
 * Holds three strings. It is not Parcelable, so it cannot go into a Parcel like EditData's lists.
 */
public class DataItem {


    @FieldName("files")
    @Exported
    private String files;

    @FieldName("id")
    @Exported
    private String id;

    @FieldName("font_name")
    @Exported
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

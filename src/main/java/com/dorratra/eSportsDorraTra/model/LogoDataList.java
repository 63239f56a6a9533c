/*
 * Represents one JSON category record with cat_id, cat_name and thumb_img strings and a
 * poster_list of LogoThumbFull items, all read by Gson through the annotated keys. poster_list is
 * public and also has accessors, so it can be changed either way.
 */
package com.dorratra.eSportsDorraTra.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoDataList {
    @SerializedName("cat_id")
    @Expose
    private String cat_id;

    @SerializedName("cat_name")
    @Expose
    private String cat_name;

    @SerializedName("thumb_img")
    @Expose
    private String thumb_img;

    @SerializedName("poster_list")
    @Expose
    public ArrayList<LogoThumbFull> poster_list;

    public String getCat_id ()
    {
        return cat_id;
    }

    public void setCat_id (String cat_id)
    {
        this.cat_id = cat_id;
    }

    public String getCat_name ()
    {
        return cat_name;
    }

    public void setCat_name (String cat_name)
    {
        this.cat_name = cat_name;
    }

    public String getThumb_img ()
    {
        return thumb_img;
    }

    public void setThumb_img (String thumb_img)
    {
        this.thumb_img = thumb_img;
    }

    public ArrayList<LogoThumbFull> getPoster_list(){
        return poster_list;
    }

    public void setPoster_list(ArrayList<LogoThumbFull> poster_list){
        this.poster_list = poster_list;
    }


    /**
     * The string shows only cat_id, thumb_img and cat_name; poster_list is left out of the output.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [cat_id = "+cat_id+", thumb_img = "+thumb_img+", cat_name = "+cat_name+"]";
    }
}

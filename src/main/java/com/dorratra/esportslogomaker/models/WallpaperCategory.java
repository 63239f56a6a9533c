/*
 * A plain holder with public, mutable fields. url is what DownloadWallpapersListener sends to
 * DownloadFileService; this class only stores locked and path.
 */
package com.dorratra.esportslogomaker.models;

import android.graphics.drawable.Drawable;

/**
 * A wallpaper category: its name and picture, whether it needs the subscription, the folder its
 * wallpapers are unzipped to and the URL of their zip.
 */
public class WallpaperCategory {
    public String name;
    public Drawable drawable;
    public boolean locked;
    public String path;
    public String url;

    public WallpaperCategory(String name, Drawable drawable, boolean locked, String path, String url) {
        this.name = name;
        this.drawable = drawable;
        this.locked = locked;
        this.path = path;
        this.url = url;
    }
}

/*
 * position indexes the wallpaper list that was tapped.
 */
package com.dorratra.esportslogomaker.listeners;

/**
 * Told which wallpaper was tapped.
 */
public interface WallpaperClickListener {
    void onWallpaperClick(int position);
}

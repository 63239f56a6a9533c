/*
 * Finishes the wallpapers activity when its back view is tapped, so the previous screen shows
 * again.
 */
package com.dorratra.esportslogomaker.handlers;

import android.view.View;

import com.dorratra.esportslogomaker.ui.WallpaperActivity;

/**
 * Back from the wallpapers.
 */
public class WallpaperBackListener implements View.OnClickListener {
    public final WallpaperActivity activity;

    public WallpaperBackListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

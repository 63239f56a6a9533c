/*
 * Click handler for the categories screen's back control. finish() removes the activity, so the
 * screen beneath it in the back stack shows again.
 */
package com.dorratra.esportslogomaker.handlers;

import android.view.View;

import com.dorratra.esportslogomaker.ui.WallpaperCategoriesActivity;

/**
 * Back from the wallpaper categories.
 */
public class CategoriesBackListener implements View.OnClickListener {
    public final WallpaperCategoriesActivity activity;

    public CategoriesBackListener(WallpaperCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

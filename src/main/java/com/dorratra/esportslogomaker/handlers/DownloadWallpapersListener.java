/*
 * A DialogInterface click handler that fits a dialog's Download button. It starts
 * DownloadFileService with extras naming the file kind, the zip URL and the category.
 */
package com.dorratra.esportslogomaker.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorratra.esportslogomaker.helper.DownloadFileService;
import com.dorratra.esportslogomaker.ui.WallpaperCategoriesActivity;

/**
 * Yes to the download offer: downloads the category's wallpapers zip with DownloadFileService.
 */
public class DownloadWallpapersListener implements DialogInterface.OnClickListener {
    public final WallpaperCategoriesActivity activity;
    public final int position;

    public DownloadWallpapersListener(WallpaperCategoriesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, DownloadFileService.class);
        // The extra keys and the "WALLPAPERS" value must match what DownloadFileService reads.
        // position does two jobs: it picks the URL from activity.categories, and it is sent on as
        // the category number.
        intent.putExtra("fileType", "WALLPAPERS");
        intent.putExtra("fileURL", activity.categories.get(position).url);
        intent.putExtra("wallpaperCategory", position);
        activity.startService(intent);
    }
}

/*
 * Builds a plain-text report about one image file and shows it in an alert. The two public
 * constructors differ only in which screen field supplies the path.
 */
package com.dorratra.esportslogomaker.handlers;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;
import java.util.Date;

import com.dorratra.esportslogomaker.ui.PreviewWallpaperActivity;
import com.dorratra.esportslogomaker.ui.ViewLogoActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Shows the picture's name, size, dimensions, date and path.
 */
public class InfoClickListener implements View.OnClickListener {
    public final Activity activity;
    /** The picture's path, read when tapped: the screen sets it after making this listener. */
    public final Function0<String> path;

    public InfoClickListener(ViewLogoActivity activity) {
        this(activity, () -> activity.logoPath);
    }

    public InfoClickListener(PreviewWallpaperActivity activity) {
        this(activity, () -> activity.imagePath);
    }

    private InfoClickListener(Activity activity, Function0<String> path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        File file = new File(path.invoke());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode reads only the image header into outWidth and
        // outHeight and returns no bitmap, so even large pictures cost no pixel memory.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        // Size rounds up to whole kilobytes: 1500 bytes gives (1500 + 1023) / 1024 = 2 KB, and an
        // empty file gives 0 KB. The date is the file's last change, in the default locale's
        // format.
        String message = "Name: " + file.getName()
                + "\nSize: " + (file.length() + 1023) / 1024 + " KB"
                + "\nDimensions: " + size.outWidth + " x " + size.outHeight
                + "\nDate: " + DateFormat.getDateTimeInstance().format(new Date(file.lastModified()))
                + "\nPath: " + file.getPath();
        new AlertDialog.Builder(activity).setTitle("Info").setMessage(message).setPositiveButton("OK", null).show();
    }
}

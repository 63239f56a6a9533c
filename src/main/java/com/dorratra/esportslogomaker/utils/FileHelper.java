/*
 * Static helpers behind a private constructor. listFiles turns a folder into TemplateItem lists
 * for the screens; the rest wrap connectivity, alerts, toasts and FileProvider URIs.
 */
package com.dorratra.esportslogomaker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dorratra.esportslogomaker.models.TemplateItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Files and messages of the second version: the pictures in a folder, the network state, the
 * download offer, toasts, and content URIs of the app's files.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * The pictures (png, jpg, jpeg, webp) in the folder, by name; none when the folder does not
     * exist. Other files, such as a zip still being unpacked, are left out.
     */
    public static ArrayList<TemplateItem> listFiles(String dir) {
        ArrayList<TemplateItem> items = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return items;
        }
        // Sorting File objects compares their paths, so within one folder the items come out in
        // name order.
        Arrays.sort(files);
        for (File file : files) {
            // The whole lower-cased name must match: "A.PNG" and "b.jpeg" pass, while "c.png.zip"
            // and sub-folders do not.
            if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp)")) {
                items.add(new TemplateItem(file.getName(), file.getAbsolutePath()));
            }
        }
        return items;
    }

    public static boolean isOnline(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so the null check makes
        // that case false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Asks whether to download; onDownload runs when the user says yes. */
    public static void showDownloadDialog(Activity activity, String message, DialogInterface.OnClickListener onDownload) {
        // Cancel has no handler and only closes the alert.
        new AlertDialog.Builder(activity)
                .setTitle("Download")
                .setMessage(message)
                .setPositiveButton("Download", onDownload)
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A content URI for a file of the app, through the app's FileProvider (authority: package + ".provider"). */
    public static Uri getFileUri(Context context, String path) {
        // For example, package "com.dorratra.esportslogomaker" gives the authority
        // "com.dorratra.esportslogomaker.provider", which has to match the app's declared
        // FileProvider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }
}

/*
 * Holds only static members, so the counters, the flag and the lists are shared by every screen
 * and thread for the life of the process. The lists are final but their contents are not, so
 * loaders fill them in place.
 */
package com.dorratra.esportslogomaker.utils;

import android.content.Context;

import com.dorratra.esportslogomaker.models.TemplateItem;

import java.util.ArrayList;

/**
 * The second version's folders and shared state: where downloads, unzipped templates and
 * wallpapers and saved logos live, the ad pacing counters, the download flag, and the editor's
 * fonts, backgrounds and effects (filled by LogoCatalog.load).
 */
public final class ResourceCatalog {
    public static final ResourceCatalog INSTANCE = new ResourceCatalog();

    /** Index's navigations: at 1 the next one goes through an interstitial. */
    public static int adCounter;
    /** Wallpaper previews: at 1 the next one goes through an interstitial. */
    public static int previewCount;
    /** True from the start of a templates or wallpapers download until its zip is unpacked. */
    public static boolean isDownloading;
    /** Font files in the assets; path is the asset path. */
    public static final ArrayList<TemplateItem> fonts = new ArrayList<>();
    /** Background pictures; the first is "none", with an empty path. */
    public static final ArrayList<TemplateItem> graphicBgs = new ArrayList<>();
    /** Effect pictures; the first is "none", with an empty path. */
    public static final ArrayList<TemplateItem> effects = new ArrayList<>();

    private ResourceCatalog() {
    }

    /**
     * The app's external files folder, where DownloadManager puts the zips: Templates,
     * Wallpapers and MySavedFiles are in it.
     */
    public static String getRootDir(Context context) {
        // getExternalFilesDir(null) is app-specific external storage, removed together with the
        // app.
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /** The folder the wallpaper zips are unpacked to, one folder WallpapersN for each category. */
    public static String getCategoryBasePath(Context context) {
        // A root of R gives "R/Wallpapers". Paths are built by plain string joins, without a
        // trailing slash.
        return getRootDir(context) + "/Wallpapers";
    }

    /** A folder for files that need not last, such as a camera picture on its way to the cropper. */
    public static String tempDir(Context context) {
        // The system may clear the cache folder when space runs low, so anything kept here can
        // vanish between runs.
        return context.getCacheDir().getAbsolutePath();
    }
}

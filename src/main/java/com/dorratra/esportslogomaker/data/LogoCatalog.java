/*
 * Builds the app's catalogue in one pass: it probes numbered logo drawables until one is missing,
 * then rebuilds ResourceCatalog's font, background and effect lists from the assets. All of these
 * lists are static and shared; load is synchronized, so two loads never interleave their clearing
 * and filling. Callers normally go through loadLogos, which does the work off the main thread and
 * then signals completion.
 */
package com.dorratra.esportslogomaker.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import androidx.core.content.ContextCompat;

import com.dorratra.esportslogomaker.models.TemplateItem;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import d.app.core.model.LogoItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The logo catalogue: the drawables logos_1, logos_2, ... in order, each LogoItem's position being
 * its index here. load() also fills ResourceCatalog's fonts (assets/font), backgrounds
 * (assets/background) and effects (assets/effect).
 */
public final class LogoCatalog {
    public static final LogoCatalog INSTANCE = new LogoCatalog();

    public static final ArrayList<LogoItem> logos = new ArrayList<>();

    private LogoCatalog() {
    }

    /** Loads the catalogue on a thread of its own, then calls onLoaded on that thread. */
    public void loadLogos(Activity activity, Function0<Unit> onLoaded) {
        Context context = activity.getApplicationContext();
        // Only the application context is captured, so the thread holds no reference to the
        // activity. onLoaded runs off the main thread, so any UI work in it must be posted to the
        // main thread.
        new Thread(() -> {
            load(context, LogoSource.DEFAULT);
            onLoaded.invoke();
        }, "LogoCatalog").start();
    }

    /** Refills the lists in place, so that lists already handed out see the new items. */
    public static synchronized void load(Context context, LogoSource source) {
        // Logos are collected into a new list and then swapped in with clear and addAll. The
        // shared list is thus empty only for a moment, not for the whole probe.
        ArrayList<LogoItem> loaded = new ArrayList<>();
        for (int i = 1; ; i++) {
            // getIdentifier returns 0 for a name that does not exist, which ends the loop.
            int res = context.getResources().getIdentifier("logos_" + i, "drawable", context.getPackageName());
            // Probing stops at the first missing number, so a gap ends the catalogue: with
            // logos_1, logos_2 and logos_4, only two logos load.
            if (res == 0) {
                break;
            }
            // The position is i - 1, so logos_1 gets 0 and logos_3 gets 2, matching each logo's
            // index in logos.
            loaded.add(new LogoItem(i - 1, ContextCompat.getDrawable(context, res), res));
        }
        logos.clear();
        logos.addAll(loaded);
        AssetManager assets = context.getAssets();
        fill(ResourceCatalog.fonts, assets, "font", "", null);
        fill(ResourceCatalog.graphicBgs, assets, "background", "file:///android_asset/", "None");
        fill(ResourceCatalog.effects, assets, "effect", "file:///android_asset/", "None");
    }

    /** The files of an assets folder, by name, after a "none" item when none is given. */
    private static void fill(ArrayList<TemplateItem> list, AssetManager assets, String folder, String prefix, String none) {
        list.clear();
        // The "None" item has an empty path and always sits at index 0, so the real files start at
        // index 1.
        if (none != null) {
            list.add(new TemplateItem(none, ""));
        }
        try {
            String[] names = assets.list(folder);
            // Names are sorted as plain strings, so "bg10.png" comes before "bg2.png".
            Arrays.sort(names);
            for (String name : names) {
                list.add(new TemplateItem(name, prefix + folder + "/" + name));
            }
        } catch (IOException e) {
            // An assets folder that cannot be read adds nothing.
        }
    }
}

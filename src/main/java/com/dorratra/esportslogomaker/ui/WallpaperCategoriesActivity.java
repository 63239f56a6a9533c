/*
 * Shows four wallpaper categories in a two-column grid under a native ad; each category carries a
 * name, an image, a locked flag, a local folder path and a zip download address. loadCategories
 * fills the list before setupViews builds the adapter on it, so the adapter position is the
 * category's index. A tap on a locked category by a non-premium user opens the subscription
 * screen; a category whose folder already has files opens WallpaperActivity with that index;
 * otherwise a download dialog is offered when online and no download is running, else a toast
 * explains why not.
 */
package com.dorratra.esportslogomaker.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.adapters.CategoriesAdapter;
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.utils.FileHelper;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;
import com.dorratra.esportslogomaker.models.WallpaperCategory;
import com.dorratra.esportslogomaker.handlers.CategoriesBackListener;
import com.dorratra.esportslogomaker.handlers.DownloadWallpapersListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WallpaperCategoriesActivity extends AppCompatActivity implements CategoriesAdapter.CategoryClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built in setupViews on the categories list.
     */
    public CategoriesAdapter categoriesAdapter;
    /**
     * Shared with the adapter; its order, 0 to 3, is the index sent to WallpaperActivity.
     */
    public final ArrayList<WallpaperCategory> categories = new ArrayList<WallpaperCategory>();
    public final String tag = "WallpaperCategoriesActivity";
    /**
     * Set in loadCategories from the premium state and given to every category after the first.
     */
    public boolean isLocked = true;
    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wallpaper_categories);
        FrameLayout adFrame;
        String adUnit;
        String checkMessage;
        // Both branches use the same small ad frame; they differ only in the ad unit string read
        // and in the message used by the null check below.
        if (AdHelper.isPremium(this)) {
            adFrame = (FrameLayout) this.findCachedView(R.id.adFrameSmall);
            Intrinsics.checkNotNullExpressionValue(adFrame, "adFrameSmall");
            adUnit = this.getString(R.string.wallpaper);
            checkMessage = "getString(R.string.wallpaper)";
        } else {
            adFrame = (FrameLayout) this.findCachedView(R.id.adFrameSmall);
            Intrinsics.checkNotNullExpressionValue(adFrame, "adFrameSmall");
            adUnit = this.getString(R.string.admob_native_wallpaper);
            checkMessage = "getString(R.string.admob_native_wallpaper)";
        }

        Intrinsics.checkNotNullExpressionValue(adUnit, checkMessage);
        // Loads a native ad into the small frame with the chosen ad unit id.
        AdHelper.loadNativeAd(this, adFrame, 2, adUnit, null, null);
        // The list must be filled before setupViews so the adapter starts with all four
        // categories.
        this.loadCategories();
        this.setupViews();
    }

    public final void setupViews() {
        ((ImageView) this.findCachedView(R.id.imgBack)).setOnClickListener(new CategoriesBackListener(this));
        ((RecyclerView) this.findCachedView(R.id.recyclerWallpaperCategories)).setLayoutManager(new GridLayoutManager(this, 2));
        this.categoriesAdapter = new CategoriesAdapter(this, this.categories, this);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerWallpaperCategories);
        CategoriesAdapter adapter = this.categoriesAdapter;
        // The adapter was assigned just above, so this check cannot fail here.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wallpaperCatAdaptor");
        }

        recyclerView.setAdapter(adapter);
    }

    public final void loadCategories() {
        // The first category is always free, the rest are locked without a subscription
        this.isLocked = !AdHelper.isPremium(this);
        // Clearing first keeps a repeated call from adding the categories twice.
        this.categories.clear();
        ArrayList<WallpaperCategory> list = this.categories;
        String name = "Super Heroes";
        Drawable drawable = this.loadDrawable(R.drawable.super_heroes);
        String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Wallpapers1.zip?alt=media&token=YOUR_DOWNLOAD_TOKEN_1";
        StringBuilder superHeroesPath = new StringBuilder();
        superHeroesPath.append(ResourceCatalog.getCategoryBasePath(this));
        // The folder path is the category base path plus "//Wallpapers1"; a base of "/data/cat"
        // gives "/data/cat//Wallpapers1".
        superHeroesPath.append("//Wallpapers1");
        // Passes false instead of isLocked, so this entry is never locked.
        list.add(new WallpaperCategory(name, drawable, false, superHeroesPath.toString(), url));
        name = "Horror";
        drawable = this.loadDrawable(R.drawable.horror);
        url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Wallpapers2.zip?alt=media&token=YOUR_DOWNLOAD_TOKEN_2";

        StringBuilder horrorPath = new StringBuilder();
        horrorPath.append(ResourceCatalog.getCategoryBasePath(this));
        horrorPath.append("//Wallpapers2");
        // This entry and the two after it take the premium state read above: locked for
        // non-premium users, unlocked otherwise.
        list.add(new WallpaperCategory(name, drawable, this.isLocked, horrorPath.toString(), url));
        name = "Ninja";
        drawable = this.loadDrawable(R.drawable.ninja);
        url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Wallpapers3.zip?alt=media&token=YOUR_DOWNLOAD_TOKEN_3";

        StringBuilder ninjaPath = new StringBuilder();
        ninjaPath.append(ResourceCatalog.getCategoryBasePath(this));
        ninjaPath.append("//Wallpapers3");
        list.add(new WallpaperCategory(name, drawable, this.isLocked, ninjaPath.toString(), url));
        name = "Warriors";
        drawable = this.loadDrawable(R.drawable.wariors);
        url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Wallpapers4.zip?alt=media&token=YOUR_DOWNLOAD_TOKEN_4";

        StringBuilder warriorsPath = new StringBuilder();
        warriorsPath.append(ResourceCatalog.getCategoryBasePath(this));
        warriorsPath.append("//Wallpapers4");
        list.add(new WallpaperCategory(name, drawable, this.isLocked, warriorsPath.toString(), url));
    }

    @Override
    public void onCategoryClick(final int position) {
        // The premium check is repeated at tap time, so a subscription bought after loadCategories
        // ran still opens a category flagged as locked.
        if (this.categories.get(position).locked && !AdHelper.isPremium(this)) {
            this.startActivity(new Intent(this, SubscriptionActivity.class));
        } else if (FileHelper.listFiles(this.categories.get(position).path).size() > 0) {
            Intent intent = new Intent(this, WallpaperActivity.class);
            intent.putExtra("name", this.categories.get(position).name);
            // The list index tells WallpaperActivity which of its four folders to list.
            intent.putExtra("wallpaperCatPosition", position);
            this.startActivity(intent);
        } else {
            // Wallpapers of this category are not downloaded yet
            String message;
            if (FileHelper.isOnline(this)) {
                // isDownloading is a static flag, so only one download is offered at a time across
                // the app.
                if (!ResourceCatalog.isDownloading) {
                    // The listener gets this tapped position; the return skips the toast below.
                    FileHelper.showDownloadDialog(this, this.getString(R.string.download_wallpapers), new DownloadWallpapersListener(this, position));
                    return;
                }

                message = "Downloading Already In Progress.";
            } else {
                message = "Connect With Internet to Download Wallpapers.";
            }

            FileHelper.showToast(this, message);
        }
    }

    /**
     * Returns the cached view when present, otherwise asks the activity delegate and caches only a
     * non-null result, so an id missing from the layout yields null each time.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    /**
     * Loads the drawable through ResourcesCompat using this activity's resources and theme.
     */
    public final Drawable loadDrawable(int resId) {
        return ResourcesCompat.getDrawable(this.getResources(), resId, this.getTheme());
    }
}

/*
 * Lists the wallpaper files of one category in a two-column grid and opens a preview screen for
 * the tapped one. The category index comes from the "wallpaperCatPosition" extra and picks one of
 * the Wallpapers1 to Wallpapers4 folders under the root directory. Taps share a static counter in
 * ResourceCatalog with the rest of the app: starting from 0, the first tap opens the preview
 * directly and raises it to 1, and the next tap goes through an interstitial ad first and sets it
 * back to 0. The adapter and the click handler read the same wallpapers list.
 */
package com.dorratra.esportslogomaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.adapters.WallpaperAdapter;
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.ads.InterstitialHelper;
import com.dorratra.esportslogomaker.utils.FileHelper;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;
import com.dorratra.esportslogomaker.listeners.WallpaperClickListener;
import com.dorratra.esportslogomaker.models.TemplateItem;
import com.dorratra.esportslogomaker.handlers.WallpaperBackListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WallpaperActivity extends AppCompatActivity implements WallpaperClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built in onCreate on the wallpapers list once that list is filled.
     */
    public WallpaperAdapter wallpaperAdapter;
    /**
     * Shared with the adapter, so a click position indexes the same entry the grid shows.
     */
    public final ArrayList<TemplateItem> wallpapers = new ArrayList<TemplateItem>();
    /**
     * Category index from the intent, 0 to 3 for the known folders.
     */
    public int categoryPosition;
    public Map<Integer, View> viewCache;

    public WallpaperActivity() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wallpaper);
        Intent nameIntent = this.getIntent();
        if (nameIntent != null) {
            nameIntent.getStringExtra("name");
        }

        Intent positionIntent = this.getIntent();
        int position;
        // With no intent, or no extra, the category falls back to 0, the first folder.
        if (positionIntent == null) {
            position = 0;
        } else {
            position = positionIntent.getIntExtra("wallpaperCatPosition", 0);
        }

        this.categoryPosition = position;
        this.getIntent().getBooleanExtra("isFromService", false);
        FrameLayout adViewContainer = (FrameLayout) this.findCachedView(R.id.adViewContainer);
        Intrinsics.checkNotNullExpressionValue(adViewContainer, "adViewContainer");
        FrameLayout constraintAd = (FrameLayout) this.findCachedView(R.id.constraintAd);
        Intrinsics.checkNotNullExpressionValue(constraintAd, "constraintAd");
        AdHelper.showBannerAd(this, adViewContainer, constraintAd);
        // Cleared before filling so the list holds only this category's files.
        this.wallpapers.clear();
        ArrayList<TemplateItem> list = this.wallpapers;
        int category = this.categoryPosition;
        StringBuilder pathBuilder;
        // Maps index 0 to Wallpapers1, 1 to Wallpapers2, 2 to Wallpapers3 and 3 to Wallpapers4;
        // index 2 lists root plus "/Wallpapers/Wallpapers3". Any other index adds nothing and
        // leaves the grid empty.
        if (category != 0) {
            if (category != 1) {
                if (category != 2) {
                    if (category == 3) {
                        pathBuilder = new StringBuilder();
                        pathBuilder.append(ResourceCatalog.getRootDir(this));
                        pathBuilder.append("/Wallpapers/Wallpapers4");
                        list.addAll(FileHelper.listFiles(pathBuilder.toString()));
                    }
                } else {
                    pathBuilder = new StringBuilder();
                    pathBuilder.append(ResourceCatalog.getRootDir(this));
                    pathBuilder.append("/Wallpapers/Wallpapers3");
                    list.addAll(FileHelper.listFiles(pathBuilder.toString()));
                }
            } else {
                pathBuilder = new StringBuilder();
                pathBuilder.append(ResourceCatalog.getRootDir(this));
                pathBuilder.append("/Wallpapers/Wallpapers2");
                list.addAll(FileHelper.listFiles(pathBuilder.toString()));
            }
        } else {
            pathBuilder = new StringBuilder();
            pathBuilder.append(ResourceCatalog.getRootDir(this));
            pathBuilder.append("/Wallpapers/Wallpapers1");
            list.addAll(FileHelper.listFiles(pathBuilder.toString()));
        }

        ((RecyclerView) this.findCachedView(R.id.recyclerWallpaper)).setLayoutManager(new GridLayoutManager(this, 2));
        this.wallpaperAdapter = new WallpaperAdapter(this, this.wallpapers, this);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerWallpaper);
        WallpaperAdapter adapter = this.wallpaperAdapter;
        // The adapter was assigned just above, so this check cannot fail here.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdaptor");
        }

        recyclerView.setAdapter(adapter);
        ((ImageView) this.findCachedView(R.id.img_back)).setOnClickListener(new WallpaperBackListener(this));
    }

    @Override
    public void onWallpaperClick(final int position) {
        // A static field, so the count carries over between taps, screens and categories.
        int previewCount = ResourceCatalog.previewCount;
        // When the counter is at 1, an interstitial is shown first and the counter is reset
        if (previewCount == 1) {
            // Wraps opening the preview as a Kotlin no-argument function so the interstitial
            // helper can run it as its callback.
            final class OpenPreviewAction extends Lambda<Unit> implements Function0<Unit> {
                public OpenPreviewAction() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    // Resetting to 0 makes the next tap open a preview directly again.
                    ResourceCatalog.previewCount = 0;
                    Intent intent = new Intent(WallpaperActivity.this, PreviewWallpaperActivity.class);
                    intent.putExtra("path", WallpaperActivity.this.wallpapers.get(position).path);
                    WallpaperActivity.this.startActivity(intent);
                    return Unit.INSTANCE;
                }
            }
            // Here the preview is opened from the callback's invoke, not by this method.
            InterstitialHelper.INSTANCE.showInterstitial(this, new OpenPreviewAction(), null);
        } else {
            // For example, a count of 0 becomes 1 and this tap opens the preview at once; the next
            // tap then finds 1 and takes the interstitial branch.
            ResourceCatalog.previewCount = previewCount + 1;
            Intent intent = new Intent(this, PreviewWallpaperActivity.class);
            intent.putExtra("path", this.wallpapers.get(position).path);
            this.startActivity(intent);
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
}

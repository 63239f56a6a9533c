/*
 * Shows one saved logo, whose path comes in the "path" intent extra, in a zoomable image view with
 * a native ad above it. Back, edit, share, WhatsApp share, delete and info buttons each get a
 * listener built with this activity, and logoPath keeps the path for the life of the screen. Views
 * are looked up once and kept in viewCache.
 */
package com.dorratra.esportslogomaker.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorratra.esportslogomaker.helper.TouchImageView;

import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.base.BaseActivity;
import com.dorratra.esportslogomaker.analytics.Analytics;
import com.dorratra.esportslogomaker.handlers.EditClickListener;
import com.dorratra.esportslogomaker.handlers.ShareClickListener;
import com.dorratra.esportslogomaker.handlers.DeleteClickListener;
import com.dorratra.esportslogomaker.handlers.ViewBackListener;
import com.dorratra.esportslogomaker.handlers.InfoClickListener;
import com.dorratra.esportslogomaker.handlers.ShareWhatsappListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewLogoActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Created in onCreate and used to log this screen once.
     */
    public Analytics analytics;
    /**
     * Starts as an empty string, so it is never null even before onCreate runs.
     */
    public String logoPath;
    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache;

    public ViewLogoActivity() {
        this.logoPath = "";
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.dorratra.esportslogomaker.R.layout.activity_view_logo);
        this.analytics = new Analytics(this);
        Analytics analytics = this.analytics;
        // The analytics object was assigned just above, so the screen is always logged here.
        if (analytics != null) {
            analytics.logScreen("ViewLogoActivity", "ViewLogoActivity");
        }

        FrameLayout adFrame = (FrameLayout) this.findCachedView(com.dorratra.esportslogomaker.R.id.adFrame);
        Intrinsics.checkNotNullExpressionValue(adFrame, "adFrame");
        String adUnit = this.getString(com.dorratra.esportslogomaker.R.string.admob_native_saveViewLogo);
        Intrinsics.checkNotNullExpressionValue(adUnit, "getString(R.string.admob_native_saveViewLogo)");
        // Loads a native ad into adFrame with this screen's own ad unit id.
        AdHelper.loadNativeAd(this, adFrame, 3, adUnit, null, null);
        // Installs a VM policy with no checks enabled for the whole process, so no VM-level
        // violations are detected from here on.
        StrictMode.setVmPolicy((new StrictMode.VmPolicy.Builder()).build());
        String path = this.getIntent().getStringExtra("path");
        // A missing extra becomes an empty string so logoPath stays non-null.
        if (path == null) {
            path = "";
        }

        this.logoPath = path;
        ((TouchImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.image)).setImageURI(Uri.parse(this.logoPath));
        ((TouchImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.image)).setMaxZoom(4.0F);
        ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.img_back)).setOnClickListener(new ViewBackListener(this));
        ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.imgEdit)).setOnClickListener(new EditClickListener(this));
        ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.imgShare)).setOnClickListener(new ShareClickListener(this));
        ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.imgShareWhatsapp)).setOnClickListener(new ShareWhatsappListener(this));
        ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.imgDelete)).setOnClickListener(new DeleteClickListener(this));
        ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.imgInfo)).setOnClickListener(new InfoClickListener(this));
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

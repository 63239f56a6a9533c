/*
 * Shows the template images found in a Templates folder under the app's root directory as a
 * three-column grid, with a banner ad that is removed again for premium users. onCreate fills the
 * templates list before setupRecycler builds the adapter on that same list object, so each adapter
 * position indexes straight into it. Taps come back through onTemplateClick, which opens either
 * the subscription screen or the logo editor for the tapped file. Views are looked up once and
 * kept in viewCache.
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
import com.dorratra.esportslogomaker.adapters.TemplatesAdapter;
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.handlers.TemplatesBackListener;
import com.dorratra.esportslogomaker.models.TemplateItem;
import com.dorratra.esportslogomaker.utils.FileHelper;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TemplatesActivity extends AppCompatActivity implements TemplatesAdapter.TemplateClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache;
    /**
     * The same list object is handed to the adapter and read back in onTemplateClick, so positions
     * in both refer to the same entries.
     */
    public final ArrayList<TemplateItem> templates = new ArrayList<TemplateItem>();
    public TemplatesAdapter templatesAdapter;

    public TemplatesActivity() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_templates);
        this.getIntent().getBooleanExtra("isFromService", false);
        FrameLayout adViewContainer = (FrameLayout) this.findCachedView(R.id.adViewContainer);
        Intrinsics.checkNotNullExpressionValue(adViewContainer, "adViewContainer");
        FrameLayout constraintAd = (FrameLayout) this.findCachedView(R.id.constraintAd);
        Intrinsics.checkNotNullExpressionValue(constraintAd, "constraintAd");
        AdHelper.showBannerAd(this, adViewContainer, constraintAd);
        ((ImageView) this.findCachedView(R.id.img_back)).setOnClickListener(new TemplatesBackListener(this));
        // The banner is always requested first and then taken away for premium users, so both
        // paths go through the same container setup.
        if (AdHelper.isPremium(this)) {
            AdHelper.removeBannerAd(this, adViewContainer, constraintAd);
        }

        // The list must be filled before setupRecycler so the adapter starts with the folder's
        // entries.
        this.loadTemplates();
        this.setupRecycler();
    }

    public final void loadTemplates() {
        // Clearing first keeps a repeated call from adding every file twice.
        this.templates.clear();
        // The folder path is the root directory plus "/Templates"; for a root of "/data/app" this
        // lists "/data/app/Templates".
        this.templates.addAll(FileHelper.listFiles(Intrinsics.stringPlus(ResourceCatalog.getRootDir(this), "/Templates")));
    }

    public final void setupRecycler() {
        ((RecyclerView) this.findCachedView(R.id.recyclerTemplates)).setLayoutManager(new GridLayoutManager(this, 3));
        this.templatesAdapter = new TemplatesAdapter(this, this.templates, this);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerTemplates);
        TemplatesAdapter adapter = this.templatesAdapter;
        // The adapter was assigned just above, so this check cannot fail here.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("templatesAdaptor");
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTemplateClick(int position) {
        // Templates after the first five need a subscription
        if (position > 4 && !AdHelper.isPremium(this)) {
            // Positions 0 to 4 are free: a non-premium tap at position 5 lands here, while a tap
            // at position 4 goes to the editor.
            this.startActivity(new Intent(this, SubscriptionActivity.class));
        } else {
            // The extras mark a new logo, not an edit, started from a background image at the
            // tapped template's path.
            Intent intent = new Intent(this, CreateLogoActivity.class);
            intent.putExtra("isFromEdit", false);
            intent.putExtra("isFromBackground", true);
            intent.putExtra("path", this.templates.get(position).path);
            this.startActivity(intent);
        }
    }

    /**
     * Returns the cached view when present, otherwise asks the activity delegate and caches only a
     * non-null result, so an id missing from the layout is looked up again on each call and yields
     * null.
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

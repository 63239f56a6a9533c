/*
 * Lists the files under the app's MySavedFiles folder in a three-column grid and opens
 * ViewLogoActivity for a tapped one. onCreate only sets up the ad, grid, adapter and buttons. The
 * list stays empty until onResume calls reloadSavedLogos and then updateEmptyView, and that
 * repeats on every return to this screen. savedLogos is the list handed to the adapter and the one
 * the click handler indexes.
 */
package com.dorratra.esportslogomaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.analytics.Analytics;
import com.dorratra.esportslogomaker.base.BaseActivity;
import com.dorratra.esportslogomaker.models.TemplateItem;
import com.dorratra.esportslogomaker.utils.FileHelper;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;

import d.app.core.actions.DeleteAllListener;
import d.app.core.actions.SavedBackListener;
import d.app.core.adapter.SavedLogoAdapter;
import d.app.core.listener.SavedLogoClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedLogosActivity extends BaseActivity implements SavedLogoClickListener {
  
  /**
   * Assigned in onCreate; reloadSavedLogos throws if it runs before that.
   */
  public SavedLogoAdapter savedLogoAdaptor;
  public final String screenName = "SavedLogoScreen";
  /**
   * Refilled in place by reloadSavedLogos, so the instance given to the adapter in onCreate is
   * kept.
   */
  public ArrayList<TemplateItem> savedLogos = new ArrayList<>();
  /**
   * Created in onCreate; onSavedLogoClick skips logging while it is null.
   */
  public Analytics eventLogger;
  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  /**
   * Caches found views by ID; a null result is not stored and is searched again next time.
   */
  public View _$_findCachedViewById(int id) {
    Map<Integer, View> cache = this._$_findViewCache;
    View cached = cache.get(id);
    View result;
    if(cached == null) {
      View found = this.getDelegate().findViewById(id);
      if(found != null) {
        cache.put(id, found);
      }

      result = found;
    } else {
      result = cached;
    }

    return result;
  }

  /**
   * Rebuilds savedLogos from FileHelper.listFiles on the root dir plus "/MySavedFiles". It then
   * reports the whole data set changed, since items may have been added, removed or reordered.
   */
  public final void reloadSavedLogos() {
    savedLogos.clear();
    savedLogos.addAll(FileHelper.listFiles(Intrinsics.stringPlus(ResourceCatalog.getRootDir(this), "/MySavedFiles")));
    RecyclerView.Adapter adapter = savedLogoAdaptor;
    if(adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("savedLogoAdaptor");
      throw null;
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * Reads savedLogos, so call this after reloadSavedLogos.
   */
  public final void updateEmptyView() {
    // Example: with 0 saved logos img_no_file becomes VISIBLE; with 1 or more it is GONE.
    ImageView emptyView;
    int visibility;
    if(savedLogos.size() > 0) {
      emptyView = (ImageView)this._$_findCachedViewById(R.id.img_no_file);
      visibility = View.GONE;
    } else {
      emptyView = (ImageView)this._$_findCachedViewById(R.id.img_no_file);
      visibility = View.VISIBLE;
    }

    emptyView.setVisibility(visibility);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_saved_logos);
    eventLogger = new Analytics(this);
    FrameLayout adContainer = (FrameLayout)_$_findCachedViewById(R.id.adViewContainer);
    Intrinsics.checkNotNullExpressionValue(adContainer, "adViewContainer");
    FrameLayout adFrame = (FrameLayout)_$_findCachedViewById(R.id.constraintAd);
    Intrinsics.checkNotNullExpressionValue(adFrame, "constraintAd");
    AdHelper.showBannerAd(this, adContainer, adFrame);
    ((RecyclerView)_$_findCachedViewById(R.id.recycler_saved_logos)).setLayoutManager(new GridLayoutManager(this, 3));
    // Receives savedLogos while it is still empty; the first reload in onResume fills it.
    savedLogoAdaptor = new SavedLogoAdapter(this, savedLogos, this);
    RecyclerView recycler = (RecyclerView)_$_findCachedViewById(R.id.recycler_saved_logos);
    SavedLogoAdapter adapter = savedLogoAdaptor;
    if(adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("savedLogoAdaptor");
      throw null;
    }

    recycler.setAdapter(adapter);
    ((ImageView)_$_findCachedViewById(R.id.img_back)).setOnClickListener(new SavedBackListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgDeleteAll)).setOnClickListener(new DeleteAllListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();
    this.reloadSavedLogos();
    this.updateEmptyView();
  }

  /**
   * position indexes savedLogos, and that item's name and path go to ViewLogoActivity as the
   * "name" and "path" extras.
   */
  @Override
  public void onSavedLogoClick(int position) {
    Analytics logger = eventLogger;
    if(logger != null) {
      logger.logEvent(screenName, "ViewSavedLogo");
    }

    Intent intent = new Intent(this, ViewLogoActivity.class);
    intent.putExtra("name", savedLogos.get(position).name);
    intent.putExtra("path", savedLogos.get(position).path);
    this.startActivity(intent);
  }

  public static final int defaultValue = 0;
}

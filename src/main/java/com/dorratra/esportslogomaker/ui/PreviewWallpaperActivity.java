/*
 * Shows one image, named by the "path" intent extra, with a banner ad. It wires back,
 * set-wallpaper and info buttons to listeners that each receive this activity. Glide loads the
 * image with the load_image drawable as both placeholder and error image.
 */
package com.dorratra.esportslogomaker.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratra.esportslogomaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dorratra.esportslogomaker.handlers.InfoClickListener;
import d.app.core.actions.PreviewBackListener;
import d.app.core.actions.SetWallpaperListener;
import com.dorratra.esportslogomaker.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PreviewWallpaperActivity extends AppCompatActivity {
  
  /**
   * Never null: a missing extra is stored as an empty string.
   */
  public String imagePath = "";


  public RequestOptions requestOptions;

  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  /**
   * Caches each view found through the AppCompat delegate by ID; misses are not stored and are
   * retried on the next call.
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

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Must run before any _$_findCachedViewById call, which searches the content view; without it
    // the lookups return null and the checks below throw.
    this.setContentView(R.layout.activity_preview_wallpaper);
    String stringExtra = this.getIntent().getStringExtra("path");
    imagePath = stringExtra == null ? "" : stringExtra;
    FrameLayout adContainer = (FrameLayout)_$_findCachedViewById(R.id.adViewContainer);
    Intrinsics.checkNotNullExpressionValue(adContainer, "adViewContainer");
    FrameLayout adFrame = (FrameLayout)_$_findCachedViewById(R.id.constraintAd);
    Intrinsics.checkNotNullExpressionValue(adFrame, "constraintAd");
    AdHelper.showBannerAd(this, adContainer, adFrame);
    requestOptions = new RequestOptions().placeholder(R.drawable.load_image).error(R.drawable.load_image);
    // Glide.with(this) ties the request to this activity's lifecycle.
    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
    requestBuilder.apply(requestOptions).into((ImageView)_$_findCachedViewById(R.id.image));
    ((ImageView)_$_findCachedViewById(R.id.imgBack)).setOnClickListener(new PreviewBackListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgSetWallpaper)).setOnClickListener(new SetWallpaperListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgInfo)).setOnClickListener(new InfoClickListener(this));
  }

  public static final int defaultValue = 0;

}

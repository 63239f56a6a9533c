package com.dorratra.esportslogomaker.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.b.c.k;

import com.dorratra.esportslogomaker.R;

import d.c.a.g_2;
import d.c.a.p.e_2;
import d.app.core.actions.InfoClickListener;
import d.app.core.actions.PreviewBackListener;
import d.app.core.actions.SetWallpaperListener;
import d.app.core.ads.AdHelper;

import f.n.b.i_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the image named by the "path" extra, with a banner ad and back, set-wallpaper and info
 * buttons.
 */
public final class PreviewWallpaperActivity extends k {
  
  public String imagePath = "";


  public e_2 requestOptions;

  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  /**
   * Caches only views that are found; a missing id is looked up again each call.
   */
  public View _$_findCachedViewById(int i) {
    Map<Integer, View> cache = this._$_findViewCache;
    View cached = cache.get(i);
    Object result;
    if(cached == null) {
      View found = this.Z().e(i);
      if(found != null) {
        cache.put(i, found);
      }

      result = found;
    } else {
      result = cached;
    }

    return (View)result;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setContentView(R.layout.activity_preview_wallpaper);
    String stringExtra = this.getIntent().getStringExtra("path");
    // A missing extra becomes an empty string, so imagePath is never null.
    imagePath = stringExtra == null ? "" : stringExtra;
    FrameLayout adContainer = (FrameLayout)_$_findCachedViewById(R.id.adViewContainer);
    i_2.d(adContainer, "adViewContainer");
    FrameLayout adFrame = (FrameLayout)_$_findCachedViewById(R.id.constraintAd);
    i_2.d(adFrame, "constraintAd");
    AdHelper.showBannerAd(this, adContainer, adFrame);
    // The same load_image drawable is passed to both option calls.
    requestOptions = new e_2().i(R.drawable.load_image).e(R.drawable.load_image);
    g_2<Drawable> requestBuilder = d.c.a.b_2.e(this).o(imagePath);
    e_2 options = requestOptions;
    // requestOptions was assigned just above, so this check passes.
    i_2.b(options);
    requestBuilder.a(options).v((ImageView)_$_findCachedViewById(R.id.image));
    ((ImageView)_$_findCachedViewById(R.id.imgBack)).setOnClickListener(new PreviewBackListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgSetWallpaper)).setOnClickListener(new SetWallpaperListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgInfo)).setOnClickListener(new InfoClickListener(this));
  }

  public static final int defaultValue = 0;

}

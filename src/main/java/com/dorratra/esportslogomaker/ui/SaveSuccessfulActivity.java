package com.dorratra.esportslogomaker.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.b.c.k;

import com.dorratra.esportslogomaker.R;

import d.c.a.g_2;
import d.c.a.p.e_2;
import d.app.core.actions.SaveBackListener;
import d.app.core.actions.ShareClickListener;
import d.app.core.actions.ShareWhatsappListener;
import d.app.core.ads.AdHelper;

import f.n.b.i_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the image at the "saveLogoPath" extra, with a native ad and back, share and WhatsApp-share
 * buttons.
 */
public final class SaveSuccessfulActivity extends k {
  
  public String savePath = "";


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
    this.setContentView(R.layout.activity_save_successful);
    FrameLayout adFrame = (FrameLayout)_$_findCachedViewById(R.id.adFrame);
    i_2.d(adFrame, "adFrame");
    String adUnitId = this.getString(R.string.admob_native_saveLogo);
    i_2.d(adUnitId, "getString(R.string.admob_native_saveLogo)");
    // The ad unit id comes from the admob_native_saveLogo string.
    AdHelper.loadNativeAd(this, adFrame, 3, adUnitId, null, null);
    // A VmPolicy built with no detections turns off all VM policy checks. This applies to the
    // whole process and stays in force after this activity closes.
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    ((ImageView)_$_findCachedViewById(R.id.imgBack)).setOnClickListener(new SaveBackListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgShare)).setOnClickListener(new ShareClickListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgShareWhatsapp)).setOnClickListener(new ShareWhatsappListener(this));
    requestOptions = new e_2().i(R.drawable.load_image).e(R.drawable.load_image);
    String stringExtra = this.getIntent().getStringExtra("saveLogoPath");
    // A missing extra becomes an empty string rather than null.
    savePath = stringExtra == null ? "" : stringExtra;
    g_2<Drawable> requestBuilder = d.c.a.b_2.e(this).o(savePath);
    e_2 options = requestOptions;
    i_2.b(options);
    requestBuilder.a(options).v((ImageView)_$_findCachedViewById(R.id.image));
  }

  public static final int defaultValue = 0;

}

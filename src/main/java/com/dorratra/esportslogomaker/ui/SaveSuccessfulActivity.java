/*
 * Shows a just-saved logo, read from the "saveLogoPath" intent extra, together with a native ad
 * and share actions. onCreate loads the ad into adFrame and attaches back, share and
 * WhatsApp-share listeners that each receive this activity. Only then does Glide load the image,
 * with load_image as placeholder and error image.
 */
package com.dorratra.esportslogomaker.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratra.esportslogomaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import d.app.core.actions.SaveBackListener;
import com.dorratra.esportslogomaker.handlers.ShareClickListener;
import com.dorratra.esportslogomaker.handlers.ShareWhatsappListener;
import com.dorratra.esportslogomaker.ads.AdHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SaveSuccessfulActivity extends AppCompatActivity {
  
  /**
   * Never null, since a missing extra is stored as an empty string. It is set only at the end of
   * onCreate, after the listeners are attached.
   */
  public String savePath = "";


  public RequestOptions requestOptions;

  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  /**
   * Caches hits only; a view not yet found is looked up again through the delegate on each call.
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
    // Sets the layout first so the lookups below find their views.
    this.setContentView(R.layout.activity_save_successful);
    FrameLayout adFrame = (FrameLayout)_$_findCachedViewById(R.id.adFrame);
    Intrinsics.checkNotNullExpressionValue(adFrame, "adFrame");
    String adUnitId = this.getString(R.string.admob_native_saveLogo);
    Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(R.string.admob_native_saveLogo)");
    AdHelper.loadNativeAd(this, adFrame, 3, adUnitId, null, null);
    // Replaces the process-wide VM policy with one built from an empty builder, which enables no
    // detections or penalties.
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    ((ImageView)_$_findCachedViewById(R.id.imgBack)).setOnClickListener(new SaveBackListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgShare)).setOnClickListener(new ShareClickListener(this));
    ((ImageView)_$_findCachedViewById(R.id.imgShareWhatsapp)).setOnClickListener(new ShareWhatsappListener(this));
    requestOptions = new RequestOptions().placeholder(R.drawable.load_image).error(R.drawable.load_image);
    String stringExtra = this.getIntent().getStringExtra("saveLogoPath");
    savePath = stringExtra == null ? "" : stringExtra;
    RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(savePath);
    requestBuilder.apply(requestOptions).into((ImageView)_$_findCachedViewById(R.id.image));
  }

  public static final int defaultValue = 0;

}

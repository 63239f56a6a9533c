/*
 * Starts the app's SDKs and logo loading, then moves on to the next screen. onCreate gets the
 * Firebase Analytics instance and initializes Mobile Ads. It requests an interstitial only when
 * InterstitialHelper does not already hold one. It then asks LogoCatalog to load logos, with a
 * callback that runs NavigateRunnable on the main thread. A start button gets its own listener as
 * well.
 */
package com.dorratra.esportslogomaker.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorratra.esportslogomaker.R;

import d.app.core.actions.NavigateRunnable;
import d.app.core.actions.StartClickListener;
import com.dorratra.esportslogomaker.ads.InterstitialHelper;
import d.app.core.ads.RewardAdDialog;
import com.dorratra.esportslogomaker.data.LogoCatalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashActivity extends AppCompatActivity {
  
  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  /**
   * Caches each found view by ID; only non-null results are stored.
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_splash);
    Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(this), "getInstance(context!!)");
    MobileAds.initialize(this);
    // interstitialAd is a static field, so an ad held from earlier in the process means no new
    // request is made.
    if(InterstitialHelper.interstitialAd != null) {
      Log.e("TAG", "loadInterstitialAd: admob already uploaded");
    } else {
      Log.e("TAG", "loadInterstitialAd: admob on load request");
      String adUnitId = this.getString(R.string.admob_interstitial);
      AdRequest.Builder requestBuilder = new AdRequest.Builder();
      com.google.android.gms.ads.interstitial.InterstitialAd.load(this, adUnitId, requestBuilder.build(), new InterstitialHelper.LoadCallback());
    }

    new RewardAdDialog(this);
    // Callback for loadLogos. runOnUiThread runs NavigateRunnable at once when already on the main
    // thread and posts it otherwise, so the callback may arrive on any thread.
    final class LogosLoadedAction extends Lambda<Unit> implements Function0<Unit> {
      @Override
      public Unit invoke() {
        SplashActivity activity = SplashActivity.this;
        activity.runOnUiThread(new NavigateRunnable(activity));
        return Unit.INSTANCE;
      }

      public LogosLoadedAction() {
        super(0);
      }
    }
    LogoCatalog.INSTANCE.loadLogos(this, new LogosLoadedAction());
    ((TextView)_$_findCachedViewById(R.id.imgStart)).setOnClickListener(new StartClickListener(this));
  }

  public static final int defaultValue = 0;

}

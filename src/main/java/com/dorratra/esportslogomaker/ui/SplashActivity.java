package com.dorratra.esportslogomaker.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import c.b.c.k;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorratra.esportslogomaker.R;

import d.f.b.b.a.f_2;
import d.app.core.actions.NavigateRunnable;
import d.app.core.actions.StartClickListener;
import d.app.core.ads.InterstitialHelper;
import d.app.core.ads.RewardAdDialog;
import d.app.core.data.LogoCatalog;

import f.n.b.i_2;
import f.n.b.j_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts Firebase Analytics and Mobile Ads, requests an interstitial, and loads the logo catalog,
 * whose completion triggers navigation.
 */
public final class SplashActivity extends k {
  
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_splash);
    i_2.b(this);
    i_2.d(FirebaseAnalytics.getInstance(this), "getInstance(context!!)");
    MobileAds.a(this);
    i_2.e(this, "activity");
    // A new interstitial is requested only when InterstitialHelper does not already hold one.
    if(InterstitialHelper.interstitialAd != null) {
      Log.e("TAG", "loadInterstitialAd: admob already uploaded");
    } else {
      Log.e("TAG", "loadInterstitialAd: admob on load request");
      String adUnitId = this.getString(R.string.admob_interstitial);
      f_2.a requestBuilder = new f_2.a();
      d.f.b.b.a.c0.a.b(this, adUnitId, new f_2(requestBuilder), new InterstitialHelper.LoadCallback());
    }

    new RewardAdDialog(this);
    // Navigation goes through runOnUiThread, so it runs on the main thread whichever thread
    // invokes this callback.
    final class LogosLoadedAction extends j_2 implements f.n.a.a {
      @Override
      public Object b() {
        SplashActivity activity = SplashActivity.this;
        activity.runOnUiThread(new NavigateRunnable(activity));
        return f.j_2.a;
      }

      public LogosLoadedAction() {
        super(0);
      }
    }
    // The start button gets its listener after the catalog load begins; loading does not wait for
    // a tap.
    LogoCatalog.INSTANCE.loadLogos(this, new LogosLoadedAction());
    ((TextView)_$_findCachedViewById(R.id.imgStart)).setOnClickListener(new StartClickListener(this));
  }

  public static final int defaultValue = 0;

}

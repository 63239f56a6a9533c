/*
 * Shows a full-screen app-open ad each time the app as a whole comes to the foreground. The
 * constructor registers the instance for per-activity callbacks, which keep currentActivity
 * pointing at the last started or resumed activity. It also registers it as a process lifecycle
 * observer, whose ON_START calls showAdIfAvailable. That method shows the cached ad over
 * currentActivity when the ad loaded under four hours ago and none is on screen; otherwise it
 * calls fetchAd. Dismissing an ad drops it, clears the static showing flag and its LiveData
 * mirror, and fetches a replacement.
 */
package com.dorratra.eSportsDorraTra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AppOpenAd;
import unnamed.FullScreenCallback;
import unnamed.LoadError;

/**
 * isShowingAd and isShowing are static, so every instance reads and writes the same values;
 * LogoApplication creates one and keeps it in a static field.
 */
@Keep
public class AppOpenManager implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {

  /**
   * AD_UNIT_ID
   */
  private static final String AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";

  /**
   * LOG_TAG
   */
  private static final String LOG_TAG = "AppOpenManager";
  /**
   * appOpenAd
   */
  private AppOpenAd appOpenAd = null;
  /**
   * Each fetchAd call that gets past the availability check replaces this callback; only its
   * success branch changes state.
   */
  public AppOpenAd.AppOpenAdLoadCallback loadCallback;
  /**
   * currentActivity
   */
  private Activity currentActivity;
  /**
   * myApplication
   */
  private final LogoApplication myApplication;
  /**
   * loadTime
   */
  private long loadTime = 0;
  /**
   * isShowingAd
   */
  public static boolean isShowingAd = false;
  /**
   * isShowing
   */
  public static MutableLiveData<Boolean> isShowing = new MutableLiveData<>();

  /**
   * Constructor
   *
   * @param myApplication obj
   */
  @Keep
  public AppOpenManager(LogoApplication myApplication) {
    this.myApplication = myApplication;
    // Seeds the LiveData with false so observers have a value before any ad is shown; setValue
    // must run on the main thread, which holds because the constructor is reached from
    // Application.onCreate.
    isShowing.setValue(isShowingAd);
    this.myApplication.registerActivityLifecycleCallbacks(this);
    // From here on, onStart below fires when the app as a whole enters the foreground, not once
    // per activity.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  @Keep
  private AdRequest getAdRequest() {
    return new AdRequest.Builder().build();
  }

  /**
   * @param numHours
   */
  @Keep
  private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
    // Age of the cached ad in milliseconds; with nothing loaded yet loadTime is 0, so the age is
    // the whole epoch time and the check fails.
    long dateDifference = (new Date()).getTime() - loadTime;
    long numMilliSecondsPerHour = 3600000;
    // With numHours 4 the limit is 3600000 × 4 = 14,400,000 ms: an ad loaded 3h59m ago passes, one
    // loaded exactly four hours ago does not.
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  @Keep
  public void fetchAd() {
    // A fresh ad is already cached, so no second request is made.
    if (isAdAvailable()) {
      return;
    }
    loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              /**
               * @param ad the loaded ad.
               */
              @Override
              public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Stamped on success only; a failed load leaves appOpenAd and loadTime unchanged.
                loadTime = (new Date()).getTime();
              }

              /**
               * @param loadAdError the error.
               */
              @Override
              public void onAppOpenAdFailedToLoad(LoadError loadAdError) {
              }
            };
    AdRequest request = getAdRequest();
    // The result arrives later through loadCallback; nothing is cached when this call returns.
    AppOpenAd.load(
            myApplication, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback);
  }

  @Keep
  public boolean isAdAvailable() {
    // Both parts count: a non-null ad older than four hours is unavailable, and fetchAd then
    // replaces it.
    return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  /**
   * @param activity obj
   */
  @Override
  public void onActivityDestroyed(Activity activity) {
    // Clears the held activity on any destroy; the next start or resume sets it again.
    currentActivity = null;
  }

  /**
   * @param activity obj
   */
  @Override
  public void onActivityPaused(Activity activity) {
  }

  /**
   * @param activity obj
   */
  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  /**
   * @param activity obj
   */
  @Override
  public void onActivityStarted(Activity activity) {
    // Set on start as well as resume, so the reference is already current before the activity
    // resumes.
    currentActivity = activity;
  }

  /**
   * @param activity obj
   */
  @Override
  public void onActivityStopped(Activity activity) {
  }

  /**
   * Provide a definition of what to do OnLifecycleEvent.ON_START
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    showAdIfAvailable();
    Log.d(LOG_TAG, "onStart");
  }

  @Keep
  public void showAdIfAvailable() {
    // Skips while an ad is on screen; an unavailable ad falls to the else branch and starts a load
    // instead.
    if (!isShowingAd && isAdAvailable()) {
      FullScreenCallback fullScreenContentCallback =
              new FullScreenCallback() {
                /**
                 * Called when fullscreen content is shown.
                 */
                @Override
                public void onAdShown() {
                  // Raised only once the ad is actually on screen, not when show is called.
                  isShowingAd = true;
                  isShowing.setValue(isShowingAd);
                }

                /**
                 * Called when fullscreen content is dismissed.
                 */
                @Override
                public void onAdDismissed() {
                  // Dropping the shown ad makes isAdAvailable false, so the fetchAd below is not
                  // cut short.
                  appOpenAd = null;
                  isShowingAd = false;
                  isShowing.setValue(isShowingAd);
                  fetchAd();
                }

                /**
                 * @param adError the error.
                 */
                @Override
                public void onAdFailedToShow(AdError adError) {
                }
              };
      appOpenAd.show(currentActivity, fullScreenContentCallback);

    } else {
      // While an ad is on screen and still fresh, fetchAd returns at once; otherwise a new load
      // starts.
      fetchAd();

    }
  }
}

/*
 * Shows one interstitial and cleans up the ad view it wraps. showInterstitial refuses when a
 * flag-enabled background check finds the app in the background, or when the ad has already been
 * shown. Otherwise it brackets the presenter call with the tracker's start and completion calls.
 * The ad view is held weakly, and finalize destroys it if it is still reachable.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import javax.annotation.Nullable;

public final class InterstitialShower extends BaseAd {
  /**
   * Weak, so this object does not keep the ad view alive; it may also be null from the start,
   * since the constructor accepts null.
   */
  public final WeakReference<AdContentView> adRef;
  public final Context context;
  /**
   * Set only after a successful present; once it is true, every later showInterstitial call
   * returns false.
   */
  public boolean adShown = false;
  public final AdShowTracker adTracker;
  public final AdPresenter adPresenter;
  public final VisibilityChecker visibilityChecker;
  public final AnalyticsLogger analyticsLogger;
  public final ErrorReporter errorReporter;

  public InterstitialShower(
          BaseAdParams configParams,
          Context context,
          @Nullable AdContentView ad,
          AdShowTracker adTracker,
          AdPresenter adPresenter,
          VisibilityChecker visibilityChecker,
          AnalyticsLogger analyticsLogger,
          ErrorReporter errorReporter)
  {
    super(configParams);
    this.context = context;
    adRef = new WeakReference<>(ad);
    this.adTracker = adTracker;
    this.adPresenter = adPresenter;
    this.visibilityChecker = visibilityChecker;
    this.analyticsLogger = analyticsLogger;
    this.errorReporter = errorReporter;
  }

  @Override
  public final void finalize() throws Throwable {
    try {
      AdContentView ad = adRef.get();
      Flag<Boolean> asyncDestroyFlag = Flags.ASYNC_DESTROY;
      boolean asyncDestroyEnabled = FlagStore.getInstance().get(asyncDestroyFlag).booleanValue();
      // With the async flag on, a shown ad is left alone and an unshown one is destroyed on the
      // background executor rather than on the finalizer thread; with the flag off, any
      // still-referenced ad is destroyed at once, shown or not.
      if (asyncDestroyEnabled) {
        if ((!adShown) && (ad != null)) {
          ExecutorService executorService = AdExecutors.BACKGROUND;
          executorService.execute(ad::destroy);
        }
      } else if (ad != null) {
        ad.destroy();
      }
    } finally {
      // Placed in finally so the superclass finalizer runs even if reading the flags or destroying
      // the ad throws.
      super.finalize();
    }
  }

  public final boolean canShow()
  {
    return visibilityChecker.check();
  }

  public final boolean showInterstitial(boolean showMuted)
  {
    Flag<Boolean> backgroundCheckFlag = Flags.BLOCK_BACKGROUND_SHOW;
    boolean backgroundCheckEnabled = FlagStore.getInstance().get(backgroundCheckFlag).booleanValue();
    boolean backgroundOK = true;
    if (backgroundCheckEnabled) {
      AdServices.getInstance();
      if (AppState.isInBackground(context)) {
        AdLog.log("Interstitials that show when your app is in the background are a violation of AdMob policies and may lead to blocked ad serving. To learn more, visit  https://googlemobileadssdk.page.link/admob-interstitial-policies");
        errorReporter.onBackgroundShowBlocked();
        Flag<Boolean> backgroundLogFlag = Flags.LOG_BACKGROUND_SHOW;
        boolean backgroundLogEnabled = FlagStore.getInstance().get(backgroundLogFlag).booleanValue();
        if (backgroundLogEnabled) {
          analyticsLogger.log(AdEventProto.Event.Type.INTERSTITIAL_IN_BACKGROUND);
        }
        backgroundOK = false;
      }
    }
    // Example: a second call after a successful show returns false here, before the tracker or
    // presenter is touched.
    if (!backgroundOK || (adShown)) {
      return false;
    }
    adTracker.onShowStarted();
    try
    {
      adPresenter.present(showMuted, context);
      adTracker.onShowCompleted();
      adShown = true;
    } catch (PresentException e) {
      // A failed present leaves adShown false, so a later call can try again; onShowStarted has
      // already been recorded but onShowCompleted has not.
      errorReporter.onPresentFailed(e);
      return false;
    }
    return true;
  }
}

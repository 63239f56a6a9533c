package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's app-open ad. load() fetches nothing: it hands back an empty ad at once,
 * and counts the requests in loadCount. show() displays nothing and reports the ad shown and then
 * closed, counted in showCount.
 */
public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static int loadCount;
    public static int showCount;

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadError loadAdError) {
        }
    }

    /**
     * Calls back before load returns, where the SDK's load is asynchronous.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        loadCount++;
        callback.onAppOpenAdLoaded(new AppOpenAd());
    }

    public void show(Activity activity, FullScreenCallback callback) {
        showCount++;
        callback.onAdShown();
        callback.onAdDismissed();
    }
}

package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the ad SDK's interstitial ad. load() fetches nothing: it hands back an empty ad at
 * once, and counts the requests in loadCount. show() displays nothing and reports the ad shown and
 * then closed, counted in showCount.
 */
public class InterstitialAd {

    public static int loadCount;
    public static int showCount;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        loadCount++;
        // Succeeds at once here; the SDK loads asynchronously and may call onAdFailedToLoad.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        showCount++;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            // Closed right after showing here; the SDK reports dismissal only when the user closes
            // the ad.
            callback.onAdDismissedFullScreenContent();
        }
    }
}

package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd. It fetches nothing: loadAd() makes the ad
 * loaded at once and reports onAdLoaded; show() displays nothing and reports the ad displayed and
 * then dismissed, which is where the callers go on. showCount counts the show() calls.
 */
public class InterstitialAd implements Ad {

    public static int showCount;

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loads at once, with no request, unlike Audience Network, which fetches asynchronously
        // and may call onError.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showCount++;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            // Dismissal follows display at once here; the real ad reports it only when the user
            // closes the ad.
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener of banner and native ads.
 */
public abstract class AdListener {

    /**
     * The SDK's listener also has onAdClicked, onAdClosed and onAdOpened.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

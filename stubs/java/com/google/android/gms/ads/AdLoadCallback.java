package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's callback of full-screen ad loads.
 */
public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

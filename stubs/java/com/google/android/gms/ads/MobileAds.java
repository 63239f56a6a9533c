package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's MobileAds. initialize() starts nothing: this SDK loads no ads.
 */
public final class MobileAds {

    public static int initializeCount;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Starts nothing here, unlike the SDK.
        initializeCount++;
    }
}

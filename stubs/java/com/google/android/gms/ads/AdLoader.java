package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the ad SDK's native ad loader. It loads nothing from anywhere: loadAd() reports
 * NO_FILL to the listener, and counts the requests in loadCount.
 */
public class AdLoader {

    public static int loadCount;

    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadCount++;
        if (adListener != null) {
            // Fails at once, with no request, unlike the SDK, which fetches asynchronously.
            adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill"));
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is dropped here, so no native ad ever reaches it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

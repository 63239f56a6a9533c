package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the ad SDK's native ad: its texts. The stand-in loader never hands one out.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

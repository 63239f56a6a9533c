package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network's NativeAd. It fetches nothing: loadAd() reports at once
 * to the listener's onError that there is no ad to show, so the ad's assets stay empty.
 */
public class NativeAd implements Ad {

    public static int loadCount;

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails at once with no fill, so onAdLoaded is never called, unlike Audience Network,
     * which fetches an ad.
     */
    public void loadAd() {
        loadCount++;
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    public void downloadMedia() {
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView,
                                           List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }
}

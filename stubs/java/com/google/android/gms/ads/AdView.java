package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view. It loads nothing from anywhere: loadAd() reports
 * NO_FILL to its listener, and counts the requests in loadCount.
 */
public class AdView extends FrameLayout {

    public static int loadCount;

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, which throws IllegalStateException when the ad size or unit id is unset,
     * this stub checks neither and never fetches.
     */
    public void loadAd(AdRequest request) {
        loadCount++;
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill"));
        }
    }

    public void resume() {
    }
}

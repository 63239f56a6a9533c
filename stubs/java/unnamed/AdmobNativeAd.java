package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' (19.x) formats.UnifiedNativeAd: a loaded native ad and its
 * assets. No ad is ever loaded here (AdmobAdLoader reports every load as failed), so nothing makes
 * one.
 */
public abstract class AdmobNativeAd {

    /**
     * Stand-in for the SDK's NativeAd.Image: one image asset of a native ad.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /**
     * Stand-in for the SDK's UnifiedNativeAd.OnUnifiedNativeAdLoadedListener.
     */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(AdmobNativeAd nativeAd);
    }

    public abstract void destroy();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();
}

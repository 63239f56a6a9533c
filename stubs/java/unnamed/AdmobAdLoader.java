package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' (19.x) AdLoader, which loads native ads. It fetches nothing:
 * loadAd() reports at once to the ad listener's onAdFailedToLoad that there is no ad (no fill), so
 * the native-ad listener is never called. loadCount counts the loadAd() calls.
 */
public class AdmobAdLoader {

    /** The SDK's AdRequest.ERROR_CODE_NO_FILL. */
    private static final int ERROR_CODE_NO_FILL = 3;

    public static int loadCount;

    private final AdEventListener adListener;

    private AdmobAdLoader(AdEventListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The callback runs inside loadAd on the caller's thread, whereas the SDK's AdLoader returns
     * at once and reports the result later.
     */
    public void loadAd(AdRequest adRequest) {
        loadCount++;
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private AdEventListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(AdmobNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(AdmobNativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdEventListener listener) {
            adListener = listener;
            return this;
        }

        public AdmobAdLoader build() {
            return new AdmobAdLoader(adListener);
        }
    }
}

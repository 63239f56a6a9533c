package unnamed;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' (19.x) InterstitialAd. It fetches nothing: loadAd() makes the ad
 * loaded at once and reports onAdLoaded; show() displays nothing and reports the ad opened and then
 * closed (onAdOpened, onAdClosed), which is where the callers go on. showCount counts the show()
 * calls.
 */
public class AdmobInterstitialAd {

    public static int showCount;

    private AdEventListener listener;
    private boolean loaded;

    public AdmobInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setListener(AdmobInterstitialListener listener) {
        setAdListener(listener);
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Both events fire inside show(), unlike the SDK, which reports closing only when the user
     * dismisses the ad.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showCount++;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}

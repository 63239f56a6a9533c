package unnamed;

/**
 * Stand-in for Google Mobile Ads' (19.x) AdListener: what an AdMob ad reports. Callers override the
 * events they want; the others do nothing. (SaveListActivity named it AdListener and NativeAdUtils
 * AdmobAdListener; they point here.)
 */
public abstract class AdEventListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}

package unnamed;

/**
 * Stand-in for Google Mobile Ads' (19.x) AdListener as MainActivity's interstitial uses it, through
 * AdmobInterstitialAd.setListener. MainActivity's listener also overrides onAdDismissed(), which the
 * SDK's AdListener does not have, so it is declared here; like the SDK, AdmobInterstitialAd never
 * calls it and reports a closed ad through onAdClosed().
 */
public abstract class AdmobInterstitialListener extends AdEventListener {

    public void onAdDismissed() {
    }
}

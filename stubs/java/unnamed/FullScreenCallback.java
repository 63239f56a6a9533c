package unnamed;

/**
 * Stand-in for the ad SDK's callback of a full-screen ad.
 */
public abstract class FullScreenCallback {

    public void onAdShown() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }
}

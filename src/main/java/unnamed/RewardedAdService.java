/*
 * Declares an IInterface contract for a rewarded ad: load calls report to an AdLoadCallback, show
 * calls take an ObjectWrapper with an overload adding a flag, and setters attach listeners and
 * callbacks while getters expose its state.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface RewardedAdService extends IInterface {

    void setAdListener(AdEventListener listener);

    Bundle getExtras();

    void setFullScreenContentCallback(FullScreenCallback callback);

    void loadAd(AdRequestParcel request, AdLoadCallback callback);

    String getAdUnitId();

    void show(ObjectWrapper wrapper);

    void setOnAdMetadataListener(AdMetadataListener listener);

    RewardInfo getInfo();

    void setOnPaidEventListener(PaidEventListener listener);

    boolean isLoaded();

    void show(ObjectWrapper wrapper, boolean flag);

    void setAdRequestCallback(AdRequestCallback callback);

    void loadInterstitialAd(AdRequestParcel request, AdLoadCallback callback);

    VideoControllerHandle getVideoController();
}

/*
 * Keeps one rewarded ad in a static field shared by every instance. The constructor starts a load
 * when none is held, and load fills or clears the field when the ad SDK answers. showRewardAd
 * shows the held ad, then clears it and loads the next one once the ad is dismissed. A show can
 * succeed only after some earlier load has finished, so callers create an instance before they
 * need the ad.
 */
package d.app.core.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorratra.esportslogomaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The rewarded ad that unlocks a logo. Making one loads an ad when none is loaded yet; the loaded
 * ad is shared by all of them.
 */
public class RewardAdDialog {
    public static RewardedAd rewardedAd;

    public RewardAdDialog(Activity activity) {
        if (rewardedAd == null) {
            load(activity);
        }
    }

    public static void load(Context context) {
        // The ad unit id comes from the admob_reward string. The load is asynchronous, so
        // rewardedAd stays null until onAdLoaded runs.
        RewardedAd.load(context, context.getString(R.string.admob_reward), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewardedAd = null;
            }
        });
    }

    /**
     * Shows the loaded ad: onReward runs when the user earns the reward, onClose when the ad is
     * closed. Without a loaded ad it says so, runs onFailed if given, and loads one.
     */
    public void showRewardAd(Activity activity, Function0<Unit> onFailed, Function0<Unit> onReward, Function0<Unit> onClose) {
        // The ad is read once into a local, so the null check and the show use the same object.
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            Toast.makeText(activity, "The ad is not ready yet, try again", Toast.LENGTH_SHORT).show();
            if (onFailed != null) {
                onFailed.invoke();
            }
            // A failed attempt also starts a load, so a retry a moment later may find an ad ready.
            load(activity);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // A rewarded ad is shown only once, so the field is cleared and a new load starts
                // before the caller's onClose runs.
                rewardedAd = null;
                load(activity);
                onClose.invoke();
            }
        });
        // onReward and onClose are separate callbacks. A caller that needs to know at close
        // whether the reward was earned records it from onReward, as a shared flag like
        // PendingResultCallback allows.
        ad.show(activity, reward -> onReward.invoke());
    }
}

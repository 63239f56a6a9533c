/*
 * Observes SubscriptionViewModel.subscriptionState. A true value marks premium through AdHelper,
 * shows a toast and finishes the screen. A false value only shows a toast and leaves the screen
 * open for another try.
 */
package d.app.core.actions;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.ui.SubscriptionActivity;

/**
 * Stores a bought subscription and closes the screen, or says the purchase did not complete.
 */
public class SubscriptionObserver implements Observer<Boolean> {
    public final SubscriptionActivity activity;

    public SubscriptionObserver(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean bought) {
        if (bought) {
            AdHelper.setPremium(activity, true);
            Toast.makeText(activity, "Premium unlocked", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, "Purchase not completed", Toast.LENGTH_SHORT).show();
        }
    }
}

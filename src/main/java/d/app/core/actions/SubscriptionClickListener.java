/*
 * Forwards the tap to the activity's view model, which launches billing for the activity's
 * subscriptionSku. The outcome comes back through that view model's subscriptionState.
 */
package d.app.core.actions;

import android.view.View;

import com.dorratra.esportslogomaker.ui.SubscriptionActivity;

/**
 * Starts the purchase of the subscription.
 */
public class SubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public SubscriptionClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getViewModel().subscribe(activity, activity.subscriptionSku);
    }
}

/*
 * Finishes the subscription activity on tap; the handler does nothing but call finish().
 */
package d.app.core.actions;

import android.view.View;

import com.dorratra.esportslogomaker.ui.SubscriptionActivity;

/**
 * Closes the subscription screen.
 */
public class CloseClickListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public CloseClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

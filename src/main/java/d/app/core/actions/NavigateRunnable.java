/*
 * Meant to run once the catalogue is ready. It replaces the splash with IndexActivity, and
 * finishing the splash keeps back from returning to it.
 */
package d.app.core.actions;

import android.content.Intent;

import com.dorratra.esportslogomaker.ui.IndexActivity;
import com.dorratra.esportslogomaker.ui.SplashActivity;

/**
 * Once the logo catalogue is loaded: opens the home screen in place of the splash, unless the start button did.
 */
public class NavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public NavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // After finish(), isFinishing() is true, so if the start button already left the splash, a
        // second home screen is not opened.
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, IndexActivity.class));
            activity.finish();
        }
    }
}

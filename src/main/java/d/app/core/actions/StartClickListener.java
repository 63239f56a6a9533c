/*
 * Opens the home screen from the splash and finishes the splash, so back does not lead to it
 * again.
 */
package d.app.core.actions;

import android.content.Intent;
import android.view.View;

import com.dorratra.esportslogomaker.ui.IndexActivity;
import com.dorratra.esportslogomaker.ui.SplashActivity;

/**
 * The start button: opens the home screen in place of the splash.
 */
public class StartClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public StartClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Once the splash is finishing, further taps are ignored, so a double tap cannot start the
        // home screen twice.
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, IndexActivity.class));
            activity.finish();
        }
    }
}

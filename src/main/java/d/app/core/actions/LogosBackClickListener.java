/*
 * Tapping back finishes the logo grid activity, which reveals the screen that launched it.
 */
package d.app.core.actions;

import android.view.View;

import com.dorratra.esportslogomaker.ui.LogosActivity;

/**
 * Back from the logo grid.
 */
public class LogosBackClickListener implements View.OnClickListener {
    public final LogosActivity activity;

    public LogosBackClickListener(LogosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

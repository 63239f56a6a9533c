/*
 * Finishes the save-successful screen when the back view is tapped, returning to the screen that
 * opened it.
 */
package d.app.core.actions;

import android.view.View;

import com.dorratra.esportslogomaker.ui.SaveSuccessfulActivity;

/**
 * Back from the saved logo.
 */
public class SaveBackListener implements View.OnClickListener {
    public final SaveSuccessfulActivity activity;

    public SaveBackListener(SaveSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

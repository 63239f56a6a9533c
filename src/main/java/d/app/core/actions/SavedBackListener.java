/*
 * Finishes the saved-logos screen when the back view is tapped, so the previous screen shows
 * again.
 */
package d.app.core.actions;

import android.view.View;

import com.dorratra.esportslogomaker.ui.SavedLogosActivity;

/**
 * Back from the saved logos.
 */
public class SavedBackListener implements View.OnClickListener {
    public final SavedLogosActivity activity;

    public SavedBackListener(SavedLogosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

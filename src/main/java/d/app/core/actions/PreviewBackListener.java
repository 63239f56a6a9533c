/*
 * Closes the wallpaper preview by finishing its activity, so the user returns to the screen that
 * started it.
 */
package d.app.core.actions;

import android.view.View;

import com.dorratra.esportslogomaker.ui.PreviewWallpaperActivity;

/**
 * Back from the wallpaper preview.
 */
public class PreviewBackListener implements View.OnClickListener {
    public final PreviewWallpaperActivity activity;

    public PreviewBackListener(PreviewWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

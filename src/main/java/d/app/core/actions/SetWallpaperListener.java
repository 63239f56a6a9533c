/*
 * On click, decodes the file at the preview activity's imagePath and passes the bitmap to
 * WallpaperManager, then shows a short toast for success or failure.
 */
package d.app.core.actions;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.dorratra.esportslogomaker.ui.PreviewWallpaperActivity;

import java.io.IOException;

/**
 * Sets the previewed picture as the device's wallpaper.
 */
public class SetWallpaperListener implements View.OnClickListener {
    public final PreviewWallpaperActivity activity;

    public SetWallpaperListener(PreviewWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bitmap bitmap = BitmapFactory.decodeFile(activity.imagePath);
        try {
            // decodeFile returns null for a missing or unreadable file. Throwing here routes that
            // case to the same catch, and the same toast, as a failed setBitmap.
            if (bitmap == null) {
                throw new IOException("Cannot read " + activity.imagePath);
            }
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Cannot set the wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}

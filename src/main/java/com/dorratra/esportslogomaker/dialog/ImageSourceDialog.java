/*
 * An AlertDialog with three buttons: Gallery and Camera call the matching Listener method, and
 * Cancel dismisses. The caller shows it, and the listener decides what to open.
 */
package com.dorratra.esportslogomaker.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks where the picture comes from: the gallery or the camera.
 */
public class ImageSourceDialog extends AlertDialog {

    public interface Listener {
        void onGallerySelected();

        void onCameraSelected();
    }

    public ImageSourceDialog(Activity activity, Listener listener) {
        super(activity);
        setTitle("Add a picture");
        setButton(BUTTON_POSITIVE, "Gallery", (dialog, which) -> listener.onGallerySelected());
        setButton(BUTTON_NEUTRAL, "Camera", (dialog, which) -> listener.onCameraSelected());
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dismiss());
    }
}

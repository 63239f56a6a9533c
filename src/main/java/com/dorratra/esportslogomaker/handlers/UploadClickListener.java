/*
 * Runs a single upload through the same route as the multiple one. The chosen Uri is added to
 * selectedUris, and uploadSelected starts at index 0.
 */
package com.dorratra.esportslogomaker.handlers;

import android.view.View;
import android.widget.Toast;

import com.dorratra.esportslogomaker.ui.UploadLogoActivity;

/**
 * Uploads the one picture chosen.
 */
public class UploadClickListener implements View.OnClickListener {
    public final UploadLogoActivity activity;

    public UploadClickListener(UploadLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No picture has been picked yet, so only the toast shows: no loading dialog, no upload.
        if (activity.selectedUri == null) {
            Toast.makeText(activity, "Choose a picture first", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.selectedUris.add(activity.selectedUri);
        activity.loadingDialog.show();
        activity.uploadSelected(0);
    }
}

/*
 * Failure handler for the upload tasks and for the download URL lookup. It ends the whole chain,
 * not only the picture that failed.
 */
package com.dorratra.esportslogomaker.handlers;

import android.widget.Toast;

import com.dorratra.esportslogomaker.ui.UploadLogoActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * An upload failed: says so and stops the uploads.
 */
public class UploadFailureListener implements OnFailureListener {
    public final UploadLogoActivity activity;

    public UploadFailureListener(UploadLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "Upload failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        // Clearing the list drops the pictures not yet sent, so a later upload starts from an
        // empty selection instead of repeating old ones.
        activity.selectedUris.clear();
        activity.loadingDialog.dismiss();
    }
}

/*
 * Starts the sequential upload from the first chosen Uri. Each success calls uploadSelected with
 * the next index, so the pictures go up one at a time.
 */
package com.dorratra.esportslogomaker.handlers;

import android.view.View;
import android.widget.Toast;

import com.dorratra.esportslogomaker.ui.UploadLogoActivity;

/**
 * Uploads the pictures chosen, one after the other.
 */
public class UploadMultipleListener implements View.OnClickListener {
    public final UploadLogoActivity activity;

    public UploadMultipleListener(UploadLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing has been chosen yet, so the loading dialog is not shown and no upload starts.
        if (activity.selectedUris.isEmpty()) {
            Toast.makeText(activity, "Choose pictures first", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.loadingDialog.show();
        activity.uploadSelected(0);
    }
}

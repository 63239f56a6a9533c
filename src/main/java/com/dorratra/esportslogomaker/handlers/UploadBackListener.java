/*
 * Back handler for the upload screen; finish() closes it, returning to the screen that started it.
 */
package com.dorratra.esportslogomaker.handlers;

import android.view.View;

import com.dorratra.esportslogomaker.ui.UploadLogoActivity;

/**
 * Back from the upload.
 */
public class UploadBackListener implements View.OnClickListener {
    public final UploadLogoActivity activity;

    public UploadBackListener(UploadLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Opens the system picker for any image type through a chooser. The result returns to
 * UploadLogoActivity under request code 100, which tells it apart from the multiple pick's 101.
 */
package com.dorratra.esportslogomaker.handlers;

import android.content.Intent;
import android.view.View;

import com.dorratra.esportslogomaker.ui.UploadLogoActivity;

/**
 * Picks one picture to upload (request 100).
 */
public class ChooseImageListener implements View.OnClickListener {
    public final UploadLogoActivity activity;

    public ChooseImageListener(UploadLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
    }
}

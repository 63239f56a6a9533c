/*
 * Uses the same picker as the single choice, plus EXTRA_ALLOW_MULTIPLE so several images can be
 * selected at once. Request code 101 lets UploadLogoActivity handle this result apart from the
 * single pick's 100.
 */
package com.dorratra.esportslogomaker.handlers;

import android.content.Intent;
import android.view.View;

import com.dorratra.esportslogomaker.ui.UploadLogoActivity;

/**
 * Picks pictures to upload (request 101).
 */
public class ChooseMultipleListener implements View.OnClickListener {
    public final UploadLogoActivity activity;

    public ChooseMultipleListener(UploadLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Pictures"), 101);
    }
}

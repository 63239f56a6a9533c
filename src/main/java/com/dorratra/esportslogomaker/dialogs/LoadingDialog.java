/*
 * Wraps an indeterminate ProgressBar, which spins without a progress value. The upload click
 * listeners show it before uploading, and UploadFailureListener dismisses it.
 */
package com.dorratra.esportslogomaker.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A spinner shown while the uploads run.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
    }
}

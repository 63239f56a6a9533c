/*
 * An AlertDialog whose Yes button finishes the given activity and whose No button only dismisses.
 * The constructor does not show it, so the caller must call show.
 */
package com.dorratra.esportslogomaker.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Leaving the editor with a logo on it: asks whether to discard it, and closes the editor on yes.
 */
public class ExitDialog extends AlertDialog {

    public ExitDialog(Activity activity) {
        super(activity);
        setTitle("Exit");
        setMessage("Discard this logo and leave the editor?");
        setButton(BUTTON_POSITIVE, "Yes", (dialog, which) -> activity.finish());
        setButton(BUTTON_NEGATIVE, "No", (dialog, which) -> dismiss());
    }
}

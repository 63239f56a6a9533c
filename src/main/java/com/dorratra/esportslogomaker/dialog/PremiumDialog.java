/*
 * An AlertDialog that offers to unlock a logo by watching an ad: Watch ad runs onUnlock, and
 * Cancel dismisses. Because the constructor displays it, the caller does not call show.
 */
package com.dorratra.esportslogomaker.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows itself when made: the logo is for subscribers, and can be unlocked by watching an ad.
 * onUnlock runs when the user agrees to watch it.
 */
public class PremiumDialog extends AlertDialog {

    public PremiumDialog(Activity activity, Function0<Unit> onUnlock) {
        super(activity);
        setTitle("Premium logo");
        setMessage("This logo is for subscribers. Watch an ad to unlock it?");
        setButton(BUTTON_POSITIVE, "Watch ad", (dialog, which) -> onUnlock.invoke());
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dismiss());
        // show comes last, so the title, message and buttons are all set before the dialog
        // appears.
        show();
    }
}

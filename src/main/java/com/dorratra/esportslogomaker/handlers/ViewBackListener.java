/*
 * Finishes the saved-logo screen on tap, returning to the screen below it in the back stack.
 */
package com.dorratra.esportslogomaker.handlers;

import android.view.View;

import com.dorratra.esportslogomaker.ui.ViewLogoActivity;

/**
 * Back from the saved logo.
 */
public class ViewBackListener implements View.OnClickListener {
    public final ViewLogoActivity activity;

    public ViewBackListener(ViewLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

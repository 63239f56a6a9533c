/*
 * Back button handler: finishing the templates activity closes it and returns to whichever screen
 * opened it.
 */
package com.dorratra.esportslogomaker.handlers;

import android.view.View;

import com.dorratra.esportslogomaker.ui.TemplatesActivity;

/**
 * Back from the templates.
 */
public class TemplatesBackListener implements View.OnClickListener {
    public final TemplatesActivity activity;

    public TemplatesBackListener(TemplatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

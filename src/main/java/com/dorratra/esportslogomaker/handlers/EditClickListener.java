/*
 * Starts CreateLogoActivity on top of this screen. This screen is not finished, so going back from
 * the editor returns here.
 */
package com.dorratra.esportslogomaker.handlers;

import android.content.Intent;
import android.view.View;

import com.dorratra.esportslogomaker.ui.CreateLogoActivity;
import com.dorratra.esportslogomaker.ui.ViewLogoActivity;

/**
 * Opens the logo shown in the editor, to save it again in its place or as another file.
 */
public class EditClickListener implements View.OnClickListener {
    public final ViewLogoActivity activity;

    public EditClickListener(ViewLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CreateLogoActivity.class);
        // isFromEdit and path are the keys CreateLogoActivity reads; path carries logoPath as it
        // is at the moment of the tap.
        intent.putExtra("isFromEdit", true);
        intent.putExtra("path", activity.logoPath);
        activity.startActivity(intent);
    }
}

/*
 * Confirms with a yes/no alert before anything is removed. No has no handler, so it only closes
 * the alert.
 */
package com.dorratra.esportslogomaker.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.ui.ViewLogoActivity;

import java.io.File;

/**
 * Asks, then deletes the logo shown and closes the screen.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final ViewLogoActivity activity;

    public DeleteClickListener(ViewLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage("Delete this logo?")
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // logoPath is read when Yes is tapped. Finishing right after the toast leaves
                    // this screen, which would otherwise still show the file just deleted.
                    new File(activity.logoPath).delete();
                    Toast.makeText(activity, "Logo deleted", Toast.LENGTH_SHORT).show();
                    activity.finish();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}

/*
 * Builds the save prompt entirely in code: a single-line field is the dialog's only view, and the
 * Save handler reads that field at tap time and hands the listener one ready name.
 */
package com.dorratra.esportslogomaker.dialog;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for the file name to save the logo under; an empty name becomes "Logo_" and the time.
 */
public class SaveDialog extends AlertDialog {

    public interface Listener {
        void onSaveRequested(String fileName);
    }

    public final EditText nameInput;

    public SaveDialog(Activity activity, Listener listener) {
        super(activity);
        nameInput = new EditText(activity);
        nameInput.setHint("File name");
        nameInput.setSingleLine();
        setTitle("Save logo");
        setView(nameInput);
        setButton(BUTTON_POSITIVE, "Save", (dialog, which) -> {
            // Trimming first makes a name of only spaces count as empty. For example, "  clan  "
            // is passed as "clan", and a blank field becomes "Logo_" followed by the current
            // milliseconds, with no extension added here.
            String name = nameInput.getText().toString().trim();
            listener.onSaveRequested(name.isEmpty() ? "Logo_" + System.currentTimeMillis() : name);
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dismiss());
    }
}

/*
 * Builds the text prompt in code, with one field prefilled from the given text. Done sends the
 * same input to one of the two Listener methods, chosen by isEdit when the dialog is made.
 */
package com.dorratra.esportslogomaker.dialog;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for a text sticker's text, starting from the given one. Done reports it as edited when
 * isEdit, otherwise as added; an empty text is not reported.
 */
public class TextInputDialog extends AlertDialog {

    public interface Listener {
        void onTextAdded(String text);

        void onTextEdited(String text);
    }

    public final EditText textInput;

    public TextInputDialog(Activity activity, Listener listener, boolean isEdit, String text) {
        super(activity);
        textInput = new EditText(activity);
        textInput.setText(text);
        setTitle(isEdit ? "Edit text" : "Add text");
        setView(textInput);
        setButton(BUTTON_POSITIVE, "Done", (dialog, which) -> {
            String input = textInput.getText().toString();
            // Only the check is trimmed, so "  GG " is reported with its spaces. A blank field
            // returns early, and the alert still closes as its buttons do, so nothing reaches the
            // listener.
            if (input.trim().isEmpty()) {
                return;
            }
            if (isEdit) {
                listener.onTextEdited(input);
            } else {
                listener.onTextAdded(input);
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dismiss());
    }
}

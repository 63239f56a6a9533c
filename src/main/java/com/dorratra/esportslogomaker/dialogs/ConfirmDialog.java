/*
 * Builds one of two alert dialogs in the constructor, chosen by isExit. Both take onYes as a
 * Kotlin function so Kotlin callers can pass a lambda, and both negative buttons only dismiss.
 */
package com.dorratra.esportslogomaker.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The home screen's two questions. As an exit dialog it asks whether to leave and runs onYes on
 * yes. Otherwise it asks for a rating: yes opens the app's store page, then runs onYes.
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Activity activity, boolean isExit, Function0<Unit> onYes) {
        super(activity);
        if (isExit) {
            setTitle("Exit");
            setMessage("Do you want to exit?");
            setButton(BUTTON_POSITIVE, "Yes", (dialog, which) -> onYes.invoke());
            setButton(BUTTON_NEGATIVE, "No", (dialog, which) -> dismiss());
        } else {
            setTitle("Rate us");
            setMessage("Do you like the app? Rate it on the store.");
            setButton(BUTTON_POSITIVE, "Rate", (dialog, which) -> {
                // The market scheme opens the store app. When no app handles it, the catch retries
                // the same package id as a web page in the browser.
                Uri page = Uri.parse("market://details?id=" + activity.getPackageName());
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                // Runs after either store page has been started, so the caller's follow-up happens
                // whichever way the page opened; it never runs on Later.
                onYes.invoke();
            });
            setButton(BUTTON_NEGATIVE, "Later", (dialog, which) -> dismiss());
        }
    }
}

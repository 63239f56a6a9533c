/*
 * Sends the image through ACTION_SEND with the file as EXTRA_STREAM. A chooser is always shown, so
 * the user picks the target each time rather than a remembered default.
 */
package com.dorratra.esportslogomaker.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorratra.esportslogomaker.ui.SaveSuccessfulActivity;
import com.dorratra.esportslogomaker.ui.ViewLogoActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Shares the picture with the app the user chooses (a file URI: the screens allow those).
 */
public class ShareClickListener implements View.OnClickListener {
    public final Activity activity;
    /** The picture's path, read when tapped: the screen sets it after making this listener. */
    public final Function0<String> path;

    /**
     * Each public constructor wraps its screen's path field in a lambda, and both reach the
     * private constructor, which stores the activity and that lambda.
     */
    public ShareClickListener(ViewLogoActivity activity) {
        this(activity, () -> activity.logoPath);
    }

    public ShareClickListener(SaveSuccessfulActivity activity) {
        this(activity, () -> activity.savePath);
    }

    private ShareClickListener(Activity activity, Function0<String> path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path.invoke())));
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}

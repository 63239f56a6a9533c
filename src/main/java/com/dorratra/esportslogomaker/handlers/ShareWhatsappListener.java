/*
 * Uses the same ACTION_SEND as the general share, but it is pinned to one package instead of going
 * through a chooser, so only that app can receive the picture.
 */
package com.dorratra.esportslogomaker.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorratra.esportslogomaker.ui.SaveSuccessfulActivity;
import com.dorratra.esportslogomaker.ui.ViewLogoActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Shares the picture on WhatsApp (a file URI: the screens allow those).
 */
public class ShareWhatsappListener implements View.OnClickListener {
    public final Activity activity;
    /** The picture's path, read when tapped: the screen sets it after making this listener. */
    public final Function0<String> path;

    /**
     * Each public constructor only picks which field of its screen yields the path. The private
     * constructor stores the activity and the lambda.
     */
    public ShareWhatsappListener(ViewLogoActivity activity) {
        this(activity, () -> activity.logoPath);
    }

    public ShareWhatsappListener(SaveSuccessfulActivity activity) {
        this(activity, () -> activity.savePath);
    }

    private ShareWhatsappListener(Activity activity, Function0<String> path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // setPackage limits resolution to com.whatsapp. When that app is absent, no activity
        // matches and startActivity throws ActivityNotFoundException, which the catch turns into a
        // toast.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path.invoke())));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * On the dialog's button, starts DownloadFileService with an intent that names the file type
 * TEMPLATES and the address to fetch. The service, not this listener, does the download and
 * whatever follows it.
 */
package com.dorratra.esportslogomaker.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorratra.esportslogomaker.helper.DownloadFileService;
import com.dorratra.esportslogomaker.ui.IndexActivity;

/**
 * Yes to the templates download offer: downloads the templates zip with DownloadFileService.
 */
public class DownloadTemplatesListener implements DialogInterface.OnClickListener {
    /**
     * Passed as the fileURL extra; it is the only address this listener ever sends.
     */
    public static final String TEMPLATES_URL = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Templates.zip?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    public final IndexActivity activity;

    public DownloadTemplatesListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, DownloadFileService.class);
        intent.putExtra("fileType", "TEMPLATES");
        intent.putExtra("fileURL", TEMPLATES_URL);
        activity.startService(intent);
    }
}

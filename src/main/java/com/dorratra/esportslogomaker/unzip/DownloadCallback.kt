/*
 * Called from FileDownloader's own thread, so the flag is cleared right there, while the toast is
 * posted to the main looper, where toasts must be shown.
 */
package com.dorratra.esportslogomaker.unzip

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dorratra.esportslogomaker.utils.FileHelper
import com.dorratra.esportslogomaker.utils.ResourceCatalog

/**
 * A downloaded zip was unpacked (or could not be): ends the download and says how it went.
 */
class DownloadCallback(val context: Context) {
    fun onUnzipFinished(success: Boolean) {
        ResourceCatalog.isDownloading = false
        Handler(Looper.getMainLooper()).post {
            FileHelper.showToast(context, if (success) "Download complete" else "Download failed")
        }
    }
}

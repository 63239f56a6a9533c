/*
 * Downloads template or wallpaper zip archives through the system DownloadManager and extracts
 * each one when it finishes. onStartCommand turns the intent extras into a request whose
 * destination is under the app's external files folder. It enqueues the request and records the
 * returned id in downloadIds along with its type and path. The receiver registered in onCreate
 * handles completion broadcasts, removes the matching entry and rebuilds the zip and target folder
 * paths from it before passing them to FileDownloader. The receiver stays registered from onCreate
 * until onDestroy.
 */
package com.dorratra.esportslogomaker.helper

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.dorratra.esportslogomaker.utils.FileHelper
import com.dorratra.esportslogomaker.utils.ResourceCatalog
import com.dorratra.esportslogomaker.unzip.DownloadCallback
import com.dorratra.esportslogomaker.unzip.FileDownloader

class DownloadFileService : Service() {
    var downloadManager: DownloadManager? = null

    /** Each enqueued id with its fileType, wallpaperPath and wallpaperFileName. */
    var downloadIds = HashMap<Long, Array<String>>()
    /**
     * Every start command overwrites these fields. downloadIds keeps a copy for each id, so a
     * later request cannot change what an earlier completion extracts.
     */
    var fileType = ""
    var fileUrl = ""
    var wallpaperCategory = -1
    var wallpaperPath = ""
    var wallpaperFileName= ""
    var wallpaperName = ""
    override fun onBind(intent: Intent?): IBinder?
    {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // DownloadManager's broadcast comes from another app, so the receiver is exported (a
        // flag that API 34 requires).
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED)
        else
            registerReceiver(downloadReceiver, filter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After a sticky restart the intent can be null, so fileType becomes "" and the request
        // returns early without enqueuing.
        fileType = intent?.getStringExtra("fileType") ?: ""
        fileUrl = intent?.getStringExtra("fileURL") ?: ""
        // If the extra is missing, the category is -1, and a wallpaper request then gets no
        // destination below.
        wallpaperCategory = intent?.getIntExtra("wallpaperCategory",-1)?:-1
        if (fileType != "TEMPLATES" && fileType != "WALLPAPERS") return START_STICKY

        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val request = DownloadManager.Request(Uri.parse(fileUrl))
        request.apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setAllowedOverRoaming(false)
            setTitle("Downloading...")
            setDescription("File Downloading")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        if (fileType == "TEMPLATES"){
            request.setDestinationInExternalFilesDir(this, "/Templates","Templates.zip")
        }
        else if (fileType == "WALLPAPERS"){
            // Categories 0 to 3 each select a subfolder and a zip name. For example, category 1
            // gives /Wallpapers//Wallpapers2 and Wallpapers2.zip.
            when(wallpaperCategory){
                0->{
                    wallpaperPath = "/Wallpapers//Wallpapers1"
                    wallpaperFileName = "Wallpapers1.zip"
                    wallpaperName = "Super Heroes"
                }
                1->{
                    wallpaperPath = "/Wallpapers//Wallpapers2"
                    wallpaperFileName = "Wallpapers2.zip"
                    wallpaperName = "Horror"

                }
                2->{
                    wallpaperPath = "/Wallpapers//Wallpapers3"
                    wallpaperFileName = "Wallpapers3.zip"
                    wallpaperName = "Ninja"

                }
                3->{
                    wallpaperPath = "/Wallpapers//Wallpapers4"
                    wallpaperFileName = "Wallpapers4.zip"
                    wallpaperName = "Warriors"

                }
            }
            // Any category other than -1 gets a destination, even if no case above matched
            if (wallpaperCategory != -1){
            request.setDestinationInExternalFilesDir(this, wallpaperPath,wallpaperFileName)
            }
        }
        else
            return START_STICKY

        // enqueue returns the id that the completion broadcast later carries in EXTRA_DOWNLOAD_ID,
        // which is the key the receiver looks up.
        val downloadId = downloadManager?.enqueue(request) ?: -1L

        // For templates, the two wallpaper entries hold whatever the fields last held, and the
        // receiver does not read them for that type.
        downloadIds[downloadId] = arrayOf(fileType, wallpaperPath, wallpaperFileName)
        FileHelper.showToast(this, "Downloading Start")
        ResourceCatalog.isDownloading = true


        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(downloadReceiver)
    }

    // Extracts the downloaded archive once one of our own downloads completes
    var downloadReceiver = object : BroadcastReceiver() {


        override fun onReceive(context: Context?, intent: Intent?) {

            val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            // remove both looks up the entry and drops it. Broadcasts for ids not enqueued here,
            // including other apps' downloads, therefore do nothing, and each id is handled at
            // most once.
            val job = downloadIds.remove(downloadId ?: -1L)
            if (job != null)
            {
                val (fileType, wallpaperPath, wallpaperFileName) = job
                var zipFilePath = ""
                var destFolderPath = ""
                // These values are the ones stored with this id when it was enqueued. The zip is
                // unpacked into its own folder, the one the screens list.
                if (fileType == "TEMPLATES") {
                    // Mirrors the Templates subfolder and the Templates.zip name that were given
                    // to setDestinationInExternalFilesDir.
                    zipFilePath = "${ResourceCatalog.getRootDir(this@DownloadFileService)}/Templates/Templates.zip"
                    destFolderPath = "${ResourceCatalog.getRootDir(this@DownloadFileService)}/Templates"
                } else if (fileType == "WALLPAPERS") {
                    // For category 1 this gives root + /Wallpapers//Wallpapers2/Wallpapers2.zip,
                    // which is unpacked into root + /Wallpapers//Wallpapers2.
                    zipFilePath = ResourceCatalog.getRootDir(this@DownloadFileService) + wallpaperPath + "/" + wallpaperFileName
                    destFolderPath = ResourceCatalog.getRootDir(this@DownloadFileService) + wallpaperPath
                }

                // The extraction itself is left to FileDownloader, which gets the two paths and a
                // DownloadCallback tied to this service.
                FileDownloader(
                    zipFilePath, destFolderPath, DownloadCallback(this@DownloadFileService)
                )

                Log.e("Task", "DONE")


            }


        }
    }
}

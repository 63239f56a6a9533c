/*
 * All the work starts in init, so constructing the object is the whole call. No other method needs
 * invoking, and the result reaches the callback on the new thread, not the caller's.
 */
package com.dorratra.esportslogomaker.unzip

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Unpacks the downloaded zip's files into the folder on a thread of its own, deletes the zip, and
 * tells the callback.
 */
class FileDownloader(val zipPath: String, val destDir: String, val callback: DownloadCallback) {
    init {
        Thread({ callback.onUnzipFinished(unzip()) }, "FileDownloader").start()
    }

    private fun unzip(): Boolean {
        val zip = File(zipPath)
        return try {
            ZipInputStream(zip.inputStream()).use { input ->
                var entry = input.nextEntry
                File(destDir).mkdirs()
                while (entry != null) {
                    // Each file goes straight into destDir, whether or not the zip holds it in a folder.
                    if (!entry.isDirectory) {
                        // For example, "pack/a.png" is written as destDir/a.png. Entries that
                        // share a file name overwrite each other, and the later one wins.
                        FileOutputStream(File(destDir, File(entry.name).name)).use { input.copyTo(it) }
                    }
                    entry = input.nextEntry
                }
            }
            // The zip is deleted only after a full pass. On an IOException the zip stays, files
            // already written remain, and false is reported.
            zip.delete()
            true
        } catch (e: IOException) {
            false
        }
    }
}

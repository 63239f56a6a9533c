/*
 * Runs as a coroutine block. The canvas view is drawn into a bitmap on the main thread, as view
 * drawing requires. The free file name is then found and the PNG written on whatever dispatcher
 * the caller launched the block with. The result screen is started back on the main thread.
 */
package com.dorratra.esportslogomaker.callback

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.dorratra.esportslogomaker.R
import com.dorratra.esportslogomaker.ui.CreateLogoActivity
import com.dorratra.esportslogomaker.ui.SaveSuccessfulActivity
import com.dorratra.esportslogomaker.utils.ResourceCatalog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Saves the canvas as a PNG in MySavedFiles under the file name (with a number added when the name
 * is taken), then opens SaveSuccessfulActivity with its path. The editor has turned the handles
 * off before.
 */
class SaveLogoTask(val activity: CreateLogoActivity, val fileName: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.Main) {
            val canvasView = activity.findViewById<View>(R.id.sticker_main_layout)
            // The bitmap takes the view's current size. createBitmap throws for a width or height
            // of 0, as a view that has not been laid out has.
            val bitmap = Bitmap.createBitmap(canvasView.width, canvasView.height, Bitmap.Config.ARGB_8888)
            canvasView.draw(Canvas(bitmap))
            bitmap
        }
        val folder = File(ResourceCatalog.getRootDir(activity) + "/MySavedFiles")
        folder.mkdirs()
        var file = File(folder, "$fileName.png")
        var number = 1
        // Example: with logo.png and logo_1.png present, the loop tries logo_1.png, then stops at
        // the free logo_2.png.
        while (file.exists()) {
            file = File(folder, "${fileName}_${number++}.png")
        }
        // PNG is lossless, so the quality value of 100 has no effect. use closes the stream even
        // if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        withContext(Dispatchers.Main) {
            activity.startActivity(Intent(activity, SaveSuccessfulActivity::class.java).putExtra("saveLogoPath", file.absolutePath))
        }
    }
}

/*
 * A Runnable that looks up the editor's save button by id each time it runs and turns it back on.
 */
package com.dorratra.esportslogomaker.callback

import android.widget.ImageView
import com.dorratra.esportslogomaker.R
import com.dorratra.esportslogomaker.ui.CreateLogoActivity

/**
 * Enables the save button again after an empty canvas disabled it.
 */
class SaveRetryRunnable(val activity: CreateLogoActivity) : Runnable {
    override fun run() {
        activity.findViewById<ImageView>(R.id.img_save).isEnabled = true
    }
}

/*
 * A function object that the ad code can call when it is done; it adds the logo at the remembered
 * position to the editor's canvas.
 */
package com.dorratra.esportslogomaker.callback

import com.dorratra.esportslogomaker.ui.CreateLogoActivity

/**
 * The ad before a premium logo was closed: adds the logo to the canvas.
 */
class AddLogoCallback(val activity: CreateLogoActivity, val position: Int) : () -> Unit {
    override fun invoke() {
        activity.addLogoSticker(position)
    }
}

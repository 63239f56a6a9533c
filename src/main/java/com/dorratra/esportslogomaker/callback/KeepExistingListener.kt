/*
 * A dialog button handler that saves under fileName and never touches the file at imagePath, so
 * the old file stays beside the new one.
 */
package com.dorratra.esportslogomaker.callback

import android.content.DialogInterface
import com.dorratra.esportslogomaker.ui.CreateLogoActivity

/**
 * No to replacing the edited logo: saves the logo as another file and keeps the old one.
 */
class KeepExistingListener(val activity: CreateLogoActivity, val fileName: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.saveLogoFile(activity, fileName)
    }
}

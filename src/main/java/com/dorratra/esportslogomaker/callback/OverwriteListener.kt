/*
 * A dialog button handler that deletes the file at the activity's imagePath and then saves. If
 * that file had the name being saved, the save can reuse the name instead of adding a number.
 */
package com.dorratra.esportslogomaker.callback

import android.content.DialogInterface
import com.dorratra.esportslogomaker.ui.CreateLogoActivity
import java.io.File

/**
 * Yes to replacing the edited logo: deletes its file, then saves the logo.
 */
class OverwriteListener(val activity: CreateLogoActivity, val fileName: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        File(activity.imagePath).delete()
        activity.saveLogoFile(activity, fileName)
    }
}

/*
 * Receives the crop result. Only for a successful crop with a content URI does it hide the empty
 * placeholder, load the picture into the background view with Glide and mark the activity as
 * having a background.
 */
package com.dorratra.esportslogomaker.callback

import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultCallback
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageView
import com.dorratra.esportslogomaker.R
import com.dorratra.esportslogomaker.ui.CreateLogoActivity

/**
 * The cropped picture from the gallery or the camera: it becomes the canvas's background. A
 * cancelled crop changes nothing.
 */
class ImagePickCallback(val activity: CreateLogoActivity) : ActivityResultCallback<CropImageView.CropResult> {
    override fun onActivityResult(result: CropImageView.CropResult) {
        val uri = result.uriContent
        if (!result.isSuccessful || uri == null) return
        activity.findViewById<ImageView>(R.id.image_empty).visibility = View.GONE
        Glide.with(activity).load(uri).into(activity.findViewById<ImageView>(R.id.image_background))
        // hasBackground is set as soon as the load starts, not when Glide finishes, so it is
        // already true while the picture is still loading.
        activity.hasBackground = true
    }
}

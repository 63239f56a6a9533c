/*
 * Tiles are drawn by the top-level bindPicture, and a tap reports only the position to the
 * listener.
 */
package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dorratra.esportslogomaker.listener.BackgroundSelectListener
import com.dorratra.esportslogomaker.models.TemplateItem

/**
 * The background pictures; the first, "None", clears the background.
 */
class GraphicBgAdaptor(context: Context, pictures: List<TemplateItem>, val listener: BackgroundSelectListener) : TileAdaptor<TemplateItem>(context, pictures) {
    override fun bind(item: TemplateItem, image: ImageView, label: TextView) = bindPicture(context, item, image, label)

    override fun onPick(position: Int) {
        listener.onBackgroundImageSelected(position)
    }
}

/** A picture tile of the editor's pickers; the "None" item, which has no path, shows its name. */
fun bindPicture(context: Context, item: TemplateItem, image: ImageView, label: TextView) {
    // An empty path is the test for a text tile; any other path is handed to Glide as given.
    if (item.path.isEmpty()) {
        image.setImageDrawable(null)
        label.text = item.name
        label.visibility = View.VISIBLE
    } else {
        // Glide loads in the background, and into cancels any earlier load into the same
        // ImageView.
        Glide.with(context).load(item.path).into(image)
    }
}

/*
 * Each tile shows the sample text in the font loaded from the asset at item.path, and a tap
 * reports only the position to the listener.
 */
package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorratra.esportslogomaker.listener.FontSelectListener
import com.dorratra.esportslogomaker.models.TemplateItem

/**
 * The fonts of the assets, each shown as "Abc" in itself.
 */
class FontAdaptor(context: Context, fonts: List<TemplateItem>, val listener: FontSelectListener) : TileAdaptor<TemplateItem>(context, fonts) {
    override fun bind(item: TemplateItem, image: ImageView, label: TextView) {
        // Clears the picture so the tile shows just the label.
        image.setImageDrawable(null)
        label.text = "Abc"
        // A new Typeface is created on every bind, and a missing asset makes createFromAsset
        // throw.
        label.typeface = Typeface.createFromAsset(context.assets, item.path)
        label.visibility = View.VISIBLE
    }

    override fun onPick(position: Int) {
        listener.onFontSelected(position)
    }
}

/*
 * Shows each colour of the list as a solid tile. A tap reports that tile's position through
 * onTextColorSelected; it is an index into the same list, so the listener reads the colour from
 * the list it passed in.
 */
package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.dorratra.esportslogomaker.listener.TextColorSelectListener
import com.dorratra.esportslogomaker.model.ColorItem

/**
 * The palette that colours the selected text.
 */
class TextColorAdaptor(context: Context, colors: List<ColorItem>, val listener: TextColorSelectListener) : TileAdaptor<ColorItem>(context, colors) {
    override fun bind(item: ColorItem, image: ImageView, label: TextView) {
        image.setImageDrawable(ColorDrawable(item.color))
    }

    override fun onPick(position: Int) {
        listener.onTextColorSelected(position)
    }
}

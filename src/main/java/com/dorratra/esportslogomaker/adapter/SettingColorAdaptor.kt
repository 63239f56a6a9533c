/*
 * Shows each colour as a solid tile and reports a tapped tile's position through
 * onGraphicColorSelected. The position is an index into the colour list this adapter was given, so
 * the listener must look it up in that same list.
 */
package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.dorratra.esportslogomaker.listener.GraphicColorSelectListener
import com.dorratra.esportslogomaker.model.ColorItem

/**
 * The palette that tints the selected logo.
 */
class SettingColorAdaptor(context: Context, colors: List<ColorItem>, val listener: GraphicColorSelectListener) : TileAdaptor<ColorItem>(context, colors) {
    override fun bind(item: ColorItem, image: ImageView, label: TextView) {
        image.setImageDrawable(ColorDrawable(item.color))
    }

    override fun onPick(position: Int) {
        listener.onGraphicColorSelected(position)
    }
}

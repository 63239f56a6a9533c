/*
 * Shows each colour of the list as a solid tile and, on a tap, reports the tile's position to the
 * listener as a pick for the gradient's first colour.
 */
package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.dorratra.esportslogomaker.listener.GradientSelectListener
import com.dorratra.esportslogomaker.model.ColorItem

/**
 * The palette of the background gradient's first colour.
 */
class GraphicColor1Adaptor(context: Context, colors: List<ColorItem>, val listener: GradientSelectListener) : TileAdaptor<ColorItem>(context, colors) {
    override fun bind(item: ColorItem, image: ImageView, label: TextView) {
        image.setImageDrawable(ColorDrawable(item.color))
    }

    override fun onPick(position: Int) {
        // true marks the first colour; GraphicColor2Adaptor passes false for the second, so one
        // listener method serves both palettes.
        listener.onGradientSelected(position, true)
    }
}

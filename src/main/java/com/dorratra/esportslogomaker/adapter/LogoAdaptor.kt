/*
 * Shows each logo's drawable on its tile and reports a tapped tile's position to the listener.
 * LogoCatalog gives each LogoItem its own index as its position, so when the whole catalogue is
 * shown the two numbers agree.
 */
package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dorratra.esportslogomaker.listener.LogoSelectListener
import d.app.core.model.LogoItem

/**
 * The editor's logo picker: the catalogue's logos.
 */
class LogoAdaptor(context: Context, logos: List<LogoItem>, val listener: LogoSelectListener) : TileAdaptor<LogoItem>(context, logos) {
    override fun bind(item: LogoItem, image: ImageView, label: TextView) {
        image.setImageDrawable(item.drawable)
    }

    override fun onPick(position: Int) {
        listener.onLogoSelected(position)
    }
}

/*
 * Fills each tile through bindPicture and passes a tapped tile's position to the listener. That
 * position is the index into the same picture list, so the "None" item counts as 0.
 */
package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dorratra.esportslogomaker.listener.EffectSelectListener
import com.dorratra.esportslogomaker.models.TemplateItem

/**
 * The effect pictures; the first, "None", clears the effect.
 */
class GraphicEffectAdaptor(context: Context, pictures: List<TemplateItem>, val listener: EffectSelectListener) : TileAdaptor<TemplateItem>(context, pictures) {
    override fun bind(item: TemplateItem, image: ImageView, label: TextView) = bindPicture(context, item, image, label)

    override fun onPick(position: Int) {
        listener.onEffectSelected(position)
    }
}

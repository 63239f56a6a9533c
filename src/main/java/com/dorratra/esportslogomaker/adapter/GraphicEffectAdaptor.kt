package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dorratra.esportslogomaker.listener.EffectSelectListener
import com.dorratra.esportslogomaker.models.TemplateItem

/**
 * The effect pictures; the first, "None", clears the effect.
 */
class GraphicEffectAdaptor(context: Context, pictures: List<TemplateItem>, val listener: EffectSelectListener) : TileAdaptor<TemplateItem>(context, pictures) {
    override fun bind(item: TemplateItem, image: ImageView, label: TextView) {
        if (item.path.isEmpty()) {
            image.setImageDrawable(null)
            label.text = item.name
            label.visibility = View.VISIBLE
        } else {
            Glide.with(context).load(item.path).into(image)
        }
    }

    override fun onPick(position: Int) {
        listener.onEffectSelected(position)
    }
}

/*
 * Bridges the Java TileAdapter to the Kotlin pickers: it hides the label, lets the subclass draw
 * the item on the image and routes taps to onPick. A subclass therefore needs only bind and
 * onPick.
 */
package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorratra.esportslogomaker.adapters.TileAdapter

/**
 * A list of the editor's pickers: a tile for each item, shown by bind; a tap reports the tile's
 * position through onPick.
 */
abstract class TileAdaptor<T>(context: Context, items: List<T>) : TileAdapter<T>(context, items) {

    abstract fun bind(item: T, image: ImageView, label: TextView)

    abstract fun onPick(position: Int)

    override fun bind(tile: Tile, position: Int, item: T) {
        tile.label.visibility = View.GONE
        bind(item, tile.image, tile.label)
        // adapterPosition is read when the tap happens, not captured at bind time, so it stays
        // correct after items move.
        tile.itemView.setOnClickListener { onPick(tile.adapterPosition) }
    }
}

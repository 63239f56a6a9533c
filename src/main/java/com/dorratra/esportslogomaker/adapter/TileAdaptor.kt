package com.dorratra.esportslogomaker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorratra.esportslogomaker.R

/**
 * A list of the editor's pickers: a tile for each item, shown by bind; a tap reports the tile's
 * position through onPick.
 */
abstract class TileAdaptor<T>(val context: Context, val items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun bind(item: T, image: ImageView, label: TextView)

    abstract fun onPick(position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_logomaker_tile, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = holder.itemView.findViewById<TextView>(R.id.tile_label)
        label.visibility = View.GONE
        bind(items[position], holder.itemView.findViewById(R.id.tile_image), label)
        holder.itemView.setOnClickListener { onPick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}

/*
 * A RecyclerView adapter base: it inflates item_logomaker_tile for each view holder, looks up the
 * item at the bound position and hands tile, position and item to the subclass's bind. Because
 * tiles are reused, that bind must set the state of every view and the click each time. The list
 * is held by reference, so a change to it appears only after the adapter is notified.
 */
package com.dorratra.esportslogomaker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.esportslogomaker.R;

import java.util.List;

/**
 * A grid of tiles over a list: each tile (item_logomaker_tile) has an image, a label and a lock.
 */
public abstract class TileAdapter<T> extends RecyclerView.Adapter<TileAdapter.Tile> {
    public final Context context;
    public final List<T> items;

    protected TileAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Tile onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Tile(LayoutInflater.from(context).inflate(R.layout.item_logomaker_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(Tile tile, int position) {
        // items.get throws if position is outside the list. getItemCount reports items.size(), so
        // RecyclerView only asks for positions 0 to size - 1.
        bind(tile, position, items.get(position));
    }

    /** Shows the item on the tile and sets the tile's click. */
    protected abstract void bind(Tile tile, int position, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Tile extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView label;
        public final View lock;

        /**
         * The three views are looked up once per inflated tile and then reused across binds.
         * findViewById gives null for an id that the layout lacks.
         */
        Tile(View view) {
            super(view);
            image = view.findViewById(R.id.tile_image);
            label = view.findViewById(R.id.tile_label);
            lock = view.findViewById(R.id.tile_lock);
        }
    }
}

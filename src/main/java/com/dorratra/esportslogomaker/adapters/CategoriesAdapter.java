/*
 * Binds each wallpaper category to a tile: its drawable, its name in a visible label, and a lock
 * that shows only for a locked category. A tap passes the tile's position to the listener, read
 * when the tap happens.
 */
package com.dorratra.esportslogomaker.adapters;

import android.content.Context;
import android.view.View;

import com.dorratra.esportslogomaker.models.WallpaperCategory;

import java.util.ArrayList;

/**
 * The wallpaper categories, by picture and name, with a lock on those that need the subscription.
 */
public class CategoriesAdapter extends TileAdapter<WallpaperCategory> {
    public final CategoryClickListener listener;

    public CategoriesAdapter(Context context, ArrayList<WallpaperCategory> items, CategoryClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected void bind(Tile tile, int position, WallpaperCategory item) {
        tile.image.setImageDrawable(item.drawable);
        tile.label.setText(item.name);
        tile.label.setVisibility(View.VISIBLE);
        // Both label and lock visibility are set on every bind because tiles are recycled. If
        // visibility were set only for locked items, a reused tile would keep a stale lock.
        tile.lock.setVisibility(item.locked ? View.VISIBLE : View.GONE);
        tile.itemView.setOnClickListener(v -> listener.onCategoryClick(tile.getAdapterPosition()));
    }

    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }
}

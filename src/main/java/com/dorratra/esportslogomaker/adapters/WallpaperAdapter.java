/*
 * Loads each wallpaper of a category from its path with Glide into a tile that has no label and no
 * lock. A tapped tile's position is passed to the WallpaperClickListener.
 */
package com.dorratra.esportslogomaker.adapters;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorratra.esportslogomaker.listeners.WallpaperClickListener;
import com.dorratra.esportslogomaker.models.TemplateItem;

import java.util.ArrayList;

/**
 * The wallpapers of a category.
 */
public class WallpaperAdapter extends TileAdapter<TemplateItem> {
    public final WallpaperClickListener listener;

    public WallpaperAdapter(Context context, ArrayList<TemplateItem> items, WallpaperClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected void bind(Tile tile, int position, TemplateItem item) {
        Glide.with(context).load(item.path).into(tile.image);
        tile.label.setVisibility(View.GONE);
        // Label and lock are set to gone on every bind, since recycled tiles may carry a state
        // this adapter never shows.
        tile.lock.setVisibility(View.GONE);
        tile.itemView.setOnClickListener(v -> listener.onWallpaperClick(tile.getAdapterPosition()));
    }

}

/*
 * Loads each template's picture from its path with Glide and hides the label. The lock is shown by
 * position and by the stored subscription flag, and a tap passes the tile's position to the
 * listener.
 */
package com.dorratra.esportslogomaker.adapters;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.models.TemplateItem;

import java.util.ArrayList;

/**
 * The templates, locked from the sixth on for users without the subscription.
 */
public class TemplatesAdapter extends TileAdapter<TemplateItem> {
    public final TemplateClickListener listener;

    public TemplatesAdapter(Context context, ArrayList<TemplateItem> items, TemplateClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected void bind(Tile tile, int position, TemplateItem item) {
        Glide.with(context).load(item.path).into(tile.image);
        tile.label.setVisibility(View.GONE);
        // Positions 0 to 4 stay open; from position 5 on the lock shows unless isPremium is true.
        // The flag is read on each bind, so a change in it shows only when tiles are bound again.
        tile.lock.setVisibility(position > 4 && !AdHelper.isPremium(context) ? View.VISIBLE : View.GONE);
        tile.itemView.setOnClickListener(v -> listener.onTemplateClick(tile.getAdapterPosition()));
    }

    public interface TemplateClickListener {
        void onTemplateClick(int position);
    }
}

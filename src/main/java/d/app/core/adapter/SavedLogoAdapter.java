/*
 * Binds saved designs into tiles. Glide loads each picture from its file path, the name label
 * always shows and the lock never does. A tap sends the tile's adapter position to
 * SavedLogoClickListener.
 */
package d.app.core.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorratra.esportslogomaker.adapters.TileAdapter;
import com.dorratra.esportslogomaker.models.TemplateItem;

import d.app.core.listener.SavedLogoClickListener;

import java.util.ArrayList;

/**
 * The saved logos, by picture and name.
 */
public class SavedLogoAdapter extends TileAdapter<TemplateItem> {
    public final SavedLogoClickListener listener;

    public SavedLogoAdapter(Context context, ArrayList<TemplateItem> items, SavedLogoClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected void bind(Tile tile, int position, TemplateItem item) {
        Glide.with(context).load(item.path).into(tile.image);
        tile.label.setText(item.name);
        tile.label.setVisibility(View.VISIBLE);
        tile.lock.setVisibility(View.GONE);
        // The position is read when the tap happens, not at bind, so it follows the item after
        // rows above it are added or removed.
        tile.itemView.setOnClickListener(v -> listener.onSavedLogoClick(tile.getAdapterPosition()));
    }

}

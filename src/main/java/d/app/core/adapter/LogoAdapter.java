/*
 * Fills TileAdapter tiles from LogoItem entries. Ad tiles get an "Ad" label and no tap handler.
 * Logo tiles may show a lock, and a tap passes the item's catalogue index to OnLogoClickListener.
 */
package d.app.core.adapter;

import android.content.Context;
import android.view.View;

import com.dorratra.esportslogomaker.adapters.TileAdapter;
import com.dorratra.esportslogomaker.ads.AdHelper;

import d.app.core.model.LogoItem;
import d.app.core.model.LogoType;

import java.util.ArrayList;

/**
 * The logo grid: each logo, locked past position 50 for users without the subscription, and the ad tiles, which do nothing when tapped. A tap reports the logo's position in LogoCatalog.logos.
 */
public class LogoAdapter extends TileAdapter<LogoItem> {
    public final OnLogoClickListener listener;

    public LogoAdapter(Context context, ArrayList<LogoItem> items, OnLogoClickListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected void bind(Tile tile, int position, LogoItem item) {
        tile.image.setImageDrawable(item.drawable);
        boolean ad = item.type == LogoType.Ads;
        // The text is written on every bind so a recycled tile always carries it; only its
        // visibility differs between ads and logos.
        tile.label.setText("Ad");
        tile.label.setVisibility(ad ? View.VISIBLE : View.GONE);
        // The lock shows only for a logo above position 50 while not premium: position 50 is open,
        // 51 is locked. Premium is read at bind time, so tiles change only when rebound.
        tile.lock.setVisibility(!ad && item.position > 50 && !AdHelper.isPremium(context) ? View.VISIBLE : View.GONE);
        // The ad tiles shift the grid, so a tap reports the logo's own position in the catalogue.
        tile.itemView.setOnClickListener(ad ? null : v -> listener.onLogoClick(item.position));
    }

    public interface OnLogoClickListener {
        void onLogoClick(int position);
    }
}

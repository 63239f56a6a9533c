package d.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.ads.AdHelper;

import d.app.core.model.LogoItem;
import d.app.core.model.LogoType;

import java.util.ArrayList;

/**
 * The logo grid: each logo, locked past position 50 for users without the subscription, and the ad tiles, which do nothing when tapped. A tap reports the logo's position in LogoCatalog.logos.
 */
public class LogoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<LogoItem> items;
    public final OnLogoClickListener listener;

    public LogoAdapter(Context context, ArrayList<LogoItem> items, OnLogoClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_logomaker_tile, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogoItem item = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.tile_image);
        TextView label = holder.itemView.findViewById(R.id.tile_label);
        View lock = holder.itemView.findViewById(R.id.tile_lock);
        image.setImageDrawable(item.drawable);
        boolean ad = item.type == LogoType.Ads;
        label.setText("Ad");
        label.setVisibility(ad ? View.VISIBLE : View.GONE);
        lock.setVisibility(!ad && item.position > 50 && !AdHelper.isPremium(context) ? View.VISIBLE : View.GONE);
        // The ad tiles shift the grid, so a tap reports the logo's own position in the catalogue.
        holder.itemView.setOnClickListener(ad ? null : v -> listener.onLogoClick(item.position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnLogoClickListener {
        void onLogoClick(int position);
    }
}

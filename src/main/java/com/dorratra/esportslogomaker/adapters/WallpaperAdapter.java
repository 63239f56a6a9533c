package com.dorratra.esportslogomaker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.esportslogomaker.R;
import com.bumptech.glide.Glide;
import com.dorratra.esportslogomaker.listeners.WallpaperClickListener;
import com.dorratra.esportslogomaker.models.TemplateItem;

import java.util.ArrayList;

/**
 * The wallpapers of a category.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<TemplateItem> items;
    public final WallpaperClickListener listener;

    public WallpaperAdapter(Context context, ArrayList<TemplateItem> items, WallpaperClickListener listener) {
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
        TemplateItem item = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.tile_image);
        TextView label = holder.itemView.findViewById(R.id.tile_label);
        View lock = holder.itemView.findViewById(R.id.tile_lock);
        Glide.with(context).load(item.path).into(image);
        label.setVisibility(View.GONE);
        lock.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onWallpaperClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}

package com.dorratra.esportslogomaker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.models.WallpaperCategory;

import java.util.ArrayList;

/**
 * The wallpaper categories, by picture and name, with a lock on those that need the subscription.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<WallpaperCategory> items;
    public final CategoryClickListener listener;

    public CategoriesAdapter(Context context, ArrayList<WallpaperCategory> items, CategoryClickListener listener) {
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
        WallpaperCategory item = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.tile_image);
        TextView label = holder.itemView.findViewById(R.id.tile_label);
        View lock = holder.itemView.findViewById(R.id.tile_lock);
        image.setImageDrawable(item.drawable);
        label.setText(item.name);
        label.setVisibility(View.VISIBLE);
        lock.setVisibility(item.locked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }
}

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
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.models.TemplateItem;

import java.util.ArrayList;

/**
 * The templates, locked from the sixth on for users without the subscription.
 */
public class TemplatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<TemplateItem> items;
    public final TemplateClickListener listener;

    public TemplatesAdapter(Context context, ArrayList<TemplateItem> items, TemplateClickListener listener) {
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
        lock.setVisibility(position > 4 && !AdHelper.isPremium(context) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onTemplateClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface TemplateClickListener {
        void onTemplateClick(int position);
    }
}

package d.app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.esportslogomaker.R;
import com.bumptech.glide.Glide;
import com.dorratra.esportslogomaker.models.TemplateItem;

import d.app.core.listener.SavedLogoClickListener;

import java.util.ArrayList;

/**
 * The saved logos, by picture and name.
 */
public class SavedLogoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<TemplateItem> items;
    public final SavedLogoClickListener listener;

    public SavedLogoAdapter(Context context, ArrayList<TemplateItem> items, SavedLogoClickListener listener) {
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
        label.setText(item.name);
        label.setVisibility(View.VISIBLE);
        lock.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onSavedLogoClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}

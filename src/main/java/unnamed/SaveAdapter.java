/*
 * Loads each item with Glide into a cell inflated from item_save, with the cell's height set to
 * half the given width. Taps go through one listener call, and the dateAdd argument tells an image
 * tap from a delete tap. A passed ArrayList is stored as is, not copied, so the caller's changes
 * show after a notify.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorratra.eSportsDorraTra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved images (content Uris, or Files below API 29) in a grid of square cells half the given
 * width wide. A tap on an image reports it with a non-empty dateAdd (the item as text), a tap on its
 * delete button with an empty one.
 */
public class SaveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ArrayList items, Integer position, String dateAdd, Context context);
    }

    private final Context context;
    private final ArrayList<Object> items;
    private final int width;
    private OnItemClickListener listener;

    public SaveAdapter(Context context, ArrayList items, int width) {
        this.context = context;
        this.items = items;
        this.width = width;
    }

    public SaveAdapter(Context context, File[] files, int width) {
        // Wraps the array in a new growable list so items can be removed later. The array itself
        // is left as it was.
        this(context, new ArrayList<>(Arrays.asList(files)), width);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_save, parent, false);
        // Only the height is set here; the width comes from item_save and the grid. A width of
        // 1080 gives cells 540 px high.
        view.getLayoutParams().height = width / 2;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        Glide.with(context).load(item).into((ImageView) holder.itemView.findViewById(R.id.save_image));
        // Listeners are set on every bind because a recycled holder shows a different item.
        // item.toString() gives a Uri's text or a File's path.
        holder.itemView.findViewById(R.id.save_image).setOnClickListener(v -> report(holder, item.toString()));
        holder.itemView.findViewById(R.id.btn_delete).setOnClickListener(v -> report(holder, ""));
    }

    private void report(RecyclerView.ViewHolder holder, String dateAdd) {
        // The position is read at tap time so it reflects moves. A tap during removal
        // (NO_POSITION) or with no listener does nothing.
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClick(items, holder.getAdapterPosition(), dateAdd, context);
        }
    }
}

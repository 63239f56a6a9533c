/*
 * Shows two kinds of template thumbnails in one RecyclerView list. Server templates have a
 * download button that hands post id, category and thumbnail URL to a listener. Locally saved
 * designs make the whole cell report its tapped position. The list holds plain Objects, and a null
 * entry is the paging footer, so getItemViewType, onCreateViewHolder and onBindViewHolder all
 * check for null first. Paging is driven by the caller in a fixed order: append a footer while a
 * page loads, remove it, then append the page with addItems.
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
import com.dorratra.eSportsDorraTra.model.LogoThumbFull;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of template thumbnails. The online templates (LogoThumbFull, with the category id as the
 * third argument) each have a download button that reports post id, category id and thumbnail URL;
 * they come in pages, with a loading footer (a null item, view type 1) at the end while more pages
 * remain. The saved designs (LayerItem, with their type as the third argument) report the tapped
 * position.
 */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType: LOADING picks the footer layout and ITEM the
     * thumbnail layout.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * This is the caller's own list, not a copy, so addItems and the footer methods change the
     * caller's list too. The caller must not change it without notifying the adapter.
     */
    private final ArrayList<Object> items;
    /**
     * Must hold an integer category id when server templates are shown, because a download click
     * parses it with Integer.parseInt and anything else throws NumberFormatException there.
     */
    private final String tag;
    private OnDownloadClickListener downloadClickListener;
    private OnItemClickListener itemClickListener;

    public TemplateAdapter(Context context, ArrayList items, String tag) {
        this.context = context;
        this.items = items;
        this.tag = tag;
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        downloadClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Appends at the current end, so any footer must be removed first. With 10 thumbnails plus a
     * footer (size 11), adding 10 more without removing it would leave the null at position 10, in
     * the middle of the grid.
     */
    public void addItems(ArrayList<LogoThumbFull> thumbs) {
        int start = items.size();
        items.addAll(thumbs);
        notifyItemRangeInserted(start, thumbs.size());
    }

    public void addLoadingFooter() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes only a trailing null, so calling it on an empty list or with no footer shown changes
     * nothing.
     */
    public void removeLoadingFooter() {
        int position = items.size() - 1;
        if (position >= 0 && items.get(position) == null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == LOADING ? R.layout.item_template_footer : R.layout.item_template;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the cell's
        // views are looked up with findViewById on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The footer layout has no thumbnail or button to bind.
        if (item == null) {
            return;
        }
        ImageView thumb = holder.itemView.findViewById(R.id.template_thumb);
        View download = holder.itemView.findViewById(R.id.btn_download);
        if (item instanceof LogoThumbFull) {
            LogoThumbFull logo = (LogoThumbFull) item;
            Glide.with(context).load(logo.getPost_thumb()).into(thumb);
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(v -> {
                if (downloadClickListener != null) {
                    downloadClickListener.onDownloadClick(logo.getPost_id(), Integer.parseInt(tag), logo.getPost_thumb());
                }
            });
        } else {
            // Every non-null entry that is not a LogoThumbFull is cast to LayerItem, so any other
            // type in the list throws ClassCastException here.
            Glide.with(context).load(new File(((LayerItem) item).getThumbnailPath())).into(thumb);
            download.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Reads the position at click time rather than the bound one, so it follows
                    // later inserts and removals. It is RecyclerView.NO_POSITION (-1) if the cell
                    // was removed and not yet laid out again.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }
}

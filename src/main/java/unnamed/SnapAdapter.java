/*
 * Holds a mixed list in which a null entry is the loading footer and every other entry is a
 * category row, cast by type to Snap or SnapSticker. The paging caller adds the footer with
 * addLoadingFooter, removes it, and appends the next page with addAll, and each step notifies only
 * the changed range. Each bound row gets its own horizontal ThumbnailAdapter. Its taps, like See
 * all, call the context cast to OnBackgroundSelectedListener, so a context that does not implement
 * that interface fails with a ClassCastException on tap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.model.CategoryList;
import com.dorratra.eSportsDorraTra.model.Snap;
import com.dorratra.eSportsDorraTra.model.SnapSticker;
import com.dorratra.eSportsDorraTra.model.StickerCategoryList;

import java.util.ArrayList;

/**
 * One row per category: its name and its thumbnails side by side. Type 1 lists backgrounds (Snap
 * rows, with "See all"), any other type stickers (SnapSticker rows). The context is the
 * OnBackgroundSelectedListener told of taps. Rows come in pages; a loading footer (a null row)
 * stands at the end while more pages remain.
 */
public class SnapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ITEM marks a category row and LOADING marks the null footer entry.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Context context;
    private final ArrayList<Object> snaps;
    private final int type;

    public SnapAdapter(Context context, ArrayList snaps, int type) {
        this.context = context;
        this.snaps = snaps;
        this.type = type;
    }

    public void addAll(ArrayList items) {
        // start is taken before adding so the notify covers exactly the new rows. Ten rows plus
        // five new ones notify positions 10 to 14.
        int start = snaps.size();
        snaps.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addLoadingFooter() {
        // The footer is a null entry, so getItemViewType can tell it apart without a wrapper type.
        snaps.add(null);
        notifyItemInserted(snaps.size() - 1);
    }

    public void removeLoadingFooter() {
        int position = snaps.size() - 1;
        // Only a trailing null is removed. A second call, or a call when the last entry is a real
        // row, changes nothing.
        if (position >= 0 && snaps.get(position) == null) {
            snaps.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return snaps.size();
    }

    @Override
    public int getItemViewType(int position) {
        return snaps.get(position) == null ? LOADING : ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_snap_footer, parent, false)) {
            };
        }
        return new SnapHolder(inflater.inflate(R.layout.item_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind.
        if (!(holder instanceof SnapHolder)) {
            return;
        }
        SnapHolder snapHolder = (SnapHolder) holder;
        String name;
        ArrayList<?> images;
        // type alone decides the cast, so every non-null entry must match it: Snap for type 1,
        // SnapSticker for any other type.
        if (type == 1) {
            Snap snap = (Snap) snaps.get(position);
            name = snap.getText();
            images = snap.getBackgroundImages();
            snapHolder.seeAll.setVisibility(View.VISIBLE);
            // The row's position is read only when See all is tapped, so it stays right after rows
            // are inserted above it.
            snapHolder.seeAll.setOnClickListener(v -> ((OnBackgroundSelectedListener) context).onCategorySelected(snapHolder.getAdapterPosition(), name));
        } else {
            SnapSticker snap = (SnapSticker) snaps.get(position);
            name = snap.getText();
            images = snap.getBackgroundImages();
            snapHolder.seeAll.setVisibility(View.GONE);
        }
        snapHolder.title.setText(name);
        // A new inner adapter on each bind replaces whatever a recycled holder showed. Its
        // category is the position at bind time, unlike See all.
        snapHolder.thumbnails.setAdapter(new ThumbnailAdapter(context, images, position));
    }

    static class SnapHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView seeAll;
        final RecyclerView thumbnails;

        SnapHolder(View view) {
            super(view);
            title = view.findViewById(R.id.snapTitle);
            seeAll = view.findViewById(R.id.snapSeeAll);
            thumbnails = view.findViewById(R.id.snapThumbnails);
            // The layout manager is set once per holder; only the adapter changes between binds.
            thumbnails.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * The thumbnails of one category (CategoryList or StickerCategoryList items), loaded from the
     * server's file URL; a tap tells the context, an OnBackgroundSelectedListener.
     */
    public static class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder> {

        private final Context context;
        private final ArrayList<?> images;
        private final int category;

        public ThumbnailAdapter(Context context, ArrayList<?> images, int category) {
            this.context = context;
            this.images = images;
            this.category = category;
        }

        @Override
        public int getItemCount() {
            // A category whose image list is null shows no thumbnails instead of failing.
            return images == null ? 0 : images.size();
        }

        @NonNull
        @Override
        public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThumbHolder(LayoutInflater.from(context).inflate(R.layout.item_snap_thumb, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
            Object item = images.get(position);
            String thumb;
            String image;
            // Any item that is not a CategoryList is cast to StickerCategoryList.
            if (item instanceof CategoryList) {
                thumb = ((CategoryList) item).getBgThumb();
                image = ((CategoryList) item).getBgImage();
            } else {
                thumb = ((StickerCategoryList) item).getBgThumb();
                image = ((StickerCategoryList) item).getBgImage();
            }
            // thumb is joined directly onto ActivityHelper.gamingLogoUrl with no separator added,
            // so the two must already fit together.
            Glide.with(context).load(ActivityHelper.gamingLogoUrl + thumb).into(holder.thumb);
            // The listener gets the raw image and thumb paths rather than full URLs, plus the
            // thumbnail's tap-time position and its row's bind-time category.
            holder.itemView.setOnClickListener(v -> ((OnBackgroundSelectedListener) context)
                    .onBackgroundSelected(holder.getAdapterPosition(), category, image, thumb));
        }

        static class ThumbHolder extends RecyclerView.ViewHolder {
            final ImageView thumb;

            ThumbHolder(View view) {
                super(view);
                thumb = view.findViewById(R.id.snapThumb);
            }
        }
    }
}

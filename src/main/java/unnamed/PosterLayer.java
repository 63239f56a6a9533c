/*
 * Builds a vertical RecyclerView in code and fills it from the static EditingActivity.stickerView.
 * The sticker list is copied into layers and reversed so the topmost sticker is row 0. Nothing
 * here listens for sticker changes, so whoever changes them must call refreshLayers. The adapter
 * reads layers directly, and the shown rows stay in step with it only through
 * notifyDataSetChanged.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The editor's layer list: the stickers of EditingActivity.stickerView, top layer first. A text
 * layer shows its text, an image layer its image. refreshLayers reloads the list.
 */
public class PosterLayer extends Fragment {

    public RecyclerView layerList;
    /**
     * A snapshot refilled on each refresh. Reversing it does not change the order of the stickers
     * in the sticker view.
     */
    public final List<StickerItem> layers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layerList = new RecyclerView(inflater.getContext());
        layerList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        layerList.setAdapter(new LayerAdapter());
        // Filling the list before the view is returned means stickers added while no view existed
        // show at once.
        refreshLayers();
        return layerList;
    }

    /**
     * Safe to call before the view exists: the list is then shown when the view is created.
     */
    public void refreshLayers() {
        // Clearing first keeps a refresh from doubling the list. With no sticker view, the list
        // simply stays empty.
        layers.clear();
        if (EditingActivity.stickerView != null) {
            layers.addAll(EditingActivity.stickerView.getStickers());
            // getStickers is bottom to top.
            Collections.reverse(layers);
        }
        // layerList is null before onCreateView and after onDestroyView. In that case only the
        // data is updated.
        if (layerList != null && layerList.getAdapter() != null) {
            layerList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes refreshLayers skip the notify while the fragment has no
        // view.
        layerList = null;
    }

    public class LayerAdapter extends RecyclerView.Adapter<LayerViewHolder> {

        @Override
        public LayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            // At density 3 the image is 48 × 3 = 144 px square and the padding is 4 × 3 = 12 px.
            int size = Math.round(48 * density);
            int padding = Math.round(4 * density);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(parent.getContext());
            label.setSingleLine(true);
            label.setTextColor(Color.WHITE); // the list's panel is dark
            label.setPadding(padding, 0, padding, 0);
            // A width of 0 with weight 1 makes the label take whatever row width the image leaves.
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return new LayerViewHolder(row, image, label);
        }

        @Override
        public void onBindViewHolder(LayerViewHolder holder, int position) {
            StickerItem sticker = layers.get(position);
            // A recycled holder may still show another row's image, so text layers clear the image
            // and show only their text.
            if (sticker instanceof TextSticker) {
                holder.image.setImageDrawable(null);
                holder.label.setText(((TextSticker) sticker).getText());
            } else {
                // A copy of the drawable: the ImageView would otherwise change the bounds and
                // callback of the one the sticker view draws.
                Drawable drawable = sticker.getDrawable();
                // A drawable with no constant state shows no image instead of sharing the
                // sticker's own drawable.
                Drawable.ConstantState state = drawable == null ? null : drawable.getConstantState();
                holder.image.setImageDrawable(state == null ? null : state.newDrawable());
                // The label is cleared because a recycled holder may still carry an earlier text
                // layer's text.
                holder.label.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return layers.size();
        }
    }

    public static class LayerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;

        public LayerViewHolder(View itemView, ImageView image, TextView label) {
            super(itemView);
            this.image = image;
            this.label = label;
        }
    }
}

/*
 * Shows one square ImageView per mask drawable, built in code rather than inflated. A tap is
 * turned into the ShapeType at the same index and handed to the listener set with
 * setOnMaskSelected. That shared index is the only link between a drawable and its shape, so masks
 * and ShapeType must stay in the same order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of background mask drawables. The mask at position i stands for
 * BackgroundOptions.ShapeType.values()[i], so the array passed in follows the ShapeType order
 * (squre = SQUARE first).
 */
public class MaskAdapter extends RecyclerView.Adapter<MaskAdapter.MaskViewHolder> {

    public interface OnMaskSelectedListener {
        void onMaskSelected(BackgroundOptions.ShapeType shape);
    }

    public Context context;
    public int[] masks;
    public OnMaskSelectedListener maskSelectedListener;

    public MaskAdapter(Context context, int[] masks) {
        this.context = context;
        this.masks = masks;
    }

    public void setOnMaskSelected(OnMaskSelectedListener maskSelectedListener) {
        this.maskSelectedListener = maskSelectedListener;
    }

    @Override
    public MaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 56 dp to pixels. At density 2.0 that is 112 px, and the padding below is 112 /
        // 8 = 14 px on each side.
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        int padding = size / 8;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new MaskViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MaskViewHolder holder, int position) {
        holder.imageView.setImageResource(masks[position]);
    }

    @Override
    public int getItemCount() {
        return masks.length;
    }

    public class MaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MaskViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
            imageView.setOnClickListener(v -> {
                // The position is read when the tap happens, so it matches the row after inserts
                // or moves. A tap while the row is being removed (NO_POSITION) is ignored, and so
                // is any tap with no listener set.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && maskSelectedListener != null) {
                    maskSelectedListener.onMaskSelected(BackgroundOptions.ShapeType.values()[position]);
                }
            });
        }
    }
}

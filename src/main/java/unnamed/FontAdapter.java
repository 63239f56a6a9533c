package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.model.DataItem;

import java.util.ArrayList;

/**
 * Row of background effects. Each item's font name is the name of its drawable, which the row
 * shows; a tap reports the position.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    public interface OnFontSelectedListener {
        void onFontSelected(int position);
    }

    public Context context;
    public ArrayList<DataItem> items;
    public OnFontSelectedListener fontSelectedListener;

    public FontAdapter(Context context, ArrayList<DataItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnFontSelectedListener(OnFontSelectedListener fontSelectedListener) {
        this.fontSelectedListener = fontSelectedListener;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        int padding = size / 8;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new FontViewHolder(imageView);
    }

    /**
     * A name with no drawable of that name leaves the row empty.
     */
    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        int drawableId = context.getResources().getIdentifier(items.get(position).getFontName(), "drawable", context.getPackageName());
        if (drawableId != 0) {
            holder.imageView.setImageResource(drawableId);
        } else {
            holder.imageView.setImageDrawable(null);
        }
    }

    /**
     * The list is BaseActivity.fontItems, which stays null until something fills it: then the row
     * is empty.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FontViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
            imageView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && fontSelectedListener != null) {
                    fontSelectedListener.onFontSelected(position);
                }
            });
        }
    }
}

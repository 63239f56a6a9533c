package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An image sticker: its drawable drawn at width x height px with an opacity. The tint is the
 * drawable's SRC_IN colour filter, which the editor sets; color keeps that colour (-1 = none) for
 * saving.
 */
public class ImageStickerItem extends StickerItem {

    private Drawable drawable;
    private final int width;
    private final int height;
    private int color = -1;
    private int opacity = 255;

    public ImageStickerItem(Drawable drawable) {
        this(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public ImageStickerItem(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, width, height);
        drawable.setAlpha(opacity);
        drawable.draw(canvas);
        canvas.restore();
    }

    /** Current width on the view: the drawn width times the zoom. */
    @Override
    public int getWidth() {
        return Math.round(width * getScale());
    }

    /** Current height on the view. */
    @Override
    public int getHeight() {
        return Math.round(height * getScale());
    }

    @Override
    public int getHeight2() {
        return height;
    }

    @Override
    public int getDrawnWidth() {
        return width;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public StickerItem setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public StickerItem setAlpha(int alpha) {
        setOpacity(alpha);
        return this;
    }

    @Override
    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The model's colour is the one the editor tints the drawable with, so it is kept here too. */
    @Override
    public void setImageSticker(ImageSticker imageSticker) {
        super.setImageSticker(imageSticker);
        color = imageSticker.getColor();
    }
}

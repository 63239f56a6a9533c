/*
 * Keeps a sticker's placement in one Matrix and derives the rest from it. Centre, scale, rotation
 * and top-left are computed from the matrix values and the drawn box size, so they change only
 * when the matrix does. Subclasses supply size, drawable, opacity and drawing, and may override
 * getDrawnWidth and getDrawnHeight to change the box the maths uses. The id, type and model fields
 * are plain storage set by whoever builds the sticker.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A sticker on the editor's StickerView: something drawn in its own box (0, 0, width, height) and
 * placed on the view by its matrix (position, scale, rotation). TextSticker and ImageStickerItem
 * extend it. textItem / imageSticker are the saved models the sticker was built from.
 */
public abstract class StickerItem {

    /**
     * These three are public fields set by other code; only layerIndex has a getter here.
     */
    public int layerIndex;
    public boolean hidden;
    public boolean locked;

    private int id;
    private int stickerType;
    private TextItem textItem;
    private ImageSticker imageSticker;
    /**
     * getMatrix returns this very object, not a copy, so callers move the sticker by changing it
     * in place.
     */
    private final Matrix matrix = new Matrix();

    /** Width drawn in the sticker's own box. */
    public abstract int getWidth();

    /** Height drawn in the sticker's own box. */
    public abstract int getHeight2();

    public abstract Drawable getDrawable();

    public abstract StickerItem setDrawable(Drawable drawable);

    public abstract StickerItem setAlpha(int alpha);

    /** Opacity 0..255. */
    public abstract int getOpacity();

    /** Draws the sticker through its matrix. */
    public abstract void draw(Canvas canvas);

    public int getHeight() {
        return getHeight2();
    }

    /** Size of the box the matrix places; the same as getWidth/getHeight2 unless a subclass says otherwise. */
    public int getDrawnWidth() {
        return getWidth();
    }

    public int getDrawnHeight() {
        return getHeight2();
    }

    /** Nothing is held here that needs releasing. */
    public void recycle() {
    }

    /** No opacity is kept apart from the subclass's own paint or drawable, so there is none to apply. */
    public Paint getOpacityState() {
        return null;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** Centre of the sticker's own box. */
    public PointF getCenterPoint() {
        return new PointF(getDrawnWidth() / 2f, getDrawnHeight() / 2f);
    }

    /** Centre of the sticker on the view. */
    public PointF getMappedCenterPoint() {
        float[] point = {getDrawnWidth() / 2f, getDrawnHeight() / 2f};
        // mapPoints rewrites the array in place, turning the box centre into view coordinates.
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public float getScale() {
        float[] values = getTransformData();
        // Scale is the length of the matrix's first column, so rotation does not change it as long
        // as there is no skew. Scale 2 rotated 90° gives MSCALE_X 0 and MSKEW_Y 2, so hypot is 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Rotation in degrees. */
    public float getRotation() {
        float[] values = getTransformData();
        // atan2 of that same column gives an angle from -180 to 180. MSKEW_Y 2 with MSCALE_X 0
        // gives 90.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /** Left and top of the scaled (unrotated) sticker on the view, in px. */
    public float[] getPosition() {
        PointF center = getMappedCenterPoint();
        float scale = getScale();
        // With centre (300, 200), a 100 by 50 box and scale 2, left is 300 - 100 = 200 and top is
        // 200 - 50 = 150.
        return new float[]{center.x - getDrawnWidth() * scale / 2f, center.y - getDrawnHeight() * scale / 2f};
    }

    /** The matrix's nine values. */
    public float[] getTransformData() {
        // A fresh array on each call, so changing it does not move the sticker.
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public TextItem getTextItem() {
        return textItem;
    }

    public void setTextItem(TextItem textItem) {
        this.textItem = textItem;
    }

    /** The text model; null for stickers that are not text. */
    public TextItem getTextStyle() {
        return textItem;
    }

    public ImageSticker getImageSticker() {
        return imageSticker;
    }

    public void setImageSticker(ImageSticker imageSticker) {
        this.imageSticker = imageSticker;
    }
}

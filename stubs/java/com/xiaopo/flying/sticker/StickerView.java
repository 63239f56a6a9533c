package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundOptions;
import unnamed.StickerItem;

/**
 * Stands in for the StickerView of the sticker library com.xiaopo.flying.sticker, which no
 * registry serves; written from the editor's calls.
 * Holds the stickers (bottom to top) and draws the background (a colour or a bitmap, with its
 * opacity, clipped to a BackgroundOptions.ShapeType), the effect overlay, a grid, the stickers
 * and a frame round the selected one. A tap selects a sticker, one finger drags it, two fingers
 * zoom and rotate it, and a tap on no sticker clears the selection.
 */
public class StickerView extends FrameLayout {

    /**
     * What happens to the stickers. This view calls a (added), b (dragged), c (zoomed or rotated
     * with two fingers), g (tap on no sticker), i (touched) and j (tapped); it has no delete, flip
     * or double-tap handles, so d, e, f and h are not called from here.
     */
    public interface OnStickerOperationListener {
        void a(StickerItem sticker);

        void b(StickerItem sticker);

        void c(StickerItem sticker);

        void d(StickerItem sticker);

        void e(StickerItem sticker);

        void f(StickerItem sticker);

        void g();

        void h(StickerItem sticker);

        void i(StickerItem sticker);

        void j(StickerItem sticker);
    }

    private static final float ZOOM_STEP = 1.05f;
    private static final int GRID_CELLS = 4;
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final List<StickerItem> stickers = new ArrayList<>();
    private StickerItem currentSticker;
    private OnStickerOperationListener listener;
    private boolean locked, keepInside, frameEnabled = true, gridEnabled, dispatchToChild;

    private BackgroundOptions.FillType fillType = BackgroundOptions.FillType.COLOR;
    private BackgroundOptions.ShapeType bgShape = BackgroundOptions.ShapeType.SQUARE;
    private Bitmap bgBitmap, effectBitmap;
    private int bgColor = Color.TRANSPARENT, bgOpacity = 255, effectAlpha = 255;
    private boolean effect;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int touchSlop;
    private final Matrix startMatrix = new Matrix();
    private int mode = NONE;
    private boolean moved;
    private float downX, downY, startDistance, startAngle, midX, midY;

    public StickerView(Context context) {
        super(context);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(density);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFF03A9F4);
        framePaint.setStrokeWidth(2 * density);
    }

    public StickerItem getCurrentSticker() {
        return currentSticker;
    }

    public List<StickerItem> getStickers() {
        return stickers;
    }

    /** Adds a new sticker in the middle of the view and selects it. */
    public void addSticker(StickerItem sticker) {
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postTranslate((getWidth() - sticker.getDrawnWidth()) / 2f, (getHeight() - sticker.getDrawnHeight()) / 2f);
        // A sticker bigger than half the view is shrunk to half of it.
        float scale = Math.min(getWidth() / 2f / sticker.getDrawnWidth(), getHeight() / 2f / sticker.getDrawnHeight());
        if (scale > 0 && scale < 1) {
            matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.a(sticker);
        }
        invalidate();
    }

    /** Adds a new sticker with this id, as addSticker(sticker) does. */
    public void addSticker(StickerItem sticker, int id) {
        sticker.setId(id);
        addSticker(sticker);
    }

    /**
     * Puts a saved sticker back: left and top at x, y px and rotated about its centre, as
     * getPosition and getRotation gave them. Sizes arrive in px already, so the editor's display
     * density (scale) is not applied again; viewWidth and viewHeight are this view's own size, and
     * the last argument is always false.
     */
    public void restoreSticker(StickerItem sticker, int id, int viewWidth, int viewHeight, float x, float y, float scale, float rotation, boolean unused) {
        sticker.setId(id);
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postTranslate(x, y);
        matrix.postRotate(rotation, x + sticker.getDrawnWidth() / 2f, y + sticker.getDrawnHeight() / 2f);
        stickers.add(sticker);
        invalidate();
    }

    /** The sticker changed its content; it keeps its place and is drawn again. */
    public void updateSticker(StickerItem sticker) {
        invalidate();
    }

    /** Removes the sticker(s) with this id. */
    public void removeStickerById(int id) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).getId() == id) {
                if (stickers.remove(i) == currentSticker) {
                    currentSticker = null;
                }
            }
        }
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    /** Clears the selection. */
    public void clearCurrentSticker() {
        currentSticker = null;
    }

    /** True while touches are ignored. */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Keeps each sticker's centre inside the view when it is moved. */
    public void setConstrained(boolean keepInside) {
        this.keepInside = keepInside;
    }

    /** Shows or hides the frame round the selected sticker. */
    public void setShowBorder(boolean frameEnabled) {
        this.frameEnabled = frameEnabled;
        invalidate();
    }

    public void moveCurrentSticker(float dx, float dy) {
        if (currentSticker != null) {
            currentSticker.getMatrix().postTranslate(dx, dy);
            keepInside(currentSticker);
        }
    }

    /** Turns the selected sticker to this angle (degrees) about its centre. */
    public void setCurrentStickerRotation(float degrees) {
        if (currentSticker != null) {
            PointF center = currentSticker.getMappedCenterPoint();
            currentSticker.getMatrix().postRotate(degrees - currentSticker.getRotation(), center.x, center.y);
        }
    }

    /** Zooms the selected sticker one step in or out about its centre. */
    public void zoomCurrentSticker(boolean zoomIn) {
        if (currentSticker != null) {
            float step = zoomIn ? ZOOM_STEP : 1 / ZOOM_STEP;
            PointF center = currentSticker.getMappedCenterPoint();
            currentSticker.getMatrix().postScale(step, step, center.x, center.y);
        }
    }

    public void setShowGrid(boolean gridEnabled) {
        this.gridEnabled = gridEnabled;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setBg(Bitmap bitmap) {
        bgBitmap = bitmap;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setBgOpacity(int opacity) {
        bgOpacity = opacity;
    }

    public void setBackgroundStyle(BackgroundOptions.FillType fillType) {
        this.fillType = fillType;
    }

    public void setBgShape(BackgroundOptions.ShapeType shape) {
        bgShape = shape;
    }

    public String getBgShape() {
        return bgShape.name();
    }

    public void setEffect(boolean effect) {
        this.effect = effect;
    }

    public boolean getEffect() {
        return effect;
    }

    public void setBackgroundEffect(Bitmap bitmap) {
        effectBitmap = bitmap;
    }

    public void setBackgroudEffectAlpha(int alpha) {
        effectAlpha = alpha;
    }

    /** When true, a touch on no sticker is left to the views under this one (the poster's click). */
    public void setDispatchToChild(boolean dispatchToChild) {
        this.dispatchToChild = dispatchToChild;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        canvas.save();
        Path shape = shapePath(bounds);
        if (shape != null) {
            canvas.clipPath(shape);
        }
        if (fillType == BackgroundOptions.FillType.BACKGROUND && bgBitmap != null) {
            bgPaint.setAlpha(bgOpacity);
            canvas.drawBitmap(bgBitmap, null, bounds, bgPaint);
        } else if (fillType == BackgroundOptions.FillType.COLOR) {
            bgPaint.setColor(bgColor);
            bgPaint.setAlpha(Color.alpha(bgColor) * bgOpacity / 255);
            canvas.drawRect(bounds, bgPaint);
        }
        if (effect && effectBitmap != null) {
            bgPaint.setAlpha(effectAlpha);
            canvas.drawBitmap(effectBitmap, null, bounds, bgPaint);
        }
        canvas.restore();
        for (StickerItem sticker : stickers) {
            if (!sticker.hidden) {
                int count = canvas.save();
                sticker.draw(canvas);
                canvas.restoreToCount(count);
            }
        }
        if (gridEnabled) {
            for (int i = 1; i < GRID_CELLS; i++) {
                float x = getWidth() * i / (float) GRID_CELLS, y = getHeight() * i / (float) GRID_CELLS;
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
        if (frameEnabled && currentSticker != null && stickers.contains(currentSticker)) {
            float w = currentSticker.getDrawnWidth(), h = currentSticker.getDrawnHeight();
            float[] corners = {0, 0, w, 0, w, h, 0, h};
            currentSticker.getMatrix().mapPoints(corners);
            Path frame = new Path();
            frame.moveTo(corners[0], corners[1]);
            for (int i = 2; i < corners.length; i += 2) {
                frame.lineTo(corners[i], corners[i + 1]);
            }
            frame.close();
            canvas.drawPath(frame, framePaint);
        }
    }

    /** The background's clip for the current shape, or null for SQUARE (no clip). */
    private Path shapePath(RectF bounds) {
        Path path = new Path();
        switch (bgShape) {
            case CIRCLE: path.addOval(bounds, Path.Direction.CW); break;
            case ROUNDED_SQUARE: path.addRoundRect(bounds, bounds.width() / 6, bounds.height() / 6, Path.Direction.CW); break;
            case TRIANGLE: addStar(path, bounds, 3, 1); break;
            case DIAMOND: addStar(path, bounds, 4, 1); break;
            case PENTAGON: addStar(path, bounds, 5, 1); break;
            case HEXAGON: addStar(path, bounds, 6, 1); break;
            case HEPTAGON: addStar(path, bounds, 7, 1); break;
            case OCTAGON: addStar(path, bounds, 8, 1); break;
            case DECAGON: addStar(path, bounds, 10, 1); break;
            case STAR_FOUR: addStar(path, bounds, 4, 0.45f); break;
            case STAR_FIVE: addStar(path, bounds, 5, 0.45f); break;
            case STAR_SIX: addStar(path, bounds, 6, 0.55f); break;
            case STAR_EIGHT: addStar(path, bounds, 8, 0.6f); break;
            case BADGE: addStar(path, bounds, 16, 0.85f); break;
            default: return null;
        }
        return path;
    }

    /**
     * A star with this many points, starting at the top; the inner corners sit at inner times the
     * outer radius, and inner 1 gives the regular polygon.
     */
    private static void addStar(Path path, RectF bounds, int points, float inner) {
        int corners = inner == 1 ? points : points * 2;
        for (int i = 0; i < corners; i++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * i / corners;
            float radius = inner != 1 && i % 2 == 1 ? inner : 1;
            float x = bounds.centerX() + bounds.width() / 2 * radius * (float) Math.cos(angle);
            float y = bounds.centerY() + bounds.height() / 2 * radius * (float) Math.sin(angle);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentSticker = findSticker(x, y);
                moved = false;
                invalidate();
                if (currentSticker == null) {
                    mode = NONE;
                    if (listener != null) {
                        listener.g();
                    }
                    return !dispatchToChild;
                }
                mode = DRAG;
                downX = x;
                downY = y;
                startMatrix.set(currentSticker.getMatrix());
                if (listener != null) {
                    listener.i(currentSticker);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null && !currentSticker.locked && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    startDistance = distance(event);
                    startAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    startMatrix.set(currentSticker.getMatrix());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null || currentSticker.locked) {
                    return true;
                }
                Matrix matrix = currentSticker.getMatrix();
                if (mode == DRAG && (moved || Math.hypot(x - downX, y - downY) >= touchSlop)) {
                    moved = true;
                    matrix.set(startMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                    keepInside(currentSticker);
                    invalidate();
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    moved = true;
                    float scale = distance(event) / startDistance;
                    matrix.set(startMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event) - startAngle, midX, midY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM && listener != null) {
                    listener.c(currentSticker);
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
                if (currentSticker != null && listener != null) {
                    if (!moved) {
                        listener.j(currentSticker);
                    } else if (mode == DRAG) {
                        listener.b(currentSticker);
                    }
                }
                mode = NONE;
                return true;
            default:
                mode = NONE;
                return true;
        }
    }

    /** The topmost shown sticker under x, y, or null. */
    private StickerItem findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            StickerItem sticker = stickers.get(i);
            if (!sticker.hidden && sticker.getMatrix().invert(inverse)) {
                float[] point = {x, y};
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getDrawnWidth() && point[1] <= sticker.getDrawnHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    private void keepInside(StickerItem sticker) {
        if (keepInside) {
            PointF center = sticker.getMappedCenterPoint();
            float dx = Math.max(0, Math.min(getWidth(), center.x)) - center.x;
            float dy = Math.max(0, Math.min(getHeight(), center.y)) - center.y;
            sticker.getMatrix().postTranslate(dx, dy);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}

package com.dorratra.esportslogomaker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's StickerView (the app's copy): it holds stickers, draws them in
 * order, and lets the user pick one and move it with a finger, scale and turn it with two fingers
 * or its bottom-right handle, delete it with its top-left handle and flip it with its top-right
 * handle. The selected sticker's border and handles show while showControls is on. It tells its
 * stickerListener what happened.
 */
public class StickerView extends FrameLayout {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int HANDLE_ZOOM = 3;

    public boolean showControls = true;
    public final List<Sticker> stickers = new ArrayList<>();
    public Sticker selectedSticker;
    public StickerListener stickerListener;

    private final List<Sticker> unplaced = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The handles' colours and words: delete, flip, zoom. */
    private static final int[] HANDLE_COLORS = {0xFFC62828, 0xFF1565C0, 0xFF2E7D32};
    private static final String[] HANDLE_WORDS = {"Del", "Flip", "Size"};
    private final GestureDetector gestureDetector;
    private final float handleRadius;
    private int mode = NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private final android.graphics.Matrix startMatrix = new android.graphics.Matrix();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.GRAY);
        wordPaint.setColor(Color.WHITE);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setFakeBoldText(true);
        wordPaint.setTextSize(9 * context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (selectedSticker != null && stickerListener != null) {
                    stickerListener.onStickerDoubleTapped(selectedSticker);
                }
                return true;
            }
        });
    }

    public Sticker getCurrentSticker() {
        return selectedSticker;
    }

    public boolean isEmpty() {
        return stickers.isEmpty();
    }

    /** Adds the sticker in the middle of the view at up to half its size, and selects it. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        selectedSticker = sticker;
        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void remove(Sticker sticker) {
        stickers.remove(sticker);
        if (selectedSticker == sticker) {
            selectedSticker = null;
        }
        if (stickerListener != null) {
            stickerListener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    private void place(Sticker sticker) {
        float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Sticker sticker : unplaced) {
            place(sticker);
        }
        unplaced.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showControls && selectedSticker != null && stickers.contains(selectedSticker)) {
            float[] c = selectedSticker.getMappedCorners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            for (int i = 0; i < 3; i++) {
                handlePaint.setColor(HANDLE_COLORS[i]);
                canvas.drawCircle(c[2 * i], c[2 * i + 1], handleRadius, handlePaint);
                canvas.drawText(HANDLE_WORDS[i], c[2 * i], c[2 * i + 1] + wordPaint.getTextSize() / 3, wordPaint);
            }
        }
    }

    /** Which handle of the selected sticker is at x,y: 0 delete, 1 flip, 2 zoom, or -1. */
    private int handleAt(float x, float y) {
        if (!showControls || selectedSticker == null) {
            return -1;
        }
        float[] c = selectedSticker.getMappedCorners();
        for (int i = 0; i < 3; i++) {
            if (Math.hypot(x - c[2 * i], y - c[2 * i + 1]) <= handleRadius * 2) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = x;
                downY = y;
                int handle = handleAt(x, y);
                if (handle == 0) {
                    remove(selectedSticker);
                    mode = NONE;
                    return true;
                } else if (handle == 1) {
                    selectedSticker.flippedHorizontally = !selectedSticker.flippedHorizontally;
                    if (stickerListener != null) {
                        stickerListener.onStickerFlipped(selectedSticker);
                    }
                    invalidate();
                    mode = NONE;
                    return true;
                } else if (handle == 2) {
                    mode = HANDLE_ZOOM;
                    float[] center = selectedSticker.getMappedCenter();
                    startGesture(center[0], center[1], x, y);
                } else {
                    selectedSticker = null;
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            selectedSticker = stickers.get(i);
                            break;
                        }
                    }
                    invalidate();
                    if (selectedSticker == null) {
                        mode = NONE;
                        return false;
                    }
                    mode = DRAG;
                    if (stickerListener != null) {
                        stickerListener.onStickerTouchedDown(selectedSticker);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (selectedSticker != null && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    startGesture(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > handleRadius / 2) {
                    moved = true;
                }
                if (mode == DRAG) {
                    selectedSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                } else if (mode == HANDLE_ZOOM) {
                    float[] center = selectedSticker.getMappedCenter();
                    zoomTo(center[0], center[1], x, y);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    zoomTo(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM && stickerListener != null) {
                    stickerListener.onStickerZoomFinished(selectedSticker);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (stickerListener != null && selectedSticker != null) {
                    if (mode == DRAG && !moved) {
                        stickerListener.onStickerClicked(selectedSticker);
                    } else if (mode == DRAG) {
                        stickerListener.onStickerDragFinished(selectedSticker);
                    } else if (mode == HANDLE_ZOOM) {
                        stickerListener.onStickerZoomFinished(selectedSticker);
                    }
                }
                mode = NONE;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void startGesture(float x0, float y0, float x1, float y1) {
        startDistance = (float) Math.hypot(x1 - x0, y1 - y0);
        startAngle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
        startMatrix.set(selectedSticker.getMatrix());
    }

    /** Scales and turns the selected sticker about its centre as the line x0,y0-x1,y1 did since the start. */
    private void zoomTo(float x0, float y0, float x1, float y1) {
        float distance = (float) Math.hypot(x1 - x0, y1 - y0);
        float angle = (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
        if (startDistance == 0) {
            return;
        }
        selectedSticker.getMatrix().set(startMatrix);
        float[] center = selectedSticker.getMappedCenter();
        selectedSticker.getMatrix().postScale(distance / startDistance, distance / startDistance, center[0], center[1]);
        selectedSticker.getMatrix().postRotate(angle - startAngle, center[0], center[1]);
    }

    /**
     * What the view tells about its stickers.
     */
    public interface StickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }
}

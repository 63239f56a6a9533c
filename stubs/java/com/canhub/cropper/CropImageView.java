/*
 * Keeps the crop window in bitmap pixels and maps it to the screen through the fit-and-centre
 * matrix built in onDraw. Touches are mapped back through that matrix's inverse. Unlike the
 * library's view, it has no aspect ratio, rotation or guidelines. A drag can't move the window off
 * the bitmap, and a dragged corner can't bring the window under 32 bitmap pixels per side.
 */
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the image cropper's view: it shows a bitmap fitted to the view with a crop window
 * over it. Dragging inside the window moves it; dragging near a corner moves that corner.
 * getCroppedImage() cuts the window's part out of the bitmap.
 */
public class CropImageView extends View {

    private static final float CORNER_TOUCH = 48f;
    private static final float MIN_SIZE = 32f;

    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();
    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    /** The crop window, in the bitmap's pixels. */
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private float paddingRatio = 0.1f;
    private int corner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4f);
        frame.setColor(Color.WHITE);
        shade.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap, float paddingRatio) {
        this.bitmap = bitmap;
        this.paddingRatio = paddingRatio;
        float padX = bitmap.getWidth() * paddingRatio;
        float padY = bitmap.getHeight() * paddingRatio;
        crop.set(padX, padY, bitmap.getWidth() - padX, bitmap.getHeight() - padY);
        requestLayout();
        invalidate();
    }

    /** The crop window in the bitmap's pixels. */
    public RectF getCropRect() {
        return new RectF(crop);
    }

    public void setCropRect(RectF rect) {
        crop.set(rect);
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public Bitmap getCroppedImage() {
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(crop.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(crop.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, imageMatrix, null);
        imageRect.set(crop);
        imageMatrix.mapRect(imageRect);
        canvas.drawRect(0, 0, getWidth(), imageRect.top, shade);
        canvas.drawRect(0, imageRect.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, imageRect.top, imageRect.left, imageRect.bottom, shade);
        canvas.drawRect(imageRect.right, imageRect.top, getWidth(), imageRect.bottom, shade);
        canvas.drawRect(imageRect, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        inverse.mapPoints(point);
        // Converts the 48-pixel screen radius to bitmap pixels using the scale from the last
        // onDraw: a bitmap drawn at half size gets a 96-pixel radius.
        float touch = CORNER_TOUCH * bitmap.getWidth() / Math.max(1, imageRect.width() / crop.width() * bitmap.getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.right, crop.bottom}, {crop.left, crop.bottom}};
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(point[0] - corners[i][0], point[1] - corners[i][1]) < touch) {
                        corner = i;
                    }
                }
                if (corner == -1 && !crop.contains(point[0], point[1])) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = point[0] - lastX;
                float dy = point[1] - lastY;
                if (corner == -1) {
                    dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
                    dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
                    crop.offset(dx, dy);
                } else {
                    float x = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
                    float y = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
                    if (corner == 0 || corner == 3) crop.left = Math.min(x, crop.right - MIN_SIZE);
                    if (corner == 1 || corner == 2) crop.right = Math.max(x, crop.left + MIN_SIZE);
                    if (corner == 0 || corner == 1) crop.top = Math.min(y, crop.bottom - MIN_SIZE);
                    if (corner == 2 || corner == 3) crop.bottom = Math.max(y, crop.top + MIN_SIZE);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }

    /**
     * The cropper's result: the cropped image's URI, or the error that stopped the cropping.
     */
    public static class CropResult {
        private final Uri uriContent;
        private final Exception error;

        public CropResult(Uri uriContent, Exception error) {
            this.uriContent = uriContent;
            this.error = error;
        }

        public Uri getUriContent() {
            return uriContent;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }
}

/*
 * Pinch zooms about the fingers, with each step clamped so zoom stays between 1 (fitted) and
 * maxZoom. For example, at zoom 2.5 with maxZoom 3, a factor of 1.5 becomes 1.2. One-finger drags
 * pan only while zoomed. Unlike the library, it has no double-tap zoom or fling. A new drawable or
 * view size refits the image at zoom 1.
 */
package com.dorratra.esportslogomaker.helper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the TouchImageView library: an image view that fits its image and lets the user
 * pinch it from its fitted size up to the maximum zoom (setMaxZoom) and drag it while zoomed.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 3f;
    private float zoom = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / zoom, Math.min(maxZoom / zoom, detector.getScaleFactor()));
                zoom *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    /** Fits the image in the view, centred, at zoom 1. */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        zoomMatrix.reset();
        zoom = 1f;
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            zoomMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(zoomMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && zoom > 1f) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyMatrix();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** Keeps the zoomed image covering the view where it is larger than the view, then shows it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            zoomMatrix.mapRect(bounds);
            float dx = bounds.width() <= getWidth() ? getWidth() / 2f - bounds.centerX()
                    : Math.min(0, -bounds.left) + Math.max(0, getWidth() - bounds.right);
            float dy = bounds.height() <= getHeight() ? getHeight() / 2f - bounds.centerY()
                    : Math.min(0, -bounds.top) + Math.max(0, getHeight() - bounds.bottom);
            zoomMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(zoomMatrix);
    }
}

package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.xiaopo.flying.sticker.StickerView;

import unnamed.AspectRatio;

/**
 * Stands in for the CanvasView of the sticker library com.xiaopo.flying.sticker, which no registry
 * serves; written from the editor's calls. The poster: a view
 * holding one StickerView, which it sizes to an aspect ratio as large as fits inside itself and
 * centres.
 */
public class CanvasView extends ViewGroup {

    /** Told when the poster has been given a new ratio. */
    public interface OnAspectRatioChangedListener {
        void onAspectRatioChanged();
    }

    private final StickerView stickerView;
    private AspectRatio ratio;
    private OnAspectRatioChangedListener listener;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickerView = new StickerView(context);
        addView(stickerView);
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    /** Sizes the poster to this ratio inside the space this view has. */
    public void setAspectRatio(AspectRatio ratio) {
        this.ratio = ratio;
        requestLayout();
        if (listener != null) {
            listener.onAspectRatioChanged();
        }
    }

    public void setOnLGetSnapPoster(OnAspectRatioChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int posterWidth = width, posterHeight = height;
        if (ratio != null) {
            posterHeight = Math.round(width * ratio.getHeight() / ratio.getWidth());
            if (posterHeight > height) {
                posterHeight = height;
                posterWidth = Math.round(height * ratio.getWidth() / ratio.getHeight());
            }
        }
        stickerView.measure(MeasureSpec.makeMeasureSpec(posterWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(posterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int posterLeft = (right - left - stickerView.getMeasuredWidth()) / 2;
        int posterTop = (bottom - top - stickerView.getMeasuredHeight()) / 2;
        stickerView.layout(posterLeft, posterTop, posterLeft + stickerView.getMeasuredWidth(), posterTop + stickerView.getMeasuredHeight());
    }
}

/*
 * Size is fixed from the first drawable, at least 1 pixel; after release nothing draws.
 */
package com.dorratra.esportslogomaker.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library's DrawableSticker (the app's copy, ImageSticker): a sticker that
 * draws a drawable at its own size.
 */
public class ImageSticker extends Sticker {

    private Drawable drawable;
    private final int width;
    private final int height;

    public ImageSticker(Drawable drawable) {
        this.drawable = drawable;
        this.width = Math.max(1, drawable.getIntrinsicWidth());
        this.height = Math.max(1, drawable.getIntrinsicHeight());
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
    }

    @Override
    public void release() {
        drawable = null;
    }
}

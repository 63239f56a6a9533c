package com.dorratra.esportslogomaker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Stand-in for the sticker library's TextSticker (the app's copy): text laid out in a fixed box
 * (textRect), in textPaint's colour, font and size, centred in the box's height.
 */
public class TextSticker extends Sticker {

    private final Rect textRect;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        textRect = new Rect(0, 0, Math.round(240 * density), Math.round(80 * density));
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, context.getResources().getDisplayMetrics());
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(maxTextSize);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        staticLayout = null;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        staticLayout = null;
    }

    public Rect getTextRect() {
        return textRect;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public StaticLayout getStaticLayout() {
        return staticLayout;
    }

    public void setStaticLayout(StaticLayout staticLayout) {
        this.staticLayout = staticLayout;
    }

    /** The height of text laid out at the given width and text size. */
    public int getTextHeight(CharSequence source, int availableWidth, float textSize) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        return new StaticLayout(source, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.2f, true).getHeight();
    }

    @Override
    public int getWidth() {
        return textRect.width();
    }

    @Override
    public int getHeight() {
        return textRect.height();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (staticLayout == null || staticLayout.getPaint().getTextSize() != textPaint.getTextSize()) {
            staticLayout = new StaticLayout(text, textPaint, textRect.width(), alignment, 1.0f, 0.2f, true);
        }
        canvas.save();
        canvas.translate(0, (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void release() {
        staticLayout = null;
    }
}

/*
 * Every text or size change reruns fitText. It measures each line with a copy of the current paint
 * and steps the size down one pixel at a time from maxTextSize, until the widest line fits or
 * minTextSize is reached. Each run starts again from maxTextSize, so deleting text lets the size
 * grow back.
 */
package com.dorratra.eSportsDorraTra.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that shrinks its text size so the longest line fits its width, down to minTextSize.
 * The size it is created with is the largest it uses.
 */
public class FitEditText extends AppCompatEditText {

    private float maxTextSize;
    private float minTextSize;
    private final TextPaint measurePaint = new TextPaint();

    public FitEditText(Context context) {
        super(context);
        init();
    }

    public FitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        // Converts 8sp to pixels, for example 24 at a scale of 3, because getTextSize and
        // setTextSize below work in pixels.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        // onTextChanged runs from the super constructor, before init.
        if (maxTextSize == 0) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is 0; onSizeChanged fits the text once the view has been
        // measured.
        if (width <= 0) {
            return;
        }
        // Copying the view's paint makes the measuring use its current typeface and style.
        measurePaint.set(getPaint());
        float size = maxTextSize;
        measurePaint.setTextSize(size);
        String[] lines = String.valueOf(getText()).split("\n");
        while (size > minTextSize && widestLine(lines) > width) {
            size = Math.max(minTextSize, size - 1);
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private float widestLine(String[] lines) {
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, measurePaint.measureText(line));
        }
        return widest;
    }
}

/*
 * Adds no behaviour to FrameLayout: its three constructors pass their arguments on, so the view
 * can be created in code or inflated from a layout.
 */
package com.dorratra.eSportsDorraTra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One item of the editor's bottom tool bar: a frame holding the icon and label its layout gives
 * it. The selected item gets a background colour.
 */
public class IconToolView extends FrameLayout {

    public IconToolView(Context context) {
        super(context);
    }

    public IconToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A bottom toolbar that inflates its tool icons, makes each click select a design tool, and
 * highlights whichever tool is selected. The constructor finds the six icons, points each click at
 * setCurrentTool, then reads highlightColor from the layout attributes. setCurrentTool clears the
 * old icon's background and paints the new one. The listener interface declares no methods, and
 * the stored listener is not called here.
 */
package com.dorratra.eSportsDorraTra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratra.eSportsDorraTra.DesignTool;
import com.dorratra.eSportsDorraTra.R;

public class BottomToolView extends LinearLayout {

    public IconToolView backgroundTool;
    public IconToolView saveTool;
    public IconToolView artTool;
    public IconToolView effectTool;
    public IconToolView textTool;
    public IconToolView shapeTool;
    /**
     * Stays 0 (transparent) until the constructor reads the styled attribute near its end.
     */
    public int highlightColor;
    public DesignToolViewListener designToolViewListener;
    public DesignTool currentTool = DesignTool.NONE;


    public DesignTool getCurrentTool() {
        return currentTool;
    }

    /**
     * Selecting the tool that is already current clears its icon and then repaints it, so it stays
     * highlighted. An ordinal of 5, or any ordinal outside the cases, changes currentTool but
     * paints no icon.
     */
    public void setCurrentTool(DesignTool designTool) {
        // Tools are matched by ordinal; ordinals without an icon are ignored.
        switch (currentTool.ordinal()) {
            case 0:
                backgroundTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                shapeTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                artTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 3:
                textTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 4:
                effectTool.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 6:
                saveTool.setBackgroundColor(Color.TRANSPARENT);
                break;
        }

        // This assignment must sit between the two switches, so the first switch clears the old
        // tool's icon and the second paints the new one.
        currentTool = designTool;
        switch (currentTool.ordinal()) {
            case 0:
                backgroundTool.setBackgroundColor(highlightColor);
                break;
            case 1:
                shapeTool.setBackgroundColor(highlightColor);
                break;
            case 2:
                artTool.setBackgroundColor(highlightColor);
                break;
            case 3:
                textTool.setBackgroundColor(highlightColor);
                break;
            case 4:
                effectTool.setBackgroundColor(highlightColor);
                break;
            case 6:
                saveTool.setBackgroundColor(highlightColor);
                break;
        }
    }

    public interface DesignToolViewListener {

    }

    public void setDesignToolViewListener(DesignToolViewListener toolViewListener) {
        this.designToolViewListener = toolViewListener;
    }

    public BottomToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children to this LinearLayout. Each
        // lookup below needs its id in that layout, or the setOnClickListener calls throw a
        // NullPointerException.
        View rootView = inflate(context, R.layout.view_design_tool, this);
        backgroundTool = rootView.findViewById(R.id.itemBackground);
        artTool = rootView.findViewById(R.id.itemArt);
        effectTool = rootView.findViewById(R.id.itemEffect);
        textTool = rootView.findViewById(R.id.itemText);
        saveTool = rootView.findViewById(R.id.itemSave);
        shapeTool = rootView.findViewById(R.id.itemShape);
        // Each click only changes the highlight and currentTool; nothing else is notified.
        backgroundTool.setOnClickListener(v -> setCurrentTool(DesignTool.BACKGROUND));
        saveTool.setOnClickListener(v -> setCurrentTool(DesignTool.SAVE));
        artTool.setOnClickListener(v -> setCurrentTool(DesignTool.ART));
        shapeTool.setOnClickListener(v -> setCurrentTool(DesignTool.SHAPE));
        effectTool.setOnClickListener(v -> setCurrentTool(DesignTool.EFFECT));
        textTool.setOnClickListener(v -> setCurrentTool(DesignTool.TEXT));
        // Attributes are read after the listeners are set, which is harmless because no click can
        // arrive during construction.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BottomToolView);
        if (array != null) {
            try {
                // If highlightColor is absent, R.color.unselected is used. The finally block
                // recycles the array even if getColor throws.
                highlightColor = array.getColor(R.styleable.BottomToolView_highlightColor, context.getResources().getColor(R.color.unselected));
            } finally {
                array.recycle();
            }
        }
    }
}

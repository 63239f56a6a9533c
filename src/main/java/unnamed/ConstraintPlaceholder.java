/*
 * Stands in for another child of a ConstraintLayout, chosen by contentId, and takes over that
 * view's width and height in every dimension whose behaviour is not FIXED. The calls run in order:
 * setContentId restores any previous content and hides the new view, findContent looks it up and
 * marks it, and updateContentLayout copies sizes, doing nothing until findContent has found a
 * view. In the layout editor it draws a gray box with a question mark.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintPlaceholder extends View {
    /**
     * Visibility that findContent gives this view when contentId is -1 outside edit mode.
     */
    public int emptyVisibility;
    public View content;
    /**
     * Id of the stood-in view; -1 skips the lookup in setContentId.
     */
    public int contentId;

    public ConstraintPlaceholder(Context context) {
        super(context);
    }

    // Takes over the content's size for every dimension that is not fixed, then hides the content widget.
    public void updateContentLayout(ConstraintLayout cl) {
        if (this.content == null) {
            return;
        }
        ConstraintLayout.b layoutParams = (ConstraintLayout.b) getLayoutParams();
        ConstraintLayout.b contentLayoutParams = (ConstraintLayout.b) this.content.getLayoutParams();
        contentLayoutParams.m0.setVisibility(0);
        if (layoutParams.m0.getHorizontalBehaviour() != LayoutWidget.SizeBehaviour.FIXED) {
            layoutParams.m0.setWidth(contentLayoutParams.m0.getWidth());
        }
        if (layoutParams.m0.getVerticalBehaviour() != LayoutWidget.SizeBehaviour.FIXED) {
            layoutParams.m0.setHeight(contentLayoutParams.m0.getHeight());
        }
        contentLayoutParams.m0.setVisibility(8);
    }

    public void findContent(ConstraintLayout cl) {
        // With no content id the placeholder takes emptyVisibility, except in the layout editor
        // where its visibility is left alone.
        if (this.contentId == -1 && !isInEditMode()) {
            setVisibility(this.emptyVisibility);
        }
        View view = cl.findViewById(this.contentId);
        this.content = view;
        // The found view's layout params get a0 set to true and both views are made visible (0);
        // setContentId resets a0 to false when the content is swapped.
        if (view != null) {
            ((ConstraintLayout.b) view.getLayoutParams()).a0 = true;
            this.content.setVisibility(0);
            setVisibility(0);
        }
    }

    public View getContent() {
        return this.content;
    }

    public int getEmptyVisibility() {
        return this.emptyVisibility;
    }

    /**
     * Only in edit mode: fills the clip with light gray and draws a question mark whose text size
     * equals the clip height, centered from its glyph bounds, e.g. a clip 100 wide with a glyph 40
     * wide and left 2 gives x = 50 − 20 − 2 = 28.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            canvas.drawRGB(223, 223, 223);
            Paint textPaint = new Paint();
            textPaint.setARGB(255, 210, 210, 210);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            Rect rectangle = new Rect();
            canvas.getClipBounds(rectangle);
            textPaint.setTextSize((float) rectangle.height());
            int height = rectangle.height();
            int width = rectangle.width();
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.getTextBounds("?", 0, "?".length(), rectangle);
            canvas.drawText("?", (((float) width) / 2.0f) - (((float) rectangle.width()) / 2.0f) - ((float) rectangle.left), (((float) height) / 2.0f) + (((float) rectangle.height()) / 2.0f) - ((float) rectangle.bottom), textPaint);
        }
    }

    /**
     * The same id is a no-op; otherwise the old content is made visible, its a0 cleared and the
     * reference dropped, and for an id other than -1 the matching view in the parent, which must
     * be a View, is set to GONE (8).
     */
    public void setContentId(int i) {
        if (this.contentId == i) {
            return;
        }
        View view = this.content;
        if (view != null) {
            view.setVisibility(0);
            ((ConstraintLayout.b) this.content.getLayoutParams()).a0 = false;
            this.content = null;
        }
        this.contentId = i;
        if (i != -1) {
            View view2 = ((View) getParent()).findViewById(this.contentId);
            if (view2 != null) {
                view2.setVisibility(8);
            }
        }
    }

    public void setEmptyVisibility(int i) {
        this.emptyVisibility = i;
    }
}

/*
 * Holds the logo grid screen's views as final fields. It looks nothing up, so its builder passes
 * the views found in the layout, including a nested AdIncludeBinding for the ad include.
 */
package d.app.core.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the logo grid screen (layout activity_logos).
 */
public final class LogosBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout headerLayout;
    public final ImageView imgBack;
    /**
     * The include keeps its own binding, so its views are reached through it, as
     * include.adViewContainer.
     */
    public final AdIncludeBinding include;
    public final RecyclerView recyclerLogos;
    public final TextView textView;

    public LogosBinding(ConstraintLayout rootView, ConstraintLayout headerLayout, ImageView imgBack, AdIncludeBinding include,
                        RecyclerView recyclerLogos, TextView textView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.imgBack = imgBack;
        this.include = include;
        this.recyclerLogos = recyclerLogos;
        this.textView = textView;
    }
}

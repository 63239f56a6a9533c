/*
 * Holds the views of the ad include as final fields. It inflates and looks up nothing itself, so
 * whoever builds it must pass the views found in that layout.
 */
package d.app.core.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the ad include (layout ad_include).
 */
public final class AdIncludeBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout adViewContainer;
    public final FrameLayout constraintAd;

    public AdIncludeBinding(ConstraintLayout rootView, FrameLayout adViewContainer, FrameLayout constraintAd) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.constraintAd = constraintAd;
    }
}

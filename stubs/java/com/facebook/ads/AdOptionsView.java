package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Facebook Audience Network's AdOptionsView: the "ad choices" icon of a native ad. It
 * shows nothing.
 */
public class AdOptionsView extends LinearLayout {

    /**
     * Both arguments are ignored here; Audience Network's view shows the ad's AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}

package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network's MediaView: the frame where a native ad's image or video
 * goes. It stays empty.
 */
public class MediaView extends FrameLayout {

    /**
     * Stays empty here; Audience Network's MediaView shows the ad's image or video.
     */
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

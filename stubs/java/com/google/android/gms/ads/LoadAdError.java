package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's load error. The stand-in banner and native ads fail with NO_FILL.
 */
public class LoadAdError extends AdError {

    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

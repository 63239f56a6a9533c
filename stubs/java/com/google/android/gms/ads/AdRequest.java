package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request: it carries nothing, as the stand-in ads load nothing.
 */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

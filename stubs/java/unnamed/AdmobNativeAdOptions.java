package unnamed;

/**
 * Stand-in for Google Mobile Ads' (19.x) formats.NativeAdOptions: the options a native ad is
 * requested with. With no ad ever loaded here, it carries nothing.
 */
public class AdmobNativeAdOptions {

    public static class Builder {
        public Builder setVideoOptions(AdmobVideoOptions videoOptions) {
            return this;
        }

        public AdmobNativeAdOptions build() {
            return new AdmobNativeAdOptions();
        }
    }
}

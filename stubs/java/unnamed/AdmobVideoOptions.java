package unnamed;

/**
 * Stand-in for Google Mobile Ads' (19.x) VideoOptions: how a native ad's video plays. With no ad
 * ever loaded here, it carries nothing.
 */
public class AdmobVideoOptions {

    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public AdmobVideoOptions build() {
            return new AdmobVideoOptions();
        }
    }
}

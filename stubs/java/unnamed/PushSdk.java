package unnamed;

import android.content.Context;

/**
 * Stand-in for the push SDK that LogoApplication starts. start() registers with no push service.
 */
public final class PushSdk {

    public enum Channel { Notification }

    private PushSdk() {
    }

    public static Builder init(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public Builder setChannel(Channel channel) {
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            return this;
        }

        public void start() {
        }
    }
}

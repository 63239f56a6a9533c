package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's initialiser that LogoApplication calls. It records nothing and
 * sends nothing.
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public static void init(Context context) {
    }
}

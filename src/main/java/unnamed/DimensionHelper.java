package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to the screen's pixels.
 */
public final class DimensionHelper {

    private DimensionHelper() {
    }

    public static int toPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Pads a screen's root view by the current system bar insets each time insets are dispatched, so
 * its content stays clear of the bars.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's content clear of the system bars: the root view is padded by their insets.
 */
public final class ViewStyleHelper {

    private ViewStyleHelper() {
    }

    public static void apply(ViewGroup root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Replaces all four paddings, so any padding the root had from its layout is lost.
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returns the insets unconsumed, so child views still receive them.
            return insets;
        });
    }
}

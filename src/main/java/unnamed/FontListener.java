package unnamed;

import android.graphics.Typeface;

/**
 * Told by FontListAdapter which font row was tapped: its name and the loaded typeface.
 */
public interface FontListener {

    void onFontSelected(String fontName, Typeface typeface);
}

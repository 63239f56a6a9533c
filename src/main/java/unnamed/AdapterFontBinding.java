/*
 * inflate builds one font row from R.layout.adapter_font and can add it to the parent. bind looks
 * up fontLabel once, so an adapter keeps that reference instead of searching on every bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratra.eSportsDorraTra.R;

/**
 * The views of R.layout.adapter_font (one font row), found once by id, as a view binding would.
 */
public class AdapterFontBinding {

    private final View root;
    public final TextView fontLabel;

    private AdapterFontBinding(View root, TextView fontLabel) {
        this.root = root;
        this.fontLabel = fontLabel;
    }

    public View getRoot() {
        return root;
    }

    public static AdapterFontBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding the view by hand means the returned root is the row
        // itself; inflating with attach true would return the parent.
        View root = inflater.inflate(R.layout.adapter_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterFontBinding bind(View root) {
        return new AdapterFontBinding(root, root.findViewById(R.id.fontLabel));
    }
}

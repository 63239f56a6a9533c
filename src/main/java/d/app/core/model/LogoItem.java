/*
 * A plain mutable holder for one grid tile. type starts as Logo and must be set to Ads for ad
 * tiles, which LogoAdapter then labels and leaves untappable.
 */
package d.app.core.model;

import android.graphics.drawable.Drawable;

/**
 * A logo of the catalogue: its index in LogoCatalog.logos (-1 for an ad tile), its picture and the
 * picture's drawable resource.
 */
public class LogoItem {
    public int position;
    public Drawable drawable;
    public int imageRes;
    public LogoType type = LogoType.Logo;

    public LogoItem(int position, Drawable drawable, int imageRes) {
        this.position = position;
        this.drawable = drawable;
        this.imageRes = imageRes;
    }
}

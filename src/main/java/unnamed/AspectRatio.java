/*
 * Immutable once built. The two values are stored as given, with no check for zero or negative
 * numbers.
 */
package unnamed;

/** A width:height ratio such as 1:1 or 16:9. */
public class AspectRatio {

    private final float width;
    private final float height;

    public AspectRatio(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}

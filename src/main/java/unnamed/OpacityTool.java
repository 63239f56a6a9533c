/*
 * Keeps one opacity value in a static field that any code can read or set. It starts fully opaque
 * at 255.
 */
package unnamed;

/**
 * Opacity shared by the editor's tools. The editor sets it to the background opacity (0..255) at
 * start.
 */
public class OpacityTool {

    public static int opacity = 255;

    public static void setOpacity(int opacity) {
        OpacityTool.opacity = opacity;
    }
}

/*
 * Keeps one rotate mode in a static field that any code can set. It is 0 until set.
 */
package unnamed;

/**
 * Mode shared by the editor's rotate tool. The editor sets it to 1 at start.
 */
public class RotateTool {

    public static int mode;

    public static void setMode(int mode) {
        RotateTool.mode = mode;
    }
}

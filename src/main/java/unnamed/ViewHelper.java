package unnamed;

/**
 * The editor creates this and drops it at once; it holds nothing.
 */
public class ViewHelper {
}

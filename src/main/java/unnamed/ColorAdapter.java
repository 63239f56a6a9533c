package unnamed;

/**
 * The editor's colour list adapter. The editor keeps a field of this type but never fills it, so no
 * member is needed.
 */
public class ColorAdapter {
}

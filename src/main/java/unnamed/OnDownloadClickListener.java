/*
 * Passes the tapped template's post id, category id and thumbnail URL to the implementer.
 */
package unnamed;

/**
 * Told when a template's download button is tapped.
 */
public interface OnDownloadClickListener {
    void onDownloadClick(int postId, int catId, String thumbUrl);
}

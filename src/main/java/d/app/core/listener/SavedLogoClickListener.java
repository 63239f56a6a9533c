/*
 * SavedLogoAdapter calls this with the tapped tile's adapter position.
 */
package d.app.core.listener;

/**
 * Told which saved logo was tapped.
 */
public interface SavedLogoClickListener {
    void onSavedLogoClick(int position);
}

/*
 * Confirms before deleting every file listed in the screen's savedLogos; No has no handler and
 * only closes the alert.
 */
package d.app.core.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.models.TemplateItem;
import com.dorratra.esportslogomaker.ui.SavedLogosActivity;

import java.io.File;

/**
 * Asks, then deletes every saved logo.
 */
public class DeleteAllListener implements View.OnClickListener {
    public final SavedLogosActivity activity;

    public DeleteAllListener(SavedLogosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setMessage("Delete all saved logos?")
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Each path is deleted in turn. The boolean from File.delete is not checked,
                    // so a file already gone does not stop the loop.
                    for (TemplateItem item : activity.savedLogos) {
                        new File(item.path).delete();
                    }
                    // The reload runs after the loop, so the list being walked stays as it was
                    // until the deletes end. The empty view updates last, so it sees the reloaded
                    // list.
                    activity.reloadSavedLogos();
                    activity.updateEmptyView();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}

/*
 * Walks a fixed list of six button ids and enables each view that findCachedView returns. The list
 * must match the ids that were disabled, or a button stays off.
 */
package com.dorratra.esportslogomaker.callbacks;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.ui.IndexActivity;

/**
 * Enables again the buttons that IndexActivity.disableButtons disabled.
 */
public class EnableButtonsRunnable implements Runnable {
    public final IndexActivity activity;

    public EnableButtonsRunnable(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] ids = {R.id.img_rate_us, R.id.img_create_logo, R.id.img_save_logo, R.id.imgWallPaper, R.id.imgTemplates, R.id.imgPremium};
        for (int id : ids) {
            activity.findCachedView(id).setEnabled(true);
        }
    }
}

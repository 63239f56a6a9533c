package com.karumi.dexter.listener;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.material.snackbar.f;
import com.karumi.dexter.R;

import java.util.ArrayList;

/**
 * Builds and queues a Snackbar by setting fields of Snackbar and SnackbarManager directly. Every
 * read and write of manager state happens under manager.lock.
 */
public class SnackbarUtils {
    public static void show(View view, String message, int duration, String actionText, View.OnClickListener listener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        ViewGroup parent = null;

        // Walks from view up to the root. A CoordinatorLayout or the content FrameLayout ends the
        // walk. Any other FrameLayout becomes the fallback, and a higher one overwrites a lower
        // one.
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                parent = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parent = (ViewGroup) view;
                    break;
                }

                // It's not the content view but we'll use it as our fallback
                parent = (ViewGroup) view;
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent viewParent = view.getParent();
                view = viewParent instanceof View ? (View) viewParent : null;
            }
        } while (view != null);

        // Reached when view is null or no ancestor, view included, is a CoordinatorLayout or
        // FrameLayout.
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int[] attrs = Snackbar.SNACKBAR_BUTTON_STYLE_ATTR;
        TypedArray ta = parent.getContext().obtainStyledAttributes(attrs);
        // A result of -1 means the theme lacks the attribute, so the non-Material layout is
        // inflated.
        int themeSnackbarRes = ta.getResourceId(0, -1);
        ta.recycle();
        boolean isMaterialTheme = themeSnackbarRes != -1;
        // attachToRoot is false, so the inflated view is not added to parent here.
        SnackbarContentLayout customSnackbarView =
                (SnackbarContentLayout) inflater.inflate(
                        isMaterialTheme ? R.layout.mtrl_layout_snackbar_include :
                                R.layout.design_layout_snackbar_include, parent, false);

        Snackbar snackbar =
                new Snackbar(parent, customSnackbarView, customSnackbarView);
        // The cast throws ClassCastException if the first child is not a SnackbarContentLayout.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.view.getChildAt(0);
        final TextView tvMessage = contentLayout.getMessageView();
        tvMessage.setText(message);
        snackbar.duration = duration;

        // If actionText or listener is null, the action view keeps its inflated state. Empty text
        // hides it.
        if (actionText != null && listener != null) {
            TextView tvAction = contentLayout.getActionView();
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.hasAction = true;
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText(actionText);
                tvAction.setOnClickListener(new f(snackbar, listener));
            } else {
                tvAction.setVisibility(View.GONE);
                tvAction.setOnClickListener(null);
                snackbar.hasAction = false;
            }
        }
        if (callback != null) {
            if (snackbar.callbacks == null) {
                snackbar.callbacks = new ArrayList<>();
            }
            snackbar.callbacks.add(callback);
        }
        // Show the BaseTransientBottomBar.
        SnackbarManager manager = SnackbarManager.getInstance();
        // This reads back the duration assigned above.
        int snackbarDuration = snackbar.getDuration();
        SnackbarManager.Callback managerCallback = snackbar.managerCallback;

        synchronized (manager.lock) {
            // The same manager callback means this snackbar is already showing. Only its duration
            // and timeout change.
            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                SnackbarManager.SnackbarRecord currentRecord = manager.currentSnackbar;
                currentRecord.duration = snackbarDuration;

                // If the new snackbar is the currently displayed one, re-schedule it.
                manager.handler.removeCallbacksAndMessages(currentRecord);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                if (manager.isNextSnackbarLocked(managerCallback)) {
                    // Update the duration of the queued record.
                    manager.nextSnackbar.duration = snackbarDuration;
                } else {
                    // Else, make a new record and store it for later.
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, managerCallback);
                }

                // If we're currently showing a snackbar, try and cancel
                if (manager.currentSnackbar == null || !manager.cancelSnackbarLocked(manager.currentSnackbar, 4)) {
                    // If there is none or it couldn't be cancelled, clear the current one.
                    manager.currentSnackbar = null;
                    // Show the next one
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }
}

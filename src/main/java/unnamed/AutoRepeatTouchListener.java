/*
 * One main-looper Handler schedules repeatRunnable. Touch down clicks once and schedules the first
 * run after initialInterval. Each run schedules the next after repeatInterval and then clicks, and
 * up or cancel removes the pending run. touchedView is the shared state: null means no hold is in
 * progress.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Repeats a click while the view is held: one click on touch down, the next after initialInterval
 * ms, then one every repeatInterval ms until the finger lifts.
 */
public class AutoRepeatTouchListener implements View.OnTouchListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int repeatInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    /**
     * Scheduling before the click keeps a steady rhythm however long the click takes. A click that
     * disables the view is caught by the next run.
     */
    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // A run that finds no held view does nothing and schedules nothing.
            if (touchedView == null) {
                return;
            }
            if (touchedView.isEnabled()) {
                handler.postDelayed(this, repeatInterval);
                clickListener.onClick(touchedView);
            } else {
                // The view was disabled while held: stop as if the finger lifted.
                handler.removeCallbacks(this);
                touchedView.setPressed(false);
                touchedView = null;
            }
        }
    };

    public AutoRepeatTouchListener(int initialInterval, int repeatInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pending runs from an earlier hold are removed first, so two holds never repeat
                // at once.
                handler.removeCallbacks(repeatRunnable);
                // Example: with initialInterval 400 and repeatInterval 100, clicks happen at 0,
                // 400, 500, 600 ms and so on until release.
                handler.postDelayed(repeatRunnable, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                // Returning true claims the gesture, so the view's own click handling does not
                // also fire on release.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                if (touchedView != null) {
                    touchedView.setPressed(false);
                }
                touchedView = null;
                return true;
        }
        // Moves and other actions are ignored, so a finger sliding off the view keeps repeating
        // until up or cancel.
        return false;
    }
}

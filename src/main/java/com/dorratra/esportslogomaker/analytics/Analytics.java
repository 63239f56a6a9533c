/*
 * Wraps a FirebaseAnalytics instance. logEvent sends a custom event tagged with the screen name,
 * and logScreen sends the standard screen-view event with both name and class.
 */
package com.dorratra.esportslogomaker.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The second version's analytics: screens and taps, sent to Firebase Analytics.
 */
public class Analytics {

    private final FirebaseAnalytics firebaseAnalytics;

    public Analytics(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /** An event named after what was done (spaces become underscores, as event names need), with its screen. */
    public void logEvent(String screen, String event) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        // Only spaces are replaced: "Save Logo" becomes "Save_Logo", and all other characters are
        // passed on as they are.
        firebaseAnalytics.logEvent(event.replace(' ', '_'), params);
    }

    public void logScreen(String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
}

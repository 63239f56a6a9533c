/*
 * Gives every screen helpers that log events and screen views, each making a fresh Analytics for
 * the call. It also holds the two permission sets and the request code used when asking for camera
 * and picture access.
 */
package com.dorratra.esportslogomaker.base;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratra.esportslogomaker.analytics.Analytics;

/**
 * The second version's screens' base: analytics, and the permissions the editor asks for to take
 * or pick a picture (media images from Android 13 on, storage before).
 */
public class BaseActivity extends AppCompatActivity {
    public final String[] mediaPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
    public final String[] storagePermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    public final int permissionRequestCode = 100;

    /**
     * A new Analytics per call is cheap, because FirebaseAnalytics.getInstance hands back one
     * shared instance.
     */
    public void logEvent(String screen, String event) {
        new Analytics(this).logEvent(screen, event);
    }

    public void trackScreen(String screenName, String screenClass) {
        new Analytics(this).logScreen(screenName, screenClass);
    }
}

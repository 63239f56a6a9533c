/*
 * Checks that LogoApplication turns the keys.baseUrl property into its three server URLs, and that
 * bringing the process to the foreground leaves its app-open manager reporting an available ad.
 */
package com.dorratra.eSportsDorraTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityHelper;

@RunWith(RobolectricTestRunner.class)
public class LogoApplicationTest {

    private static final String BASE = "http://127.0.0.1:8181/";

    /**
     * Runs before Robolectric creates the application for each test, so the application reads this
     * base URL.
     */
    @BeforeClass
    public static void pointKeysAtThisMachine() {
        System.setProperty("keys.baseUrl", BASE);
    }

    @Test
    public void derivesServerUrlsFromTheKeysSetting() {
        assertEquals(BASE + "gaminglogo/API/V1/", ActivityHelper.apiUrl);
        assertEquals(BASE + "gaminglogo/", ActivityHelper.gamingLogoUrl);
        assertEquals(BASE + "ads/", ActivityHelper.adsUrl);
    }

    @Test
    public void asksForAnAppOpenAdWhenTheProcessComesToTheForeground() {
        // The manifest's lifecycle provider, which Robolectric does not install by itself.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Creating and resuming any activity moves the process lifecycle to the foreground.
        Robolectric.buildActivity(Activity.class).setup();
        // The test process has one ProcessLifecycleOwner, which keeps the AppOpenManagers of earlier
        // tests' applications too, so only this application's own manager is checked.
        assertTrue(LogoApplication.appOpenManager.isAdAvailable());
    }
}

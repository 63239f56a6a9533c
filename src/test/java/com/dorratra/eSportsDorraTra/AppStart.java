/*
 * Runs the app's first screen end to end under Robolectric against a local ContentServer serving
 * the sample data folder, and prints what the app obtained. The server must start and keys.baseUrl
 * must be set in class setup, before Robolectric creates the application, because the application
 * derives its server URLs from that property. The test then waits on two static fields the app
 * fills from the server, and hands the activity to AppStartSecondVersion.show for the screenshot.
 * It asserts nothing about the fetched data; it only reports it.
 */
package com.dorratra.eSportsDorraTra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Paths;

import contentserver.ContentServer;
import unnamed.ActivityHelper;

/**
 * The README's start command: plays the host's part and starts the app on Robolectric. It serves
 * the sample data with the content server stand-in, points the keys setting at it and lets
 * Robolectric create LogoApplication, then starts the launcher, MainActivity, lets the main looper
 * run until the ad settings and the font list have come, and writes target/screen-MainActivity.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static ContentServer server;

    @BeforeClass
    public static void startContentServer() throws IOException {
        server = new ContentServer(Paths.get("stubs/server/data"));
        System.setProperty("keys.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopContentServer() {
        server.close();
    }

    @Test
    public void start() throws Exception {
        // Installs the lifecycle provider before the activity starts, as LogoApplicationTest does,
        // so ProcessLifecycleOwner follows this activity.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        System.out.println("Content server stand-in: " + server.baseUrl());
        System.out.println("LogoApplication derived apiUrl " + ActivityHelper.apiUrl
                + ", gamingLogoUrl " + ActivityHelper.gamingLogoUrl + ", adsUrl " + ActivityHelper.adsUrl);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds in all, and stops as soon as
        // both fields are set. The sleep gives background threads time to finish, and idle runs
        // whatever they posted to the main looper.
        for (int i = 0; i < 250 && (ActivityHelper.advertise == null || BaseActivity.fontItems == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Running out of time is not an error here; a missing value is printed as none.
        System.out.println("Ad settings: flag " + (ActivityHelper.advertise == null ? "none" : ActivityHelper.advertise.getFlag())
                + "; fonts listed: " + (BaseActivity.fontItems == null ? "none" : BaseActivity.fontItems.size()));
        AppStartSecondVersion.show(main);
    }
}

package com.dorratra.eSportsDorraTra;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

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
 * Robolectric create LogoApplication.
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
    public void start() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        System.out.println("Content server stand-in: " + server.baseUrl());
        System.out.println("LogoApplication derived apiUrl " + ActivityHelper.apiUrl
                + ", gamingLogoUrl " + ActivityHelper.gamingLogoUrl + ", adsUrl " + ActivityHelper.adsUrl);
    }
}

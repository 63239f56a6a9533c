package com.dorratra.eSportsDorraTra;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityHelper;
import unnamed.AppOpenAd;

@RunWith(RobolectricTestRunner.class)
public class LogoApplicationTest {

    private static final String BASE = "http://127.0.0.1:8181/";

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
        AppOpenAd.loadCount = 0;
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, AppOpenAd.loadCount);
    }
}

/*
 * Robolectric tests of the home screen's navigation. Each test gets a freshly set-up
 * IndexActivity, taps its buttons or presses back, then reads the activity the shadow recorded as
 * started or the latest dialog shown. The splash test polls until the splash hands over to
 * IndexActivity. The others check that each button starts its screen with no extras, that a quick
 * double tap on Templates starts one screen until the button comes back, that a counted second
 * Create Logo tap shows the interstitial, and that back asks before finishing.
 */
package com.dorratra.esportslogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import com.dorratra.esportslogomaker.ads.InterstitialHelper;
import com.dorratra.esportslogomaker.data.LogoCatalog;
import com.dorratra.esportslogomaker.dialogs.ConfirmDialog;
import com.dorratra.esportslogomaker.ui.IndexActivity;
import com.dorratra.esportslogomaker.ui.LogosActivity;
import com.dorratra.esportslogomaker.ui.SavedLogosActivity;
import com.dorratra.esportslogomaker.ui.SplashActivity;
import com.dorratra.esportslogomaker.ui.SubscriptionActivity;
import com.dorratra.esportslogomaker.ui.TemplatesActivity;
import com.dorratra.esportslogomaker.ui.WallpaperCategoriesActivity;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Rebuilt by openIndex before every test, so no test sees another's started intents or
     * dialogs.
     */
    private IndexActivity index;

    @Before
    public void openIndex() {
        // adCounter is static and outlives each activity, so it must be zeroed here or a count
        // left by an earlier test could send a first tap through the interstitial.
        ResourceCatalog.adCounter = 0;
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Taps the view and returns the activity class the screen started. */
    private Class<?> tap(int id) {
        index.findViewById(id).performClick();
        // Runs work the click posted to the main looper, so a start that is posted rather than
        // immediate is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap reads only the start
        // it caused.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertTrue(next.getExtras() == null || next.getExtras().isEmpty());
        // Gives null for an intent with no explicit component, which then fails the caller's
        // assertEquals.
        return next.getComponent() == null ? null : loadClass(next.getComponent().getClassName());
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure that keeps the cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashOpensIndexOnceTheCatalogueIsLoaded() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls for at most 500 × 20 ms, about 10 s of real time. The sleep lets work outside the
        // main looper finish, and idle then runs whatever it posted.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LogoCatalog.logos.size() > 51);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void indexButtonsOpenTheirScreens() {
        // The file is created before the taps and deleted in finally. createNewFile must return
        // true, so a copy left by an earlier run would fail the test.
        File template = new File(ResourceCatalog.getRootDir(index) + "/Templates/t1.png");
        template.getParentFile().mkdirs();
        try {
            assertTrue(template.createNewFile());
            assertEquals(LogosActivity.class, tap(R.id.img_create_logo));
            // A second counted tap goes through the interstitial and resets the counter, so
            // zeroing it every two taps keeps each tap here a plain start.
            ResourceCatalog.adCounter = 0;
            assertEquals(WallpaperCategoriesActivity.class, tap(R.id.imgWallPaper));
            assertEquals(TemplatesActivity.class, tap(R.id.imgTemplates));
            ResourceCatalog.adCounter = 0;
            assertEquals(SavedLogosActivity.class, tap(R.id.img_save_logo));
            assertEquals(SubscriptionActivity.class, tap(R.id.imgPremium));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            template.delete();
        }
        // Rate us opens a ConfirmDialog instead of starting an activity, so it is checked through
        // ShadowDialog and not through tap.
        index.findViewById(R.id.img_rate_us).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void twoQuickTemplatesTapsOpenOneScreenAndTheButtonComesBack() throws java.io.IOException {
        File template = new File(ResourceCatalog.getRootDir(index) + "/Templates/t1.png");
        template.getParentFile().mkdirs();
        assertTrue(template.createNewFile());
        try {
            touch(R.id.imgTemplates);
            // The second touch comes before any looper time passes. It must be ignored, so only
            // one start is recorded and the next read is null.
            touch(R.id.imgTemplates);
            assertEquals(TemplatesActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(index).getNextStartedActivity());
            // Advances the paused main looper's clock by 1.5 s, which must be enough for the
            // button to take taps again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            touch(R.id.imgTemplates);
            assertNotNull(shadowOf(index).getNextStartedActivity());
        } finally {
            template.delete();
        }
    }

    /** A finger's tap, which a disabled view ignores. */
    private void touch(int id) {
        // Uses real touch events rather than performClick, because performClick runs the listener
        // even on a disabled view.
        long now = SystemClock.uptimeMillis();
        // A down and up at (1, 1), inside the view, make one click when the view is enabled.
        index.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        index.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondCreateLogoTapGoesThroughTheInterstitial() {
        // Loads an ad first, so one is ready when the second tap needs it.
        InterstitialHelper.INSTANCE.load(index);
        // The count is read first, so only shows caused by these two taps are compared.
        int shown = InterstitialAd.showCount;
        assertEquals(LogosActivity.class, tap(R.id.img_create_logo));
        assertEquals(shown, InterstitialAd.showCount);
        assertEquals(LogosActivity.class, tap(R.id.img_create_logo));
        assertEquals(shown + 1, InterstitialAd.showCount);
        assertEquals(0, ResourceCatalog.adCounter);
    }

    @Test
    public void backShowsTheExitDialogWhoseYesFinishes() {
        index.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        // Showing the dialog alone must leave the activity running.
        assertTrue(!index.isFinishing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work the positive button posted before checking that the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.isFinishing());
    }
}

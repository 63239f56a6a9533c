/*
 * Launches SplashActivity under Robolectric, follows the first activity it starts, and saves a
 * 1080x1920 PNG of each screen. Robolectric records started intents instead of opening them, so
 * the test polls for the intent and builds the next activity itself. show is static and
 * package-visible so that AppStart can reuse it for its own screenshot.
 */
package com.dorratra.eSportsDorraTra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorratra.esportslogomaker.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command, second program: starts the second version's launcher,
 * SplashActivity, lets the main looper run until it opens the next screen, starts that one as the
 * system would, and writes a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartSecondVersion {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Intent next = null;
        // Up to 500 rounds of a 20 ms sleep plus a main-looper idle, about 10 seconds, for splash
        // timers or background work to post the next start.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric removes the intent from its queue when it returns it, so each started
            // intent is seen only once.
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("SplashActivity opened no screen");
        }
        // Needs an explicit intent: the class is loaded from the component name, and a null
        // component throws NullPointerException.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent lets the new activity read its extras as it would on a device.
        show(Robolectric.buildActivity(screen, next).setup().get());
    }

    static void show(Activity activity) throws IOException {
        // Runs pending main-looper work first so that the drawn frame includes it.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // Lays out the window at a fixed 1080x1920 with exact specs to match the bitmap, since
        // nothing else measures the decor view in this test.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create folders.
        // A later screen of the same class overwrites the file.
        String file = "target/screen-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + activity.getClass().getName() + " (" + file + ")");
    }
}

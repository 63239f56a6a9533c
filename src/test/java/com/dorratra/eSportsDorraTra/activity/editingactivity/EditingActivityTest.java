/*
 * Opens EditingActivity under Robolectric on a blank 1:1 canvas. The tests check its bottom tools,
 * the request codes and extras it sends when starting the background and art pickers, and how a
 * background result changes the drawn canvas. openBlankCanvas builds the activity from a fixed set
 * of extras and idles the main looper, so that work posted during setup runs before a test touches
 * the views; EditingJobsTest reuses it. Results are fed back with receiveResult on the intent the
 * activity started. The canvas is checked by drawing its StickerView into a bitmap and reading the
 * centre pixel.
 */
package com.dorratra.eSportsDorraTra.activity.editingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.xiaopo.flying.sticker.StickerView;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.backgroundactivity.BGImageActivity;
import com.dorratra.eSportsDorraTra.activity.stickeractivity.StickerImageActivity;
import com.xiaopo.flying.sticker.widget.CanvasView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void pointKeysAtThisMachine() {
        // Set before any activity is built, so URLs formed from keys.baseUrl point at the local
        // machine during these tests.
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    /** Opens the editor as MainActivity's "create" button does. */
    static EditingActivity openBlankCanvas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditingActivity.class);
        intent.putExtra("ratio", "1:1");
        // The export size: EditingJobsTest expects a canvas opened this way to save a 1080x1080
        // image.
        intent.putExtra("saveSize", "1080:1080");
        intent.putExtra("loadUserFrame", true);
        intent.putExtra("profile", "");
        // The blank canvas draws in this colour, as withoutBackgroundSavesATransparentPng checks
        // through its white centre.
        intent.putExtra("hex", "#FFFFFF");
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        // Posted setup work must finish before callers read view sizes or stickers.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void blankCanvasShowsWithItsBottomTools() {
        EditingActivity activity = openBlankCanvas();
        CanvasView canvas = activity.findViewById(R.id.posterView);
        assertNotNull(canvas.getStickerView());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.itemBackground).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.itemText).getVisibility());
    }

    @Test
    public void backgroundToolAsksBGImageActivityForAResult() {
        EditingActivity activity = openBlankCanvas();
        activity.findViewById(R.id.itemBackground).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BGImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9082, started.requestCode);
        // The canvas ratio is forwarded as isRatio, and isActivityResult makes BGImageActivity
        // return its choice instead of opening another editor.
        assertEquals("1:1", started.intent.getStringExtra("isRatio"));
        assertTrue(started.intent.getBooleanExtra("isActivityResult", false));
    }

    @Test
    public void artToolAsksStickerImageActivityForAResult() {
        EditingActivity activity = openBlankCanvas();
        activity.findViewById(R.id.itemArt).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StickerImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9092, started.requestCode);
    }

    @Test
    public void backgroundPickerResultsBecomeTheCanvasBackground() throws Exception {
        EditingActivity activity = openBlankCanvas();
        activity.findViewById(R.id.itemBackground).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // A result with only a hex extra is applied at once, so the centre is red without any
        // waiting.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("hex", "#FF0000"));
        assertEquals(Color.RED, centrePixel(activity));

        // An image result instead carries a file uri, here a solid blue 40x40 PNG.
        File image = folder.newFile("picked.png");
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.itemBackground).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The image is loaded off the main thread, so the loop sleeps and idles the looper until
        // the centre turns blue or 5 s pass; the assertion after it reports a timeout.
        for (long end = SystemClock.uptimeMillis() + 5000; centrePixel(activity) != Color.BLUE && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.BLUE, centrePixel(activity));
    }

    private static int centrePixel(EditingActivity activity) {
        StickerView view = ((CanvasView) activity.findViewById(R.id.posterView)).getStickerView();
        // Drawn at the view's laid-out size; the centre pixel shows the background, since no
        // sticker covers it in these tests.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}

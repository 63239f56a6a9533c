/*
 * Checks under Robolectric that the share screen shows the image at the Uri it is given, and that
 * its share button hands that same Uri to a system chooser. The test writes a real PNG into the
 * cache directory and starts the activity with the Uri and a "way" extra of "Gallery". It then
 * reads the intent the click started through the activity's shadow and unwraps the ACTION_SEND
 * intent carried inside the chooser.
 */
package com.dorratra.eSportsDorraTra.activity.shareactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.dorratra.eSportsDorraTra.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ShareImageActivityTest {

    @BeforeClass
    public static void pointKeysAtThisMachine() {
        // Runs once before any test, so the property is already set when the activity is built;
        // this class starts no server at that address.
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    @Test
    public void showsTheImageAndSharesItsStream() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 20x10 ARGB bitmap saved as PNG at quality 100 gives the activity a real, decodable
            // file to show.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .putExtra("uri", uri).putExtra("way", "Gallery");
        // setup() drives the activity through create, start and resume, so the image view is bound
        // before the drawable is checked.
        ShareImageActivity activity = Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();

        assertNotNull(((ImageView) activity.findViewById(R.id.shareImage)).getDrawable());

        activity.findViewById(R.id.btnShare).performClick();
        // The click does not open the share sheet itself; the shadow records the chooser intent it
        // started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the original Uri must come
        // through unchanged as its EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

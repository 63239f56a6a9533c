/*
 * Runs the sticker picker against a local ContentServer that serves a two-category sticker list
 * from a temporary folder, then checks the category rows and the pick of one sticker. The class
 * rule creates the folder, serveStickers fills it and starts the server before any test, and
 * stopServer closes the server afterwards. The test waits for the rows and clicks the second
 * thumbnail of the first category. It then expects the activity to finish with RESULT_OK and the
 * local path of a downloaded file whose bytes equal STAR.
 */
package com.dorratra.eSportsDorraTra.activity.stickeractivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dorratra.eSportsDorraTra.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StickerImageActivityTest {

    @ClassRule
    public static final TemporaryFolder data = new TemporaryFolder();

    /**
     * Content of sticker/star.png; the downloaded file must match these five bytes exactly.
     */
    private static final byte[] STAR = {1, 2, 3, 4, 5};
    private static ContentServer server;

    @BeforeClass
    public static void serveStickers() throws IOException {
        Path api = data.newFolder("gaminglogo", "API", "V1").toPath();
        // "Shapes" lists two stickers, dot and star, and "Letters" has an empty list but must
        // still appear as a row. Only star.png is written below, so the folder holds neither dot's
        // image nor any thumbnail.
        Files.write(api.resolve("stickers.json"), ("[{\"category_name\":\"Shapes\",\"category_list\":["
                + "{\"stiker_thumb\":\"sticker/thumb/dot.png\",\"id\":\"1\",\"stiker_image\":\"sticker/dot.png\"},"
                + "{\"stiker_thumb\":\"sticker/thumb/star.png\",\"id\":\"2\",\"stiker_image\":\"sticker/star.png\"}]},"
                + "{\"category_name\":\"Letters\",\"category_list\":[]}]").getBytes(StandardCharsets.UTF_8));
        Path stickers = data.newFolder("gaminglogo", "sticker").toPath();
        Files.write(stickers.resolve("star.png"), STAR);
        // The server serves the whole temporary root, which is why the recorded request paths
        // start with /gaminglogo/.
        server = new ContentServer(data.getRoot().toPath());
        // The property now names this server, and the test later inspects the requests it
        // recorded.
        System.setProperty("keys.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void listsTheServersCategoriesAndReturnsTheDownloadedSticker() throws IOException {
        ActivityController<StickerImageActivity> controller = Robolectric.buildActivity(StickerImageActivity.class).setup();
        StickerImageActivity activity = controller.get();
        RecyclerView rows = activity.findViewById(R.id.stickerRecycler);
        // The list arrives after setup() returns, so waitFor keeps polling until both category
        // rows are laid out.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(server.requests.contains("/gaminglogo/API/V1/stickers.json"));
        assertEquals("Shapes", ((TextView) rows.getChildAt(0).findViewById(R.id.snapTitle)).getText().toString());
        assertEquals("Letters", ((TextView) rows.getChildAt(1).findViewById(R.id.snapTitle)).getText().toString());

        RecyclerView thumbs = rows.getChildAt(0).findViewById(R.id.snapThumbnails);
        // The inner list of the Shapes row holds exactly its two category_list entries.
        assertEquals(2, thumbs.getChildCount());
        // Index 1 is star, the second entry of the Shapes list.
        thumbs.getChildAt(1).performClick();
        // The activity finishes only after the pick has been handled, so the test waits for
        // isFinishing instead of checking right away.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("sticker");
        // The result is a local file path ending with the server-relative sticker path, not the
        // URL itself.
        assertTrue(path, path.endsWith("sticker/star.png"));
        assertArrayEquals(STAR, Files.readAllBytes(new File(path).toPath()));
        // The file was fetched over HTTP: its request appears in the server's log.
        assertTrue(server.requests.contains("/gaminglogo/sticker/star.png"));
    }

    /**
     * Lets the main looper run (and the server answer on its own threads) until the condition holds.
     */
}

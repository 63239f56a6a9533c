/*
 * Tests the screen that prepares one template for editing. It reads the template JSON from a local
 * ContentServer, saves the background and sticker images into the app's resource directory, then
 * opens EditingActivity with local paths in place of the server ones. serveTemplate writes
 * template 5 of category 3 and its PNGs into a temporary folder, and grantStorage grants the
 * storage permissions before each test. start builds the activity with the cat_id, post_id and
 * thumbUrl extras. A second test asks for a post the server does not have and expects the screen
 * to finish.
 */
package com.dorratra.eSportsDorraTra.activity.uiactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.Waits;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;
import com.dorratra.eSportsDorraTra.model.LogoCo;
import com.dorratra.eSportsDorraTra.model.Sticker_info;
import com.dorratra.eSportsDorraTra.model.Text_info;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import contentserver.ContentServer;
import unnamed.NativeAdUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @ClassRule
    public static final TemporaryFolder data = new TemporaryFolder();

    private static ContentServer server;

    /** Template 5 of category 3: a background and three stickers, the second without an image. */
    @BeforeClass
    public static void serveTemplate() throws IOException {
        Path template = data.newFolder("gaminglogo", "API", "V1", "template", "3").toPath();
        // The background uses the {{baseUrl}} placeholder while sticker paths are relative, and
        // the test below expects both kinds to end up as saved files. The empty st_image at order
        // 3 checks that a sticker without an image keeps its place in the list.
        Files.write(template.resolve("5.json"), ("{\"data\":[{\"post_id\":\"5\",\"ratio\":\"1:1\","
                + "\"back_image\":\"{{baseUrl}}gaminglogo/template/back5.png\","
                + "\"text_info\":[{\"text\":\"TEAM\",\"txt_order\":\"1\"}],"
                + "\"sticker_info\":[{\"st_image\":\"sticker/a5.png\",\"st_order\":\"2\"},"
                + "{\"st_image\":\"\",\"st_order\":\"3\"},"
                + "{\"st_image\":\"sticker/b5.png\",\"st_order\":\"4\"}]}]}").getBytes(StandardCharsets.UTF_8));
        // Real PNGs are written with ImageIO at 60x60 for the background and 20x20 and 30x30 for
        // the stickers, so each saved copy has a nonzero length.
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png",
                data.newFolder("gaminglogo", "template").toPath().resolve("back5.png").toFile());
        Path stickers = data.newFolder("gaminglogo", "sticker").toPath();
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB), "png", stickers.resolve("a5.png").toFile());
        ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB), "png", stickers.resolve("b5.png").toFile());
        // The server serves the temporary root, so "gaminglogo/..." paths in the JSON and in
        // thumbUrl resolve to these files.
        server = new ContentServer(data.getRoot().toPath());
        System.setProperty("keys.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void grantStorage() {
        // Granted before every test because each Robolectric test runs with a fresh application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static DownloadActivity start(int postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                .putExtra("cat_id", 3).putExtra("post_id", postId)
                .putExtra("thumbUrl", server.baseUrl() + "gaminglogo/template/back5.png");
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    @Test
    public void downloadsTheImagesAndOpensTheEditorWithLocalPaths() {
        DownloadActivity activity = start(5);
        // The test treats tvEdit becoming enabled as the end of the downloads, and the file checks
        // below rely on that.
        Waits.waitFor(() -> activity.findViewById(R.id.tvEdit).isEnabled());
        // Each image is saved under its last path segment (back5.png, a5.png, b5.png) in this
        // directory.
        File folder = NativeAdUtils.getResourcesDirectory(activity);
        assertTrue(new File(folder, "back5.png").length() > 0);
        assertTrue(new File(folder, "a5.png").length() > 0);
        assertTrue(new File(folder, "b5.png").length() > 0);

        activity.findViewById(R.id.tvEdit).performClick();
        // Idling the main looper runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<LogoCo> template = next.getParcelableArrayListExtra("template");
        // The server URL of the background has been replaced by the path of the saved local copy.
        assertEquals(new File(folder, "back5.png").getPath(), template.get(0).getBack_image());
        ArrayList<Sticker_info> stickers = next.getParcelableArrayListExtra("sticker");
        assertEquals(new File(folder, "a5.png").getPath(), stickers.get(0).getSt_image());
        // The sticker without an image keeps its empty path and its slot, so indices 0 and 2 still
        // line up with a5 and b5.
        assertEquals("", stickers.get(1).getSt_image());
        assertEquals(new File(folder, "b5.png").getPath(), stickers.get(2).getSt_image());
        ArrayList<Text_info> text = next.getParcelableArrayListExtra("text");
        assertEquals("TEAM", text.get(0).getText());
        assertEquals(3, next.getIntExtra("cat_id", -1));
        // The category id is passed through unchanged, and the editor is opened with Temp_Type
        // "MY_TEMP".
        assertEquals("MY_TEMP", next.getStringExtra("Temp_Type"));
        // The download screen finishes itself once it has handed over to the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTemplateTheServerDoesNotHaveEndsTheScreen() {
        // There is no 99.json under template/3, so the server has no such template. The only
        // outcome required is that the screen finishes, which happens after the failed fetch, so
        // the test waits for it.
        DownloadActivity activity = start(99);
        Waits.waitFor(activity::isFinishing);
    }
}

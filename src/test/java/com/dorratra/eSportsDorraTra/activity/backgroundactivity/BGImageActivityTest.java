/*
 * Drives BGImageActivity under Robolectric against a local ContentServer, which serves a fixed
 * backgrounds catalogue and one 300x200 PNG from a temporary folder. The tests check the category
 * lists, the colour and gallery pickers, the download-then-crop result and the crop arithmetic.
 * The class rule creates the folder before serveBackgrounds runs. The server and the keys.baseUrl
 * property are set up once for the whole class, before any activity is built, because every test
 * reads the catalogue from that URL. server.requests records each path asked for, so a test can
 * prove which file was fetched.
 */
package com.dorratra.eSportsDorraTra.activity.backgroundactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dorratra.eSportsDorraTra.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.LogoApplication;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import contentserver.ContentServer;
import unnamed.CropFragment;

@RunWith(RobolectricTestRunner.class)
public class BGImageActivityTest {

    /**
     * Class-level, so the served files live across all tests and are deleted only after stopServer
     * has closed the server.
     */
    @ClassRule
    public static final TemporaryFolder data = new TemporaryFolder();

    private static ContentServer server;

    @BeforeClass
    public static void serveBackgrounds() throws IOException {
        // The folder layout mirrors the request paths: a file at
        // gaminglogo/API/V1/backgrounds.json under the root is requested as
        // /gaminglogo/API/V1/backgrounds.json.
        Path api = data.newFolder("gaminglogo", "API", "V1").toPath();
        // Two categories of three entries each. In Neon, id 1 points at the served wide.png, id 2
        // has the string "null" as its image, and id 6 points at gone.png, which is never written,
        // so fetching it fails.
        Files.write(api.resolve("backgrounds.json"), ("{\"error\":\"1\",\"message\":\"ok\",\"thumbnail_bg\":["
                + "{\"category_name\":\"Neon\",\"category_list\":["
                + "{\"bg_thumb\":\"background/thumb/wide.png\",\"id\":\"1\",\"bg_image\":\"background/wide.png\"},"
                + "{\"bg_thumb\":\"background/thumb/wide.png\",\"id\":\"2\",\"bg_image\":\"null\"},"
                + "{\"bg_thumb\":\"background/thumb/wide.png\",\"id\":\"6\",\"bg_image\":\"background/gone.png\"}]},"
                + "{\"category_name\":\"Dark\",\"category_list\":["
                + "{\"bg_thumb\":\"background/thumb/wide.png\",\"id\":\"3\",\"bg_image\":\"background/wide.png\"},"
                + "{\"bg_thumb\":\"background/thumb/wide.png\",\"id\":\"4\",\"bg_image\":\"background/wide.png\"},"
                + "{\"bg_thumb\":\"background/thumb/wide.png\",\"id\":\"5\",\"bg_image\":\"background/wide.png\"}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        Path backgrounds = data.newFolder("gaminglogo", "background").toPath();
        // A plain image whose byte length is later compared with the downloaded copy.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", backgrounds.resolve("wide.png").toFile());
        server = new ContentServer(data.getRoot().toPath());
        // Set after the server starts, so baseUrl() carries its real address; the request checks
        // below show that the activity fetches from this URL.
        System.setProperty("keys.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void grantStoragePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * With isActivityResult true the activity finishes with a result instead of opening the
     * editor, as the two colour-picker tests contrast; ratio is forwarded as isRatio.
     */
    private static BGImageActivity startForResult(String ratio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BGImageActivity.class)
                .putExtra("isRatio", ratio).putExtra("isActivityResult", true);
        return Robolectric.buildActivity(BGImageActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheServersCategoriesAndOpensOneOfThem() {
        BGImageActivity activity = startForResult("1:1");
        RecyclerView rows = activity.findViewById(R.id.overlay_artwork);
        // The catalogue arrives asynchronously, so waitFor pumps the looper until both category
        // rows are bound.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(server.requests.contains("/gaminglogo/API/V1/backgrounds.json"));
        assertEquals("Neon", ((TextView) rows.getChildAt(0).findViewById(R.id.snapTitle)).getText().toString());
        assertEquals("Dark", ((TextView) rows.getChildAt(1).findViewById(R.id.snapTitle)).getText().toString());
        // One entry per category is kept on the application instance.
        assertEquals(2, LogoApplication.getInstance().thumbnails.size());

        // See all on the second row (Dark) must open a category screen whose recycler shows Dark's
        // three entries.
        rows.getChildAt(1).findViewById(R.id.snapSeeAll).performClick();
        waitFor(() -> activity.findViewById(R.id.categoryRecycler) != null
                && ((RecyclerView) activity.findViewById(R.id.categoryRecycler)).getChildCount() == 3);
    }

    @Test
    public void colourPickerReturnsItsHex() {
        BGImageActivity activity = startForResult("1:1");
        // Pressing OK without touching the palette returns the picker's starting colour, #4149B6.
        activity.findViewById(R.id.btnColorPicker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result is delivered through the main looper, so it is idled before the activity's
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // A colour result carries no uri, only the hex extra.
        assertNull(result.getData());
        assertEquals("#4149B6", result.getStringExtra("hex"));
    }

    @Test
    public void colourPickerOpensTheEditorWhenNoResultIsAsked() {
        // Without isActivityResult, the chosen colour is forwarded to EditingActivity in its hex
        // extra instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BGImageActivity.class).putExtra("isRatio", "1:1");
        BGImageActivity activity = Robolectric.buildActivity(BGImageActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnColorPicker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("#4149B6", editor.getStringExtra("hex"));
    }

    @Test
    public void galleryOpensWithoutTheCamerasPermission() {
        // Runs after the @Before grant, so only the camera ends up denied.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        BGImageActivity activity = startForResult("1:1");
        activity.findViewById(R.id.btnGalleryPicker).performClick();
        // The gallery button must still fire a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void tappedImageIsDownloadedCroppedAndReturned() {
        BGImageActivity activity = startForResult("1:1");
        RecyclerView rows = activity.findViewById(R.id.overlay_artwork);
        waitFor(() -> rows.getChildCount() == 2);
        RecyclerView thumbs = rows.getChildAt(0).findViewById(R.id.snapThumbnails);
        // Child 0 of the Neon row is id 1, whose image is the served wide.png.
        thumbs.getChildAt(0).performClick();

        View next = activity.progressDialogView.findViewById(R.id.downloadSuccessFull);
        // The success view in the progress dialog becomes visible once the download completes.
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        assertTrue(server.requests.contains("/gaminglogo/background/wide.png"));
        // Equal lengths show that the whole served file was written to backgroundFile.
        assertEquals(activity.backgroundFile.length(), data.getRoot().toPath().resolve("gaminglogo/background/wide.png").toFile().length());
        next.performClick();
        // Tapping the success view opens the crop screen, and its crop button appears
        // asynchronously.
        waitFor(() -> activity.findViewById(R.id.btnCrop) != null);
        activity.findViewById(R.id.btnCrop).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri cropped = shadowOf(activity).getResultIntent().getData();
        assertTrue(cropped.toString(), cropped.getPath().contains("/crop/"));
        assertTrue(new File(cropped.getPath()).length() > 0);
        // An image result carries the cropped file's uri and an empty hex.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("hex"));
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialog() {
        BGImageActivity activity = startForResult("1:1");
        RecyclerView rows = activity.findViewById(R.id.overlay_artwork);
        waitFor(() -> rows.getChildCount() == 2);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.snapThumbnails)).getChildAt(2).performClick();

        // Child 2 of the Neon row is id 6, whose gone.png was never written, so the request fails;
        // the dialog must close and a "Download failed" toast must appear.
        waitFor(() -> !activity.progressDialog.isShowing());
        assertTrue(server.requests.contains("/gaminglogo/background/gone.png"));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void builtInBackgroundIsCachedAndCropped() {
        BGImageActivity activity = startForResult("1:1");
        RecyclerView rows = activity.findViewById(R.id.overlay_artwork);
        waitFor(() -> rows.getChildCount() == 2);
        RecyclerView thumbs = rows.getChildAt(0).findViewById(R.id.snapThumbnails);
        // Child 1 is id 2, whose image is "null"; the test expects that background to be stored at
        // storagePath/bg0/1 before cropping.
        thumbs.getChildAt(1).performClick();
        waitFor(() -> activity.findViewById(R.id.btnCrop) != null);

        assertTrue(new File(activity.storageHelper.getString("storagePath") + "/bg0/1").length() > 0);
        activity.findViewById(R.id.btnCrop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getData().getPath().contains("/crop/"));
    }

    @Test
    public void cropKeepsTheLargestCentredPartAtTheRatio() {
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // Worked example: a 300x200 source at 1:1 is limited by its height, so the result is
        // 200x200.
        Bitmap square = CropFragment.crop(wide, "1:1");
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // At 2:3 the height stays at 200 and the width is 200 * 2 / 3 = 133.3, which the assertion
        // expects truncated to 133.
        Bitmap tall = CropFragment.crop(wide, "2:3");
        assertEquals(133, tall.getWidth());
        assertEquals(200, tall.getHeight());
    }
}

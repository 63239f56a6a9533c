/*
 * Robolectric tests for the saved-logo gallery, the subscription screen and the uploader. The
 * saved-logo test writes PNGs into the saved folder before the list screen is created, then
 * follows view, share, edit and delete. A pause and resume makes the list reload its folder. The
 * subscription test flips the static BillingClient.paid flag and restores it in a finally block,
 * so other tests keep the unpaid state. The upload test sends picked images through
 * UploadLogoActivity's activity results and counts what lands in the local storage and database
 * folders under filesDir.
 */
package com.dorratra.esportslogomaker;

import static com.dorratra.esportslogomaker.CreateLogoTest.answer;
import static com.dorratra.esportslogomaker.CreateLogoTest.click;
import static com.dorratra.esportslogomaker.CreateLogoTest.idle;
import static com.dorratra.esportslogomaker.CreateLogoTest.tapTile;
import static com.dorratra.esportslogomaker.DownloadsTest.delete;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.helper.TouchImageView;
import com.dorratra.esportslogomaker.ui.CreateLogoActivity;
import com.dorratra.esportslogomaker.ui.SavedLogosActivity;
import com.dorratra.esportslogomaker.ui.SubscriptionActivity;
import com.dorratra.esportslogomaker.ui.UploadLogoActivity;
import com.dorratra.esportslogomaker.ui.ViewLogoActivity;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Setup helpers come from the other two test classes.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedSubscriptionUploadTest {

    /**
     * Runs once before any test in the class, so every screen built here sees the keys.baseUrl
     * property.
     */
    @BeforeClass
    public static void keys() {
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    /**
     * Creates the folder if needed and writes a blank 30x30 PNG, overwriting any file of that
     * name.
     */
    static File png(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Reads the adapter's item count, so it needs the list to have an adapter set.
     */
    static int count(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    @Test
    public void savedLogosViewEditDeleteAndDeleteAll() throws Exception {
        // The controller is built but not yet created, so its activity can supply a context for
        // the folder path while the files are written before onCreate lists them.
        ActivityController<SavedLogosActivity> controller = Robolectric.buildActivity(SavedLogosActivity.class);
        File folder = new File(ResourceCatalog.getRootDir(controller.get()) + "/MySavedFiles");
        delete(folder);
        File first = png(folder, "a.png");
        File second = png(folder, "b.png");
        SavedLogosActivity saved = controller.setup().get();
        assertEquals(2, count(saved, R.id.recycler_saved_logos));

        // Tile 0 is a.png, so the list puts a.png before b.png.
        tapTile(saved, R.id.recycler_saved_logos, 0);
        Intent view = shadowOf(saved).getNextStartedActivity();
        assertEquals(ViewLogoActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), view.getStringExtra("path"));
        ViewLogoActivity logo = Robolectric.buildActivity(ViewLogoActivity.class, view).setup().get();
        // The full-screen viewer allows a maximum zoom of 4x.
        assertEquals(4f, ((TouchImageView) logo.findViewById(R.id.image)).getMaxZoom(), 0f);
        click(logo, R.id.imgShare);
        Intent send = shadowOf(logo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(first), send.getParcelableExtra(Intent.EXTRA_STREAM));
        click(logo, R.id.imgShareWhatsapp);
        assertEquals("com.whatsapp", shadowOf(logo).getNextStartedActivity().getPackage());
        click(logo, R.id.imgInfo);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(logo, R.id.imgEdit);
        Intent edit = shadowOf(logo).getNextStartedActivity();
        assertEquals(CreateLogoActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isFromEdit", false));
        assertEquals(first.getAbsolutePath(), edit.getStringExtra("path"));
        // Confirming the delete removes only this file and closes the viewer.
        click(logo, R.id.imgDelete);
        answer((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertTrue(logo.isFinishing());

        // Pausing and resuming makes the list read its folder again, so it drops to one item.
        controller.pause().resume();
        assertEquals(1, count(saved, R.id.recycler_saved_logos));
        click(saved, R.id.imgDeleteAll);
        answer((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertEquals(0, count(saved, R.id.recycler_saved_logos));
        // With no files left, the empty-state image is shown.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.img_no_file).getVisibility());
    }

    @Test
    public void subscribeAnswersUnpaidUnlessTheStandInIsPaid() {
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // With the flag unset, the purchase leaves the user unpaid and the screen stays open.
        click(screen, R.id.subscriptionLayout);
        assertFalse(AdHelper.isPremium(screen));
        assertFalse(screen.isFinishing());
        try {
            BillingClient.paid = true;
            click(screen, R.id.subscriptionLayout);
            assertTrue(AdHelper.isPremium(screen));
        } finally {
            // The flag is static, so it is reset here to keep later tests unpaid even if an
            // assertion fails.
            BillingClient.paid = false;
        }
    }

    @Test
    public void uploadTwoPickedImages() throws Exception {
        UploadLogoActivity upload = Robolectric.buildActivity(UploadLogoActivity.class).setup().get();
        // Uploads land as files under storage and as entries under database, both inside filesDir;
        // both folders are cleared first so the counts start at zero.
        File storage = new File(upload.getFilesDir(), "firebase/storage/wallpaper");
        File database = new File(upload.getFilesDir(), "firebase/database/Wallpaper");
        delete(storage);
        delete(database);
        click(upload, R.id.btn_choose);
        Intent one = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(one, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(upload.getCacheDir(), "single.png"))));
        click(upload, R.id.btn_upload);
        // One picked image gives one stored file.
        assertEquals(1, storage.list().length);
        delete(storage);
        delete(database);
        click(upload, R.id.btn_multiple_choose);
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // One picture handed back without ClipData, then none: neither crashes.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(upload.getCacheDir(), "p0.png"))));
        // A null result must be ignored, so the selection is still one.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, null);
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(png(upload.getCacheDir(), "p1.png")));
        Intent two = new Intent();
        two.setClipData(clip);
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, two);
        // The data-only result counted one image, the null added none and the ClipData added one,
        // giving 1 + 0 + 1 = 2.
        assertEquals(2, upload.selectedUris.size());

        click(upload, R.id.btn_upload_multiple);
        // The upload finishes its callbacks on the main looper, so it is idled before the counts.
        idle();
        assertEquals(2, storage.list().length);
        File[] urls = database.listFiles();
        // Each uploaded image gets its own database entry, so the two counts match.
        assertEquals(2, urls.length);
        assertFalse(upload.loadingDialog.isShowing());
        // When the batch finishes, the loading dialog is hidden and the selection is cleared for
        // the next pick.
        assertTrue(upload.selectedUris.isEmpty());
    }
}

/*
 * Tests the gallery of saved logos against MediaStoreImages, a content provider registered under
 * the MediaStore authority. It keeps image rows in an in-memory SQLite table and writes real files
 * under external storage. Each test saves three PNGs through the content resolver, records their
 * Uris in saved, then starts SaveListActivity and waits for the list. The checks cover
 * newest-first order, deletion through a confirm dialog removing both the row and the file, a tap
 * leading to ShareImageActivity and its chooser, and the no-data panel when nothing is saved.
 */
package com.dorratra.eSportsDorraTra.activity.uiactivity;

import static com.dorratra.eSportsDorraTra.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.shareactivity.ShareImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveListActivityTest {

    /**
     * The folder matches the RELATIVE_PATH used when saving; the delete test counts the files in
     * it.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/DorraTraAp");

    @BeforeClass
    public static void pointKeysAtThisMachine() {
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    /**
     * The images of MediaStore as the app writes, reads and deletes them on API 29 and later: rows
     * of a table whose _data is a file under external storage.
     */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * mediaStore registers a new provider before each test, and each instance creates its own
         * database, so rows never carry over between tests.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database that exists only while it is open.
            db = SQLiteDatabase.create(null);
            // Only the columns in use are defined: _data holds the file path, and the rest take
            // the values passed to insert.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " datetaken INTEGER, title TEXT, mime_type TEXT, relative_path TEXT)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The path is built from the inserted relative_path and _display_name, for example
            // DCIM/DorraTraAp/logo1.png under external storage.
            File file = new File(Environment.getExternalStorageDirectory(), values.getAsString("relative_path") + "/" + values.getAsString("_display_name"));
            // Parent folders are created now so that openFile in write mode can create the file
            // later.
            file.getParentFile().mkdirs();
            values.put("_data", file.getPath());
            // The new row id becomes the last segment of the returned Uri, which delete, openFile
            // and data parse back.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The Uri is ignored: every query reads the whole images table, filtered only by the
            // selection and ordered by sortOrder.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            String[] id = {String.valueOf(ContentUris.parseId(uri))};
            // The file is deleted first, while its row still exists for data() to look up.
            new File(data(uri)).delete();
            // The passed selection is ignored, and the row is matched by the Uri's id; the method
            // returns 1 when that row existed.
            return db.delete("images", "_id = ?", id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode string is turned into flags, so a stream the app opens for writing goes
            // straight into the file under external storage.
            return ParcelFileDescriptor.open(new File(data(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        private String data(Uri uri) {
            // Looks up _data by the id at the end of the Uri; try-with-resources closes the
            // cursor.
            try (Cursor c = db.query("images", new String[]{"_data"}, "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
                // For an unknown id the cursor is empty, and getString then throws.
                c.moveToFirst();
                return c.getString(0);
            }
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports image/png, the only type the tests save.
            return "image/png";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }

    /**
     * Uris in insertion order: index 0 is logo1 taken at 1 s, and index 2 is logo3 taken at 3 s.
     */
    private final List<Uri> saved = new ArrayList<>();

    @Before
    public void mediaStore() {
        // Registers the provider under MediaStore.AUTHORITY, so EXTERNAL_CONTENT_URI resolves to
        // it for both the test and the activity.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
    }

    /** Image loads that outlive a test would read from the next test's content resolver. */
    @After
    public void stopImageLoads() {
        Glide.tearDown();
    }

    /** Three images saved the way the editor saves them, the i-th taken at i seconds. */
    private void saveThreeImages() throws IOException {
        for (int i = 1; i <= 3; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "logo" + i + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/DorraTraAp");
            // DATE_TAKEN values of 1000, 2000 and 3000 ms give the strict order that the
            // newest-first check relies on.
            values.put(MediaStore.Images.Media.DATE_TAKEN, i * 1000L);
            // insert builds the file path and returns the row Uri; opening its output stream then
            // creates the file through openFile.
            Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
                // Widths of 10, 20 and 30 make the three PNGs differ from one another.
                Bitmap.createBitmap(10 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            saved.add(uri);
        }
    }

    private static SaveListActivity startShowing(int count) {
        SaveListActivity activity = Robolectric.buildActivity(SaveListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPosters);
        // Waits until the adapter holds count items and the last one is bound, so item() can reach
        // any position up to count - 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null);
        return activity;
    }

    private static View item(SaveListActivity activity, int position, int id) {
        // Throws NullPointerException when the position has no bound view holder, which is why
        // startShowing waits for the last one.
        return ((RecyclerView) activity.findViewById(R.id.rvPosters)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void showsThreeSavedImagesNewestFirst() throws IOException {
        saveThreeImages();
        SaveListActivity activity = startShowing(3);
        // mediaUris is saved in reverse: logo3 at 3000 ms comes first and logo1 comes last.
        assertEquals(List.of(saved.get(2), saved.get(1), saved.get(0)), activity.mediaUris);
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void deletingOneLeavesTwoOnScreenAndOnDisk() throws IOException {
        saveThreeImages();
        SaveListActivity activity = startShowing(3);
        // Position 0 is the newest image, logo3.
        item(activity, 0, R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The delete only happens once the dialog's positive button is pressed.
        dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_positive).performClick();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rvPosters)).getAdapter().getItemCount() == 2);
        assertFalse(dialog.isShowing());
        // logo3 is gone from the list and from disk, and the folder keeps exactly logo1 and logo2.
        assertEquals(List.of(saved.get(1), saved.get(0)), activity.mediaUris);
        assertFalse(new File(folder, "logo3.png").exists());
        assertEquals(2, folder.list().length);
    }

    @Test
    public void aTapOpensTheShareScreenWhoseButtonSharesTheImage() throws IOException {
        saveThreeImages();
        SaveListActivity activity = startShowing(3);
        // Position 1 is the middle image, logo2, which is saved.get(1).
        item(activity, 1, R.id.save_image).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.get(1), share.getParcelableExtra("uri"));
        assertEquals("Gallery", share.getStringExtra("way"));

        // Starting the share screen from the captured intent covers the whole path from a gallery
        // tap to the share chooser.
        ShareImageActivity shareActivity = Robolectric.buildActivity(ShareImageActivity.class, share).setup().get();
        shareActivity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved.get(1), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutImagesShowsNoData() {
        SaveListActivity activity = Robolectric.buildActivity(SaveListActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        // btn_offline is shown together with the no-data panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_offline).getVisibility());
    }
}

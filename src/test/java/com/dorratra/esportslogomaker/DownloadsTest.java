/*
 * Robolectric tests for the two zip downloads: templates started from the index screen and
 * wallpaper categories. The helpers act in place of the system: startService runs
 * DownloadFileService on the intent the screen queued. download then writes a zip of small PNGs
 * where the service's DownloadManager request points and broadcasts completion. The test waits for
 * the static ResourceCatalog.isDownloading flag to clear before it opens the screens that list the
 * extracted images. The flag is shared by every screen, which is what blocks a second download
 * while one runs.
 */
package com.dorratra.esportslogomaker;

import static com.dorratra.esportslogomaker.CreateLogoTest.answer;
import static com.dorratra.esportslogomaker.CreateLogoTest.click;
import static com.dorratra.esportslogomaker.CreateLogoTest.tapTile;
import static com.dorratra.esportslogomaker.CreateLogoTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.esportslogomaker.helper.DownloadFileService;
import com.dorratra.esportslogomaker.ui.CreateLogoActivity;
import com.dorratra.esportslogomaker.ui.IndexActivity;
import com.dorratra.esportslogomaker.ui.PreviewWallpaperActivity;
import com.dorratra.esportslogomaker.ui.SubscriptionActivity;
import com.dorratra.esportslogomaker.ui.TemplatesActivity;
import com.dorratra.esportslogomaker.ui.WallpaperActivity;
import com.dorratra.esportslogomaker.ui.WallpaperCategoriesActivity;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Both tests delete their target folder first, so the screens see nothing downloaded and offer the
 * download.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Runs once before any test in the class, so every screen built here sees the keys.baseUrl
     * property.
     */
    @BeforeClass
    public static void keys() {
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    /**
     * Deletes depth first. listFiles returns null for a plain file or a missing path, so those go
     * straight to the final delete; a missing path is simply a no-op.
     */
    static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
        file.delete();
    }

    /**
     * The host's part: runs the service on the intent the screen started it with, then puts a zip
     * of count images (in folder, if any) where DownloadManager was asked to, and broadcasts completion.
     */
    static DownloadFileService startService(Activity from) {
        // This takes the queued service intent off the list, which is why the tests use
        // peekNextStartedService beforehand to look at its extras.
        Intent start = shadowOf(from).getNextStartedService();
        // create and startCommand (flags 0, start id 1) run the service's setup and enqueue its
        // DownloadManager request; the busy flag must be set by then.
        DownloadFileService service = Robolectric.buildService(DownloadFileService.class, start).create().startCommand(0, 1).get();
        assertTrue(ResourceCatalog.isDownloading);
        return service;
    }

    /**
     * Starts the service from the activity's next queued intent, then completes its download.
     */
    static File download(Activity from, String folder, int count) throws Exception {
        return download(from, startService(from), folder, count);
    }

    /**
     * Uses the first key in the service's download-id map, so only one request is expected. The
     * zip goes to the request's own destination path, where the service will look for it.
     */
    static File download(Activity from, DownloadFileService service, String folder, int count) throws Exception {
        long id = service.getDownloadIds().keySet().iterator().next();
        DownloadManager manager = (DownloadManager) from.getSystemService(Context.DOWNLOAD_SERVICE);
        File zip = new File(shadowOf(shadowOf(manager).getRequest(id)).getDestination().getPath());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Entry i is named folder + "img" + i + ".png" and its image is (40 + i) x 30, so img2
            // is 42 px wide; the wallpaper test checks that width.
            for (int i = 0; i < count; i++) {
                out.putNextEntry(new ZipEntry(folder + "img" + i + ".png"));
                Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(50 * i, 100, 200));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Sending the completion broadcast with the request id triggers extraction; a different id
        // would leave the service waiting.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        waitFor(() -> !ResourceCatalog.isDownloading);
        // The zip is gone once the flag clears, and the images lie in its parent folder, which is
        // returned.
        assertFalse(zip.exists());
        return zip.getParentFile();
    }

    @Test
    public void templatesDownloadShowAndOpenAsBackground() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        delete(new File(ResourceCatalog.getRootDir(index) + "/Templates"));
        click(index, R.id.imgTemplates);
        answer((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Peeking leaves the intent queued for startService, which consumes it inside download.
        Intent start = shadowOf(index).peekNextStartedService();
        assertEquals("TEMPLATES", start.getStringExtra("fileType"));
        assertTrue(start.getStringExtra("fileURL").startsWith("https://"));
        // An empty prefix extracts the four images straight into the returned folder.
        File folder = download(index, "", 4);

        TemplatesActivity templates = Robolectric.buildActivity(TemplatesActivity.class).setup().get();
        assertEquals(4, ((RecyclerView) templates.findViewById(R.id.recyclerTemplates)).getAdapter().getItemCount());
        tapTile(templates, R.id.recyclerTemplates, 0);
        Intent open = shadowOf(templates).getNextStartedActivity();
        assertEquals(CreateLogoActivity.class.getName(), open.getComponent().getClassName());
        // A template opens the editor as a background: isFromEdit is false, isFromBackground is
        // true and path is the extracted file.
        assertFalse(open.getBooleanExtra("isFromEdit", true));
        assertTrue(open.getBooleanExtra("isFromBackground", false));
        assertEquals(new File(folder, "img0.png").getAbsolutePath(), open.getStringExtra("path"));
        CreateLogoActivity editor = Robolectric.buildActivity(CreateLogoActivity.class, open).setup().get();
        ImageView background = editor.findViewById(R.id.image_background);
        waitFor(() -> background.getDrawable() != null && background.getDrawable().getIntrinsicWidth() > 0);
        assertTrue(editor.getHasBackground());
    }

    @Test
    public void superHeroesDownloadPreviewAndSetWallpaper() throws Exception {
        WallpaperCategoriesActivity categories = Robolectric.buildActivity(WallpaperCategoriesActivity.class).setup().get();
        delete(new File(ResourceCatalog.getRootDir(categories) + "/Wallpapers"));
        tapTile(categories, R.id.recyclerWallpaperCategories, 1);
        // Category 1 is locked and sends the user to the subscription screen.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());

        tapTile(categories, R.id.recyclerWallpaperCategories, 0);
        answer((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent start = shadowOf(categories).peekNextStartedService();
        assertEquals("WALLPAPERS", start.getStringExtra("fileType"));
        assertEquals(0, start.getIntExtra("wallpaperCategory", -1));
        // Category 0 asks to download and queues the service for its own zip.
        assertTrue(start.getStringExtra("fileURL").contains("Wallpapers1.zip"));
        // A second download while one runs is refused.
        DownloadFileService service = startService(categories);
        // The busy flag is set by now, so the same tile shows a toast instead of a second request.
        tapTile(categories, R.id.recyclerWallpaperCategories, 0);
        assertEquals("Downloading Already In Progress.", ShadowToast.getTextOfLatestToast());
        // The "Wallpapers1/" prefix puts the three images in a subfolder, which is where the
        // category screen looks.
        download(categories, service, "Wallpapers1/", 3);

        // Once downloaded, the same tile opens the wallpaper grid instead of asking again.
        tapTile(categories, R.id.recyclerWallpaperCategories, 0);
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Super Heroes", open.getStringExtra("name"));
        assertEquals(0, open.getIntExtra("wallpaperCatPosition", -1));
        WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class, open).setup().get();
        assertEquals(3, ((RecyclerView) wallpapers.findViewById(R.id.recyclerWallpaper)).getAdapter().getItemCount());
        // The static preview counter is reset so the ad gating starts from zero for the two taps
        // below.
        ResourceCatalog.previewCount = 0;
        tapTile(wallpapers, R.id.recyclerWallpaper, 2);
        Intent preview = shadowOf(wallpapers).getNextStartedActivity();
        assertTrue(preview.getStringExtra("path").endsWith("Wallpapers1/img2.png"));

        tapTile(wallpapers, R.id.recyclerWallpaper, 1); // the second tap goes through the interstitial
        assertTrue(shadowOf(wallpapers).getNextStartedActivity().getStringExtra("path").endsWith("img1.png"));
        // After the interstitial the counter is back at 0.
        assertEquals(0, ResourceCatalog.previewCount);

        PreviewWallpaperActivity screen = Robolectric.buildActivity(PreviewWallpaperActivity.class, preview).setup().get();
        click(screen, R.id.imgInfo);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The preview is img2, so the system wallpaper is 40 + 2 = 42 px wide.
        click(screen, R.id.imgSetWallpaper);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(42, wallpaper.getWidth());
        click(screen, R.id.imgBack);
        assertTrue(screen.isFinishing());
    }
}

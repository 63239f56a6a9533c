/*
 * Robolectric tests that drive the logo editor end to end: picking a catalogue logo, adding and
 * restyling text, painting a gradient or picture background, saving the canvas as a PNG, and
 * sharing or re-saving it. The static helpers click views, tap RecyclerView tiles and answer
 * dialogs, and each one advances the paused main looper so posted work runs before the next step.
 * Each test follows one screen's intent into the next: LogosActivity to CreateLogoActivity to
 * SaveSuccessfulActivity, and the editor's requests out to the cropper and the camera.
 * DownloadsTest and SavedSubscriptionUploadTest import these helpers.
 */
package com.dorratra.esportslogomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageActivity;
import com.dorratra.esportslogomaker.ads.InterstitialHelper;
import com.dorratra.esportslogomaker.data.LogoCatalog;
import com.dorratra.esportslogomaker.data.LogoSource;
import com.dorratra.esportslogomaker.dialog.ExitDialog;
import com.dorratra.esportslogomaker.dialog.SaveDialog;
import com.dorratra.esportslogomaker.dialog.TextInputDialog;
import com.dorratra.esportslogomaker.sticker.ImageSticker;
import com.dorratra.esportslogomaker.sticker.StickerView;
import com.dorratra.esportslogomaker.sticker.TextSticker;
import com.dorratra.esportslogomaker.ui.CreateLogoActivity;
import com.dorratra.esportslogomaker.ui.LogosActivity;
import com.dorratra.esportslogomaker.ui.SaveSuccessfulActivity;
import com.dorratra.esportslogomaker.ui.UploadLogoActivity;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Every test builds activities on the main looper, so nothing runs until a helper idles it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateLogoTest {

    /**
     * Runs once before any test in the class, so every screen built here sees the keys.baseUrl
     * property.
     */
    @BeforeClass
    public static void keys() {
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    /**
     * Advances the main looper's clock by 50 ms and runs every task posted or delayed within that
     * window, such as click handlers, adapter binds and short animations.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Polls a condition for work that finishes off the main thread, such as image loads and file
     * writes. The condition is checked before any sleep, so it costs nothing when already true.
     * Each of up to 500 rounds sleeps 20 ms of real time, then idles the looper, so the wait gives
     * up after about 10 s and fails through assertTrue.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 500 && !ok; i++) {
            Thread.sleep(20);
            idle();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /**
     * Looks the view up by id in the activity's hierarchy, so the id must belong to a view
     * currently attached; a missing id throws a NullPointerException.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Idles first so the RecyclerView has laid out, then scrolls so the target row gets bound.
     * findViewHolderForAdapterPosition returns null for a position that is not bound, so skipping
     * the scroll and second idle would make far tiles throw here.
     */
    static void tapTile(Activity activity, int recyclerId, int position) {
        idle();
        RecyclerView recycler = activity.findViewById(recyclerId);
        recycler.scrollToPosition(position);
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Button constants are those of AlertDialog, so this works for the app's own dialog subclasses
     * too; a dialog without that button makes getButton return null.
     */
    static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Counts pixels whose full ARGB value equals the colour exactly, alpha included, so
     * anti-aliased edge pixels are not counted; it reads every pixel, which is width times height
     * calls.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Tile 3 maps to logo 3, while tile 7 maps to logo 6 because one ad tile sits before it in the
     * grid.
     */
    @Test
    public void logoTextGradientSavedThenShared() throws Exception {
        LogoCatalog.load(RuntimeEnvironment.getApplication(), LogoSource.DEFAULT);
        LogosActivity logos = Robolectric.buildActivity(LogosActivity.class).setup().get();
        tapTile(logos, R.id.recyclerLogos, 3);
        Intent open = shadowOf(logos).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("LogoPosition", -1));
        // Past the first ad tile (grid position 6), a tile still opens its own logo.
        LogosActivity again = Robolectric.buildActivity(LogosActivity.class).setup().get();
        tapTile(again, R.id.recyclerLogos, 7);
        assertEquals(6, shadowOf(again).getNextStartedActivity().getIntExtra("LogoPosition", -1));

        // The intent carrying LogoPosition 3 opens the editor with that logo as its only sticker.
        CreateLogoActivity editor = Robolectric.buildActivity(CreateLogoActivity.class, open).setup().get();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        assertEquals(1, stickers.stickers.size());
        assertTrue(stickers.stickers.get(0) instanceof ImageSticker);

        click(editor, R.id.img_text);
        click(editor, R.id.img_add_text);
        TextInputDialog input = (TextInputDialog) ShadowDialog.getLatestDialog();
        input.textInput.setText("CLAN");
        answer(input, AlertDialog.BUTTON_POSITIVE);
        // Confirming the text dialog adds a TextSticker and makes it the selected one.
        TextSticker text = (TextSticker) stickers.selectedSticker;
        assertEquals("CLAN", text.getText());
        text.getMatrix().postTranslate(0, 60); // dragged below the logo
        click(editor, R.id.img_select_color);
        tapTile(editor, R.id.recycler_text_color, 2);
        int red = 0xFFE53935;
        assertEquals(red, text.getTextPaint().getColor());
        // Confirming the edit dialog replaces the sticker with a new object, so the test reads
        // selectedSticker again instead of keeping the old reference.
        editor.onStickerDoubleTapped(text);
        answer((TextInputDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(text != stickers.selectedSticker);
        text = (TextSticker) stickers.selectedSticker;
        assertEquals(red, text.getTextPaint().getColor()); // the edit keeps the colour

        click(editor, R.id.img_graphics);
        click(editor, R.id.img_select_gradient);
        // The first gradient colour comes from tile 6 and the second from tile 9; the corner
        // checks after saving depend on this pair.
        tapTile(editor, R.id.recycler_graphics_gradient_color1, 6);
        tapTile(editor, R.id.recycler_graphics_gradient_color2, 9);
        ImageView background = editor.findViewById(R.id.image_background);
        // The background drawable is set asynchronously, so the test polls for it instead of
        // asserting at once.
        waitFor(() -> background.getDrawable() != null);
        View canvas = editor.findViewById(R.id.sticker_main_layout);
        // The layout is drawn once into a throwaway bitmap before the looper is advanced.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the cross-fade ends

        // Any clan1.png left from an earlier run is removed, so the file checked below is written
        // by this save.
        File saved = new File(ResourceCatalog.getRootDir(editor) + "/MySavedFiles/clan1.png");
        saved.delete();
        click(editor, R.id.img_save);
        SaveDialog save = (SaveDialog) ShadowDialog.getLatestDialog();
        save.nameInput.setText("clan1");
        answer(save, AlertDialog.BUTTON_POSITIVE);
        ShadowActivity shadowEditor = shadowOf(editor);
        // The lambda cannot assign a local variable, so a one-slot array carries the intent out.
        // getNextStartedActivity removes what it returns, so the first non-null result must be
        // kept.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowEditor.getNextStartedActivity()) != null);
        assertEquals(SaveSuccessfulActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), next[0].getStringExtra("saveLogoPath"));

        Bitmap png = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // The PNG is as wide as the sticker_main_layout view, so the export is the on-screen
        // canvas at its own size.
        assertEquals(canvas.getWidth(), png.getWidth());
        // Red text pixels must number more than 20, which is only possible because the text was
        // moved clear of the logo.
        assertTrue("text", count(png, red) > 20);
        Bitmap logo = BitmapFactory.decodeResource(editor.getResources(), R.drawable.logos_4);
        // The logo's centre colour is read from the source drawable, and the export must contain
        // more than 100 exact matches of it.
        int logoColor = logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2);
        assertTrue("logo", count(png, logoColor) > 100);
        // Pixels 2 px inside the top-left and bottom-left corners lie on the background. The top
        // must be strongly blue (above 0xD0), and the bottom green above 0x90 with blue below
        // 0x60, which shows a vertical gradient between the two picked colours.
        int top = png.getPixel(2, 2), bottom = png.getPixel(2, png.getHeight() - 3);
        assertTrue("gradient", Color.blue(top) > 0xD0 && Color.green(bottom) > 0x90 && Color.blue(bottom) < 0x60);
        // Zero pixels of either colour are allowed, so selection borders and handles must not be
        // drawn into the export.
        assertEquals("handles", 0, count(png, 0xFF3949AB) + count(png, Color.GRAY));

        SaveSuccessfulActivity done = Robolectric.buildActivity(SaveSuccessfulActivity.class, next[0]).setup().get();
        ImageView shown = done.findViewById(R.id.image);
        // Waiting for the intrinsic width to equal the PNG's width makes sure the saved file, not
        // a placeholder, is shown.
        waitFor(() -> shown.getDrawable() != null && shown.getDrawable().getIntrinsicWidth() == png.getWidth());
        click(done, R.id.imgShare);
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is a file Uri that points straight at the saved PNG.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back from the editor asks through ExitDialog instead of finishing.
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryPictureComesBackCroppedOntoTheCanvas() throws Exception {
        // The camera and image-reading permissions are granted before the editor starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        CreateLogoActivity editor = Robolectric.buildActivity(CreateLogoActivity.class).setup().get();
        click(editor, R.id.fabGallery);
        // The positive button leads to the gallery picker, whose request code is 101.
        answer((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);

        File picture = new File(editor.getCacheDir(), "picked.png");
        // A 200x100 solid blue PNG stands in for the picked picture; it is written to the cache
        // and returned as the result's data Uri.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        // After the pick result, the editor starts the cropper for result; the test runs that
        // activity itself and crops with its settings.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.crop();
        Intent result = shadowOf(cropper).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(((Uri) result.getParcelableExtra(CropImageActivity.EXTRA_RESULT)).getPath());
        // Cropping the 200x100 picture gives a result 160 px wide.
        assertEquals(160, cropped.getWidth());
        // The cropper's own result intent is fed back, and the editor then loads it as the
        // background, sets the background flag and hides the empty placeholder.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, result);
        ImageView background = editor.findViewById(R.id.image_background);
        waitFor(() -> background.getDrawable() != null);
        assertTrue(editor.getHasBackground());
        assertEquals(View.GONE, editor.findViewById(R.id.image_empty).getVisibility());

        // The camera's thumbnail goes to the cropper through the app's FileProvider (installed here
        // as the host would).
        ProviderInfo provider = new ProviderInfo();
        // The provider is registered under this authority with grantUriPermissions on, so content
        // Uris for the camera file resolve in the test.
        provider.authority = "com.dorratra.eSportsDorraTra.provider";
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
        click(editor, R.id.fabGallery);
        // The neutral button takes the camera path, whose request code is 102.
        answer((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEUTRAL);
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(102, camera.requestCode);
        // The camera result carries only a thumbnail bitmap in the data extra, so the editor
        // writes it somewhere the cropper can open before starting it.
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        idle();
        crop = shadowOf(editor).getNextStartedActivityForResult();
        cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.crop();
        // Only the crop's success is checked on the camera path.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
    }

    @Test
    public void premiumLogosTintFontLayersClearAndUndo() throws Exception {
        LogoCatalog.load(RuntimeEnvironment.getApplication(), LogoSource.DEFAULT);
        // The interstitial is loaded first so that choosing a premium logo in the editor leads to
        // the ad prompt.
        InterstitialHelper.INSTANCE.load(RuntimeEnvironment.getApplication());
        LogosActivity logos = Robolectric.buildActivity(LogosActivity.class).setup().get();
        tapTile(logos, R.id.recyclerLogos, 54); // logo 51, after three ad tiles
        answer((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE); // watch the ad
        assertEquals(51, shadowOf(logos).getNextStartedActivity().getIntExtra("LogoPosition", -1));

        // No intent is given, so the editor opens empty and the logo comes from its own logo list
        // instead.
        CreateLogoActivity editor = Robolectric.buildActivity(CreateLogoActivity.class).setup().get();
        StickerView stickers = editor.findViewById(R.id.sticker_view);
        tapTile(editor, R.id.recycler_logo, 51);
        answer((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE); // then the interstitial
        ImageSticker logo = (ImageSticker) stickers.selectedSticker;
        click(editor, R.id.img_setting);
        tapTile(editor, R.id.recycler_color, 2);
        // Picking a colour tile tints the logo by setting a colour filter on its drawable.
        assertNotNull(logo.getDrawable().getColorFilter());

        click(editor, R.id.img_text);
        click(editor, R.id.img_add_text);
        TextInputDialog input = (TextInputDialog) ShadowDialog.getLatestDialog();
        input.textInput.setText("GG");
        answer(input, AlertDialog.BUTTON_POSITIVE);
        TextSticker text = (TextSticker) stickers.selectedSticker;
        // Tile 2 of the font list sets a typeface on the selected text's paint; the edit below
        // must keep that same typeface.
        tapTile(editor, R.id.recycler_text_font, 2);
        Typeface font = text.getTextPaint().getTypeface();
        assertNotNull(font);
        editor.onStickerDoubleTapped(text);
        answer((TextInputDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(font, ((TextSticker) stickers.selectedSticker).getTextPaint().getTypeface());

        // Clear removes every sticker, the logo included.
        click(editor, R.id.img_clear);
        assertTrue(stickers.isEmpty());
        click(editor, R.id.img_graphics);
        tapTile(editor, R.id.recycler_graphics_bg, 1);
        // The effect tab shows the effect list and hides the background list.
        click(editor, R.id.img_select_effect);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_graphic_effect).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_graphic_bg).getVisibility());
        tapTile(editor, R.id.recycler_graphics_effect, 1);
        ImageView effect = editor.findViewById(R.id.image_effect);
        ImageView background = editor.findViewById(R.id.image_background);
        waitFor(() -> effect.getDrawable() != null && background.getDrawable() != null);
        // Tile 0 removes the effect but leaves the background in place.
        tapTile(editor, R.id.recycler_graphics_effect, 0); // no effect; the background stays
        editor.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        // The exit prompt is dismissed, so the editor stays open for the undo.
        ShadowDialog.getLatestDialog().dismiss();
        click(editor, R.id.imgUndo); // opened without a path: back to no background
        assertEquals(null, background.getDrawable());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void savingAnEditedLogoKeepsOrReplacesIt() throws Exception {
        // The saved-files folder is created up front, with a 50x50 old.png in it standing for a
        // logo saved earlier.
        File folder = new File(ResourceCatalog.getRootDir(RuntimeEnvironment.getApplication()) + "/MySavedFiles");
        folder.mkdirs();
        File old = new File(folder, "old.png");
        try (FileOutputStream out = new FileOutputStream(old)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreateLogoActivity.class)
                .putExtra("isFromEdit", true).putExtra("path", old.getAbsolutePath());
        // The extras isFromEdit and path make the editor edit old.png, so each save asks whether
        // to replace it.
        CreateLogoActivity editor = Robolectric.buildActivity(CreateLogoActivity.class, open).setup().get();
        // The order matters: the "no" pass runs while old.png still exists, and the "yes" pass
        // then deletes it. In the reverse order the keep case could not be seen.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            click(editor, R.id.img_save);
            SaveDialog save = (SaveDialog) ShadowDialog.getLatestDialog();
            save.nameInput.setText(button == AlertDialog.BUTTON_NEGATIVE ? "kept" : "replaced");
            answer(save, AlertDialog.BUTTON_POSITIVE);
            // After the name dialog, a second dialog asks about the original file; its answer
            // decides whether old.png survives.
            answer((AlertDialog) ShadowDialog.getLatestDialog(), button); // no: keep the old file; yes: replace it
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
            assertTrue(new File(next[0].getStringExtra("saveLogoPath")).exists());
            // After the negative pass old.png still exists; after the positive pass it is gone.
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE, old.exists());
        }
        // The add-logo button opens the upload screen.
        click(editor, R.id.img_add_logo);
        assertEquals(UploadLogoActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        SaveSuccessfulActivity done = Robolectric.buildActivity(SaveSuccessfulActivity.class,
                new Intent().putExtra("saveLogoPath", new File(folder, "kept.png").getAbsolutePath())).setup().get();
        // The direct-share button starts an intent aimed at one fixed package.
        click(done, R.id.imgShareWhatsapp);
        assertEquals("com.whatsapp", shadowOf(done).getNextStartedActivity().getPackage());
        // The back button finishes the result screen.
        click(done, R.id.imgBack);
        assertTrue(done.isFinishing());
    }
}

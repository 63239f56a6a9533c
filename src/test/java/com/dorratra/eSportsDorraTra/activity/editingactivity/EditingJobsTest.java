/*
 * Exercises EditingActivity's editing jobs end to end: adding text and tinted stickers, undo and
 * redo, saving a JPEG with a background or an image without one, and storing the design in
 * LogoDatabase and reopening it. It also covers loading a downloaded template. Tests drive the
 * real views with clicks, touches and picker results, then check both the model (text, colours,
 * positions) and the pixels drawn from the StickerView or decoded from the saved file. Much of the
 * work runs off the main thread, so waitFor pumps the looper until stickerDataList reaches an
 * expected count or the share screen starts. LogoDatabase persists across the test process, so row
 * counts are compared with what existed before.
 */
package com.dorratra.eSportsDorraTra.activity.editingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.model.LogoCo;
import com.dorratra.eSportsDorraTra.model.Sticker_info;
import com.dorratra.eSportsDorraTra.model.Text_info;
import com.google.gson.Gson;
import com.dorratra.eSportsDorraTra.activity.shareactivity.ShareImageActivity;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ImageStickerItem;
import unnamed.LayerItem;
import unnamed.LogoDatabase;
import unnamed.StickerItem;
import unnamed.TextSticker;
import uz.shift.colorpicker.LineColorPicker;

@RunWith(RobolectricTestRunner.class)
public class EditingJobsTest {

    /**
     * The colours that palette cells 2 and 7 give, as makeDesignAndSave asserts; drawn pixels are
     * matched to them with countNear's tolerance.
     */
    private static final int RED = Color.parseColor("#F44336");
    private static final int BLUE = Color.parseColor("#2196F3");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void pointKeysAtThisMachine() {
        // Set before any activity is built, so URLs formed from keys.baseUrl point at the local
        // machine.
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    @Test
    public void textAndTintedStickerSaveWithBackgroundThenUndoAndRedo() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlankCanvas();
        // The database helper is one instance for the test process, so earlier tests' designs stay.
        int designsBefore = LogoDatabase.getInstance(activity).getLogosByType("USER").size();
        // Leaves the share screen's intent as the next started activity, which is read further
        // down.
        Uri saved = makeDesignAndSave(activity);

        // The image: a JPEG of the canvas's size in DCIM/DorraTraAp, showing the text and the sticker.
        StickerView view = stickerView(activity);
        // The MediaStore row for the saved uri gives the file's folder and type.
        try (Cursor row = activity.getContentResolver().query(saved, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // withSlash adds a trailing slash only when one is missing, so either stored form
            // compares equal.
            assertEquals("DCIM/DorraTraAp/", withSlash(row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH))));
            assertEquals("image/jpeg", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
        }
        byte[] head = new byte[3];
        Bitmap image;
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            assertEquals(3, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker, so the bytes themselves are JPEG and not only
        // the stored type.
        assertEquals(0xFF, head[0] & 0xFF);
        assertEquals(0xD8, head[1] & 0xFF);
        // A fresh stream is opened because the first one was read and closed.
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            image = BitmapFactory.decodeStream(in);
        }
        // The canvas (1:1) drawn at the export size the blank canvas was opened with ("1080:1080").
        assertEquals(view.getWidth(), view.getHeight());
        assertEquals(1080, image.getWidth());
        assertEquals(1080, image.getHeight());
        // At export size the text must cover more than 200 pixels near RED, and the tinted sticker
        // more than 4000 near BLUE.
        assertTrue(countNear(image, RED) > 200);
        assertTrue(countNear(image, BLUE) > 4000);

        // The design: one USER row with one text and one sticker.
        LogoDatabase db = LogoDatabase.getInstance(activity);
        List<LayerItem> logos = db.getLogosByType("USER");
        assertEquals(designsBefore + 1, logos.size());
        // Index 0 is the design just saved, the same newest-first order that openNewestDesign
        // relies on with position 0.
        assertEquals(1, db.getTexts(logos.get(0).getLogoId()).size());
        assertEquals(1, db.getComponents(logos.get(0).getLogoId(), "STICKER").size());

        // The share screen with that image.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved, share.getParcelableExtra("uri"));
        assertEquals("Poster", share.getStringExtra("way"));

        // Undo takes the last recorded change (the sticker added) away, redo brings it back.
        float[] textAt = view.getStickers().get(0).getPosition();
        // Positions are taken before undo, to be compared after redo.
        float[] stickerAt = view.getStickers().get(1).getPosition();
        assertTrue(activity.findViewById(R.id.img_action_undo).isClickable());
        // Redo stays unclickable until something has been undone.
        assertFalse(activity.findViewById(R.id.img_action_redo).isClickable());
        activity.findViewById(R.id.img_action_undo).performClick();
        assertEquals(1, view.getStickers().size());
        assertTrue(view.getStickers().get(0) instanceof TextSticker);
        assertTrue(activity.findViewById(R.id.img_action_redo).isClickable());
        activity.findViewById(R.id.img_action_redo).performClick();
        assertEquals(2, view.getStickers().size());
        assertTrue(view.getStickers().get(1) instanceof ImageStickerItem);
        // Positions must come back within 2 px. For the sticker only x is compared, because the
        // downward move came after its snapshot and changed only y.
        assertEquals(textAt[0], view.getStickers().get(0).getPosition()[0], 2);
        assertEquals(textAt[1], view.getStickers().get(0).getPosition()[1], 2);
        assertEquals(stickerAt[0], view.getStickers().get(1).getPosition()[0], 2);
        assertFalse(activity.findViewById(R.id.img_action_redo).isClickable());
        Bitmap redone = draw(view);
        assertTrue(countNear(redone, RED) > 20);
        // The redone sticker draws black, not blue: its snapshot was recorded when it was added,
        // before the tint, and redo restores that state.
        assertTrue(countNear(redone, Color.BLACK) > 400);
    }

    @Test
    public void savedDesignReopensWithItsRedBoldTextAndBlueSticker() throws Exception {
        // The save writes a new USER row, which openNewestDesign then loads into a second
        // activity.
        EditingActivity first = EditingActivityTest.openBlankCanvas();
        makeDesignAndSave(first);
        List<StickerItem> before = stickerView(first).getStickers();
        float[] textAt = before.get(0).getPosition();
        float[] stickerAt = before.get(1).getPosition();

        StickerView view = stickerView(openNewestDesign());
        // The saved stickers are rebuilt asynchronously, so the test waits for both.
        waitFor(() -> view.getStickers().size() == 2);
        TextSticker text = (TextSticker) view.getStickers().get(0);
        assertEquals("GG TEAM", text.getText());
        assertEquals(RED, text.getTextItem().getTextColor());
        assertEquals(1, text.getTextItem().getBold());
        assertEquals(1, text._font);
        ImageStickerItem sticker = (ImageStickerItem) view.getStickers().get(1);
        assertEquals(BLUE, sticker.getColor());
        // Reopened positions must match the ones saved, within 2 px.
        assertEquals(textAt[0], text.getPosition()[0], 2);
        assertEquals(textAt[1], text.getPosition()[1], 2);
        assertEquals(stickerAt[0], sticker.getPosition()[0], 2);
        assertEquals(stickerAt[1], sticker.getPosition()[1], 2);
        Bitmap drawn = draw(view);
        assertTrue(countNear(drawn, RED) > 20);
        assertTrue(countNear(drawn, BLUE) > 400);
    }

    @Test
    public void zoomedStrokedTextReopensAndRedoesAtItsSizeAndStroke() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlankCanvas();
        StickerView view = stickerView(activity);
        // Kerning pairs (OV, VA, LA) give the line a fractional width, which its box must hold whole.
        TextSticker text = addText(activity, "NOVA CLAN");
        // Five steps of the zoom control: 1.05^5, about 1.3x.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.btn_zoom_plus).performClick();
        }
        for (int i = 0; i < 3; i++) {
            // Three stroke steps; assertSameText expects outlineWidth 3, so each step adds 1.
            activity.findViewById(R.id.btn_plus_stroke).performClick();
        }
        // A drag records the zoomed, stroked text for undo and redo.
        PointF at = text.getMappedCenterPoint();
        // Down, a 40 px move and up on the text's centre make one drag. Snapshots then number 3:
        // the blank canvas, the added text and the drag.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, at.x + 40, at.y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x + 40, at.y, 0));
        waitFor(() -> activity.stickerDataList.size() == 3);
        // The drawn width times the scale gives the on-screen width, taken before saving so it can
        // be compared after redo and after reopening.
        float width = text.getDrawnWidth() * text.getScale();
        saveWithBackground(activity);
        // Undo followed by redo must restore the zoomed, stroked text, not an earlier state.
        activity.findViewById(R.id.img_action_undo).performClick();
        activity.findViewById(R.id.img_action_redo).performClick();
        assertSameText(view, width);

        // The saved design must bring back the same width and stroke.
        StickerView reopened = stickerView(openNewestDesign());
        waitFor(() -> reopened.getStickers().size() == 1);
        assertSameText(reopened, width);
    }

    private static void assertSameText(StickerView view, float width) {
        TextSticker text = (TextSticker) view.getStickers().get(0);
        assertEquals("NOVA CLAN", text.getText());
        // The width may differ by up to 5% (for a 300 px line, 15 px); the stroke must match
        // exactly.
        assertEquals(width, text.getDrawnWidth() * text.getScale(), width * 0.05f);
        assertEquals(3f, text.outlineWidth, 0f);
    }

    @Test
    public void downloadedTemplateOpensWithItsBackgroundTextsAndStickers() throws Exception {
        // Solid squares: a yellow 50 px background and a black 40 px sticker.
        File back = folder.newFile("back.png");
        File star = folder.newFile("star.png");
        writePng(back, Color.YELLOW, 50);
        writePng(star, Color.BLACK, 40);
        Gson gson = new Gson();
        // Gson builds the template models from JSON; back_image and st_image are local file paths,
        // so the images load without a server.
        ArrayList<LogoCo> template = new ArrayList<>(Arrays.asList(gson.fromJson(
                "[{\"post_id\":\"7\",\"ratio\":\"1:1\",\"back_image\":\"" + back.getAbsolutePath() + "\"}]", LogoCo[].class)));
        // txt_color is given without a leading #, and the test expects it to become Color.RED.
        ArrayList<Text_info> texts = new ArrayList<>(Arrays.asList(gson.fromJson("[{\"txt_order\":\"1\",\"text\":\"CLAN\","
                + "\"text_size\":\"30\",\"fontstyle\":\"0\",\"bold\":\"0\",\"italic\":\"0\",\"strick\":\"0\",\"underline\":\"0\","
                + "\"lock_unlock\":\"0\",\"opacity\":\"255\",\"txt_x_pos\":\"10\",\"txt_y_pos\":\"10\",\"txt_width\":\"50\","
                + "\"txt_height\":\"20\",\"txt_rotation\":\"0\",\"font_family\":\"Poppins-Regular.ttf\",\"txt_color\":\"FF0000\","
                + "\"shadow_color\":\"\",\"shadow_progress\":\"\",\"vertical_spacing\":\"\",\"letter_spacing\":\"\",\"alignment\":\"2\"}]",
                Text_info[].class)));
        // st_color 2196F3 is expected to give the same BLUE that palette cell 7 gives.
        ArrayList<Sticker_info> stickers = new ArrayList<>(Arrays.asList(gson.fromJson("[{\"st_x_pos\":\"50\",\"st_y_pos\":\"50\","
                + "\"st_width\":\"30\",\"st_height\":\"30\",\"st_order\":\"2\",\"st_color\":\"2196F3\",\"st_hue\":\"\","
                + "\"st_image\":\"" + star.getAbsolutePath() + "\",\"lock_unlock\":\"0\"}]", Sticker_info[].class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditingActivity.class);
        intent.putParcelableArrayListExtra("template", template);
        intent.putParcelableArrayListExtra("text", texts);
        intent.putParcelableArrayListExtra("sticker", stickers);
        intent.putExtra("profile", "");
        intent.putExtra("cat_id", 3);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("Temp_Type", "MY_TEMP");
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        StickerView view = stickerView(activity);
        // The template's text and sticker are added asynchronously.
        waitFor(() -> view.getStickers().size() == 2);
        TextSticker text = (TextSticker) view.getStickers().get(0);
        assertEquals("CLAN", text.getText());
        assertEquals(Color.RED, text.getTextItem().getTextColor());
        ImageStickerItem sticker = (ImageStickerItem) view.getStickers().get(1);
        assertEquals(BLUE, sticker.getColor());
        // Positions are percentages of the canvas: txt_x_pos 10 gives 0.1 of the width, and
        // st_y_pos 50 gives 0.5 of the height.
        assertEquals(view.getWidth() * 0.1f, text.getPosition()[0], 2);
        assertEquals(view.getHeight() * 0.5f, sticker.getPosition()[1], 2);
        Bitmap drawn = draw(view);
        // The bottom-left corner, away from the text and sticker, shows the yellow background
        // image.
        assertEquals(Color.YELLOW, drawn.getPixel(2, view.getHeight() - 2));
        assertTrue(countNear(drawn, Color.RED) > 20);
        assertTrue(countNear(drawn, BLUE) > 400);
    }

    @Test
    public void capitalsMakeUpperCaseAndTheArrowsMoveTheSelectedSticker() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlankCanvas();
        StickerView view = stickerView(activity);
        activity.findViewById(R.id.itemText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("gg team");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        TextSticker text = (TextSticker) view.getCurrentSticker();
        // The button toggles: the first press upper-cases the text, and the second restores the
        // typed text.
        activity.findViewById(R.id.btnCapitalFont).performClick();
        assertEquals("GG TEAM", text.getText());
        activity.findViewById(R.id.btnCapitalFont).performClick();
        assertEquals("gg team", text.getText());

        float[] at = text.getPosition().clone();
        // Each short press of an arrow moves the selected sticker by 1 px: right and down add 1 to
        // x and y, and the sticker arrows below subtract 1 going left and up.
        press(activity.findViewById(R.id.btn_right));
        press(activity.findViewById(R.id.btn_down));
        assertEquals(at[0] + 1, text.getPosition()[0], 0.01);
        assertEquals(at[1] + 1, text.getPosition()[1], 0.01);

        File png = folder.newFile("sticker.png");
        writePng(png, Color.BLACK, 60);
        activity.findViewById(R.id.itemArt).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The art picker's result carries the file path in its sticker extra, and the new sticker
        // becomes the current one.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("sticker", png.getAbsolutePath()));
        StickerItem sticker = view.getCurrentSticker();
        at = sticker.getPosition().clone();
        press(activity.findViewById(R.id.btn_left_sticker));
        press(activity.findViewById(R.id.btn_up_sticker));
        assertEquals(at[0] - 1, sticker.getPosition()[0], 0.01);
        assertEquals(at[1] - 1, sticker.getPosition()[1], 0.01);
    }

    @Test
    public void withoutBackgroundSavesATransparentPng() throws Exception {
        EditingActivity activity = EditingActivityTest.openBlankCanvas();
        activity.findViewById(R.id.btnSave).performClick();
        // The positive button saves without the background; saveWithBackground uses the negative
        // one.
        ShadowDialog.getLatestDialog().findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_positive).performClick();
        // The share screen starts only after the file is written, so imageUri is ready once it
        // appears.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Bitmap image;
        try (InputStream in = activity.getContentResolver().openInputStream(activity.imageUri)) {
            image = BitmapFactory.decodeStream(in);
        }
        // Alpha 0 at the centre shows that the white background was left out of the file, while
        // the canvas still draws white.
        assertEquals(0, Color.alpha(image.getPixel(image.getWidth() / 2, image.getHeight() / 2)));
        assertEquals(Color.WHITE, centre(draw(stickerView(activity))));
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Adds "GG TEAM" red, bold and centred and a sticker tinted blue, then saves "With BG"; returns the image's uri. */
    private Uri makeDesignAndSave(EditingActivity activity) throws Exception {
        StickerView view = stickerView(activity);
        TextSticker text = addText(activity, "GG TEAM");
        // Palette cell 2 sets the text to RED, as asserted just below.
        pick(activity.findViewById(R.id.picker), 2);
        activity.findViewById(R.id.btnBoldFont).performClick();
        activity.findViewById(R.id.btnAlignCenter).performClick();
        assertEquals(RED, text.getTextItem().getTextColor());
        assertEquals(1, text.getTextItem().getBold());
        assertEquals(0, text.getTextItem().getItalic());
        assertEquals(2, text.getTextItem().getAlignment());

        File png = folder.newFile("sticker.png");
        writePng(png, Color.BLACK, 60);
        activity.findViewById(R.id.itemArt).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("sticker", png.getAbsolutePath()));
        ImageStickerItem sticker = (ImageStickerItem) view.getCurrentSticker();
        // Adding the sticker is the last change that records a snapshot (the palettes record none).
        waitFor(() -> activity.stickerDataList.size() == 3);
        // Moved off the text so both show.
        view.moveCurrentSticker(0, view.getHeight() / 4f);
        // Palette cell 7 tints the current sticker BLUE.
        pick(activity.findViewById(R.id.sticker_color_picker), 7);
        assertEquals(BLUE, sticker.getColor());

        // Drains every started intent, including the sticker picker's, so that the wait in
        // saveWithBackground only ends when the share screen starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the sticker picker's intent
        }
        return saveWithBackground(activity);
    }

    /** Adds the words as a new text through the text dialog and waits for its undo snapshot; returns the text. */
    private static TextSticker addText(EditingActivity activity, String words) throws Exception {
        // The first snapshot is the blank canvas; waiting for it makes the text's snapshot the
        // second.
        waitFor(() -> activity.stickerDataList.size() == 1);
        activity.findViewById(R.id.itemText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(words);
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        waitFor(() -> activity.stickerDataList.size() == 2);
        return (TextSticker) stickerView(activity).getCurrentSticker();
    }

    /** Saves "With BG" and waits for the share screen; returns the image's uri. */
    private static Uri saveWithBackground(EditingActivity activity) throws Exception {
        activity.findViewById(R.id.btnSave).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The negative button is the "With BG" choice.
        sheet.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_negative).performClick();
        // Once the share screen starts, imageUri holds the saved image's uri.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(activity.imageUri);
        return activity.imageUri;
    }

    /** Opens the newest saved design as My designs (EditTemplates) does. */
    private static EditingActivity openNewestDesign() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditingActivity.class);
        // Position 0 is the newest USER design.
        intent.putExtra("position", 0);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("Temp_Type", "MY_TEMP");
        return Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
    }

    /**
     * A solid square PNG at full quality, used for backgrounds and stickers.
     */
    static void writePng(File file, int color, int size) throws Exception {
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        square.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Touches the view down and up, as a short press of an arrow. */
    static void press(View button) {
        // Down and up at (1, 1) inside the button, with no time between them, count as one short
        // press.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static StickerView stickerView(EditingActivity activity) {
        return ((CanvasView) activity.findViewById(R.id.posterView)).getStickerView();
    }

    /** Lifts a finger on cell index of the palette. */
    static void pick(LineColorPicker picker, int index) {
        // Before layout the palette's width is 0, so it is laid out 200x10 to give cells of 10 px.
        if (picker.getWidth() == 0) {
            picker.layout(0, 0, 200, 10);
        }
        // The centre of cell index, with the width split into 20 cells: index 2 at width 200 gives
        // 2.5 * 200 / 20 = 25.
        float x = (index + 0.5f) * picker.getWidth() / 20f;
        // An ACTION_UP alone selects the cell.
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    static Bitmap draw(StickerView view) {
        // Renders at the view's on-screen size, not the export size.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    /**
     * Counts pixels within 39 of the colour on each of red, green and blue, ignoring alpha.
     */
    static int countNear(Bitmap bitmap, int color) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    count++;
                }
            }
        }
        return count;
    }

    static String withSlash(String path) {
        // For example, DCIM/DorraTraAp becomes DCIM/DorraTraAp/.
        return path.endsWith("/") ? path : path + "/";
    }

    /** Runs the main looper 20 ms at a time (letting background work go on) until the condition holds, 10 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s limit. Sleeping lets background threads progress, and
        // idleFor advances the main looper's clock and runs what falls due.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}

package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.view.FitEditText;
import com.dorratra.eSportsDorraTra.view.IconToolView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.ActivityHelper;
import unnamed.BitmapUtils;
import unnamed.ImageSticker;
import unnamed.ImageStickerItem;
import unnamed.LayerItem;
import unnamed.LogoDatabase;
import unnamed.StickerItem;
import unnamed.TextItem;
import unnamed.TextSticker;
import unnamed.b80;
import unnamed.ch6;
import unnamed.iq;
import unnamed.m8;
import unnamed.r70;
import unnamed.t70;

/**
 * Several fields are static and shared by every instance. The static helpers below take the
 * activity explicitly and return the value they set, so callers can use them inline.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {
    public static Bitmap bgBitmap;
    public static Bitmap previewBitmap;
    public static FrameLayout flLayersContainer;
    public static StickerView stickerView;
    public static EditingActivity instance;
    public static Activity activity;
    /**
     * Shared across instances and threads, starting at 0.
     */
    public static final AtomicInteger sSeqId = new AtomicInteger(0);
    public LinearLayout layControlEditMenu;
    public boolean isSaved;
    public ImageView copyIcon;
    public ImageView deleteIcon;
    public ImageView alignIcon;
    public float canvasHeight;
    public ImageView flipIcon;
    public IconToolView itemTextTool;
    public float canvasWidth;
    public SeekBar opacitySeekBar;
    public ImageView imgEdit;
    public ImageView imgColor;
    public ImageView imgZoom;
    public ImageView imgRotate;
    public ImageView imgOpacity;
    public TextView stickerTabLabel1;
    public TextView stickerTabLabel2;
    public Handler handler;
    public TextView stickerTabLabelAccent;
    public TextView stickerTabLabel3;
    public RelativeLayout colorLayout;
    public TextView stickerTabLabel4;
    public ConstraintLayout bottomPanel;
    public ImageView backgroundIcon;
    public LinearLayout bgTabLayout;
    public ImageView btnLayerDown;
    public Bitmap cachedBitmap;
    public FrameLayout editPanel;
    public CanvasView canvasView;
    public String subtitle;
    public ConstraintLayout colorPanelLayout;
    public ImageView btnRotate;
    public ConstraintLayout effectPanel;
    public String fontName;
    public b80 interstitialAd;
    public ImageView imgToolbarRedo;
    public ConstraintLayout iconPanel;
    public float bgScale;
    public ImageView imgLayers;
    public ConstraintLayout effectPanelLayout;
    public String imageSize;
    public ImageView tabIconShape;
    public LinearLayout backgroundPanel;
    public Animation panelAnimation;
    public ImageView textIcon;
    public ImageView bgIcon;
    public TextView bgTabLabel;
    public LinearLayout colorPanel;
    public ImageView effectIcon;
    public ImageView alignButton;
    public ImageView deleteButton;
    public TextView fontNameText;
    public LinearLayout fontPanel;
    public ImageView lockButton;
    public TextView textSizeLabel;
    public LinearLayout imagePanel;
    public ImageView imgLayout;
    public ImageView imgSpacingIcon;
    public TextView opacityLabel;
    public LinearLayout layFontsControl;
    public String logoName = "";
    public String imagePath = "";
    public String bgTexture = "";
    public String backgroundFilterApplied = "";
    public String txt_bg_shadow_color = "";
    public boolean isAutoSave = false;
    public boolean isFinishing = false;
    public int i_txt_bg_opacity = 90;
    public int i_img_shadow = 255;
    /**
     * Opacities use the 0-255 alpha range, where 255 is fully opaque.
     */
    public int i_img_opacity = 255;
    public String bgShape = "SQUARE";

    // An empty current text means a new text sticker is added, otherwise the selected one is edited.
    private void onTextDialogDone(String currentText, FitEditText text, Dialog dialog, View view) {
        if (!currentText.equals("")) {
            // Editing needs text that is non-blank after trimming; whitespace-only input leaves
            // the current sticker unchanged. The cast assumes the selected sticker is a
            // TextSticker.
            if (text.getText().toString().trim().length() > 0) {
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                currentSticker.setText(text.getText().toString());
                // resizeText comes after setText so the fit is worked out for the new text.
                currentSticker.resizeText();
                stickerView.P(currentSticker);
                stickerView.invalidate();
            }
        } else if (stickerView.getStickers() != null && stickerView.getStickers().size() > 0) {
            // Only the exact empty string is skipped here, so text of spaces alone still becomes a
            // sticker, unlike the trimmed check in the edit branch.
            if (!text.getText().toString().equals("")) {
                StickerItem lastSticker = (StickerItem) stickerView.getStickers().get(stickerView.getStickers().size() - 1);
                TextItem textItem = new TextItem();
                textItem.setText(text.getText().toString());
                textItem.setTextColor(Color.BLACK);
                textItem.setId(lastSticker.getId() + 1);
                // New text defaults: size 40, Poppins-Regular, centre alignment (2), scale 1, full
                // opacity 255, no rotation and plain line spacing.
                textItem.setTextSize(40.0F);
                textItem.setFontName("Poppins-Regular.ttf");
                textItem.setAlignment(2);
                textItem.setScale(1.0F);
                textItem.setOpacity(255);
                textItem.setRotation(0.0F);
                textItem.setLineSpacingExtra(0.0F);
                textItem.setLineSpacingMultiplier(1.0F);
                TextSticker textSticker = new TextSticker(getApplicationContext());
                textSticker.setText(textItem.getText());
                textSticker.setTypeface(loadTypeface(textItem.getFontName()));
                textSticker.setTextColor(textItem.getTextColor());
                textSticker.setTextSize(textItem.getTextSize());
                textSticker.setMaxTextSize(textItem.getTextSize());
                textSticker.setLineSpacingExtra(textItem.getLineSpacingExtra());
                textSticker.setLineSpacingMultiplier(textItem.getLineSpacingMultiplier());
                textSticker.setAlpha(textItem.getOpacity());
                Layout.Alignment alignment;
                // Alignment codes: 1 normal, 2 centre, 3 opposite. Any other value leaves the
                // sticker's own default alignment.
                if (textItem.getAlignment() == 2) {
                    alignment = Layout.Alignment.ALIGN_CENTER;
                    textSticker.setTextAlign(alignment);
                } else if (textItem.getAlignment() == 1) {
                    alignment = Layout.Alignment.ALIGN_NORMAL;
                    textSticker.setTextAlign(alignment);
                } else if (textItem.getAlignment() == 3) {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    textSticker.setTextAlign(alignment);
                }
                textSticker.resizeText();
                textSticker.setTextItem(textItem);
                stickerView.f(textSticker);
            }
        } else if (!text.getText().toString().equals("")) {
            TextItem textItem = new TextItem();
            textItem.setText(text.getText().toString());
            textItem.setTextColor(Color.BLACK);
            textItem.setId(0);
            textItem.setTextSize(40.0F);
            textItem.setFontName("Poppins-Regular.ttf");
            textItem.setAlignment(2);
            textItem.setScale(1.0F);
            textItem.setOpacity(255);
            textItem.setRotation(0.0F);
            textItem.setLineSpacingExtra(0.0F);
            textItem.setLineSpacingMultiplier(1.0F);
            TextSticker textSticker = new TextSticker(getApplicationContext());
            textSticker.setText(textItem.getText());
            textSticker.setId(0);
            textSticker.setTypeface(loadTypeface(textItem.getFontName()));
            textSticker.setLineSpacingExtra(textItem.getLineSpacingExtra());
            textSticker.setLineSpacingMultiplier(textItem.getLineSpacingMultiplier());
            textSticker.setTextColor(textItem.getTextColor());
            textSticker.setTextSize(textItem.getTextSize());
            textSticker.setMaxTextSize(textItem.getTextSize());
            textSticker.setAlpha(textItem.getOpacity());
            Layout.Alignment alignment;
            if (textItem.getAlignment() == 2) {
                alignment = Layout.Alignment.ALIGN_CENTER;
                textSticker.setTextAlign(alignment);
            } else if (textItem.getAlignment() == 1) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
                textSticker.setTextAlign(alignment);
            } else if (textItem.getAlignment() == 3) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                textSticker.setTextAlign(alignment);
            }
            textSticker.resizeText();
            textSticker.setTextItem(textItem);
            stickerView.f(textSticker);
        }
        // The panel animates in only when it was hidden, so repeated edits don't replay the
        // animation.
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(panelAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
        // Dismissed on every path, including when the text was empty and nothing changed.
        dialog.dismiss();
    }

    // Writes the edited image as PNG (transparent background) or JPG (white background).
    private void exportImage(boolean transparent, ProgressDialog dialog) {
        try {
            // The file name is "Photo_" plus the current time in milliseconds, with .png for
            // transparent output and .jpg otherwise.
            String name = "Photo_" + System.currentTimeMillis();
            StringBuilder builder;
            if (transparent) {
                builder = new StringBuilder();
                builder.append(name);
                builder.append(".png");
            } else {
                builder = new StringBuilder();
                builder.append(name);
                builder.append(".jpg");
            }
            String fileName = builder.toString();
            Bitmap bitmap;
            if (TextUtils.isEmpty(imageSize)) {
                bitmap = Bitmap.createBitmap(cachedBitmap.getWidth(), cachedBitmap.getHeight(), cachedBitmap.getConfig());
                Canvas canvas = new Canvas(bitmap);
                // The new bitmap is filled before cachedBitmap is drawn over it, so transparent
                // areas of a JPG come out white. JPEG cannot store alpha.
                if (transparent) {
                    canvas.drawColor(Color.TRANSPARENT);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                canvas.drawBitmap(cachedBitmap, 0.0F, 0.0F, null);
            } else {
                // imageSize has the form "width:height"
                String[] size = imageSize.split(":");
                // Scaled without filtering, since the last argument is false. A value like
                // "1024:768" yields a 1024x768 bitmap with no background fill. A value without a
                // colon, or with non-numeric parts, throws; the outer catch swallows it and the
                // progress dialog stays open.
                bitmap = Bitmap.createScaledBitmap(cachedBitmap, Integer.parseInt(size[0]), Integer.parseInt(size[1]), false);
            }
            try {
                // On IOException, isSaved keeps its previous value.
                isSaved = saveImage(bitmap, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Blocks the calling thread for 2 seconds before the dialog is dismissed.
            Thread.sleep(2000L);
            dialog.dismiss();
            Toast.makeText(getApplicationContext(),
                    getResources().getString(com.dorratra.eSportsDorraTra.R.string.create_dir_err), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String setBgShape(EditingActivity activity, String bgShape) {
        activity.bgShape = bgShape;
        return bgShape;
    }

    public static void callLoadSelection(EditingActivity activity, String first, String second) {
        activity.loadSelection(first, second);
    }

    private void clearImageCache() {
        try {
            iq.d(this).b();
            // Pauses 100 ms after the call. An interrupt is only printed.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * A logo record is built and stored only when isSaved is true. Otherwise the memory error
     * dialog is shown and nothing is stored.
     */
    private void saveLogo(DialogInterface dialogInterface) {
        if (isSaved) {
            // The drawing cache is enabled only for the snapshot and turned off right after.
            stickerView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(stickerView.getDrawingCache());
            stickerView.setDrawingCacheEnabled(false);
            LogoDatabase database = null;
            try {
                // A null fontName throws here. The exception is caught below, nothing is stored,
                // and openSavedLogo still runs.
                if (fontName.equals("")) {
                    imagePath = ActivityHelper.saveBackgroundImage(this, bgBitmap);
                }
                imagePath = ActivityHelper.saveBackgroundImage(this, bgBitmap);
                String thumbnailPath = ActivityHelper.saveThumbnail(instance,
                        BitmapUtils.resizeBitmap(bitmap, (int) canvasWidth / 3, (int) canvasHeight / 3));
                if (thumbnailPath != null) {
                    LayerItem layer = new LayerItem();
                    layer.setThumbnailPath(thumbnailPath);
                    layer.setName(logoName);
                    layer.setTitle(logoName);
                    layer.setFontName(fontName);
                    layer.setSubtitle(subtitle);
                    layer.setTextOpacity(String.valueOf(i_txt_bg_opacity));
                    layer.setType("USER");
                    layer.setImagePath(imagePath);
                    layer.setTitle("");
                    layer.setShadowColor(txt_bg_shadow_color);
                    layer.setFilter(backgroundFilterApplied);
                    layer.setShadow(i_img_shadow);
                    layer.setShadowLevel(0);
                    layer.setImageOpacity(i_img_opacity);
                    layer.setBgShape(stickerView.getBgShape());
                    database = LogoDatabase.getInstance(getApplicationContext());
                    // The value returned by insertLogo is handed on, so the stickers are saved
                    // against the new row.
                    saveLogoStickers(database.insertLogo(layer), database);
                }
            } catch (Exception e) {
                Log.i("testing", "Exception " + e.getMessage());
                e.printStackTrace();
            } catch (Throwable ignored) {
                // any other failure is swallowed as well
            } finally {
                // The database is closed only if it was obtained, which happens only when a
                // thumbnail path exists.
                if (database != null) {
                    database.close();
                }
            }
            // Runs whether or not a record was inserted, including when the thumbnail path was
            // null or an exception was caught.
            openSavedLogo();
            return;
        }
        unnamed.n0.a builder = new unnamed.n0.a(this, com.dorratra.eSportsDorraTra.R.style.AppTheme);
        builder.g(ActivityHelper.getStyledText(this, Typeface.DEFAULT, com.dorratra.eSportsDorraTra.R.string.memoryerror));
        builder.n(ActivityHelper.getStyledText(this, Typeface.DEFAULT, com.dorratra.eSportsDorraTra.R.string.ok),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.a().show();
    }

    public static void callUpdateEditPanel(EditingActivity activity) {
        activity.updateEditPanel();
    }

    public static boolean setAutoSave(EditingActivity activity, boolean isAutoSave) {
        activity.isAutoSave = isAutoSave;
        return isAutoSave;
    }

    public static void callRefreshLayerList(EditingActivity activity) {
        activity.refreshLayerList();
    }

    private void onResetColorClick(View view) {
        // -1 is the "no tint" value. The sticker loaders clear the colour filter for it instead of
        // tinting. As an int it equals opaque white (0xFFFFFFFF), so white itself can never be
        // applied as a tint.
        setStickerColor(-1);
    }

    private void dismissAndApplyText(ch6 alertDialog, int which) {
        alertDialog.dismiss();
        this.handler = new Handler();
        // applyText runs 500 ms after the dialog closes, on the looper of the calling thread. Each
        // call replaces handler, but a run posted earlier still fires.
        this.handler.postDelayed(() -> applyText(), 500L);
    }

    public static boolean setFinishingFlag(EditingActivity activity, boolean isFinishing) {
        activity.isFinishing = isFinishing;
        return isFinishing;
    }

    private void onLeftArrowTouch(View view) {
        // Moves only while the view reports pressed. The left arrow passes 1 and the right arrow
        // passes 0.
        if (view.isPressed()) {
            moveSticker(1);
        }
    }

    private void dismissAndApplyStyle(ch6 alertDialog, int which) {
        alertDialog.dismiss();
        this.handler = new Handler();
        // Same 500 ms delay as dismissAndApplyText, here for applyStyle.
        this.handler.postDelayed(() -> applyStyle(), 500L);
    }

    public static Animation getPanelAnimation(EditingActivity activity) {
        return activity.panelAnimation;
    }

    public static void callUpdateToolbar(EditingActivity activity) {
        activity.updateToolbar();
    }

    private void onRightArrowTouch(View view) {
        if (view.isPressed()) {
            moveSticker(0);
        }
    }

    private void onDialogCancel(ch6 alertDialog) {
        updateStickerState();
    }

    /**
     * Shifts an angle by one full turn, so -30 becomes 330. An angle that is already positive goes
     * past 360, so 30 becomes 390.
     */
    public final float offsetAngle(float angle) {
        return angle + 360.0F;
    }

    public void refreshIfHasStickers() {
        StickerView view = stickerView;
        // stickerView is static and may still be null before the view is set up.
        if (view != null && view.getStickers().size() > 0) {
            updateStickerState();
        }
    }

    public final void showBitmapPreview(Bitmap bmp, String name) {
        // bgBitmap is replaced at once, but applyBackground runs only 2 seconds later. The
        // invalidate below redraws in between.
        bgBitmap = bmp;
        new Handler().postDelayed(() -> applyBackground(name), 2000L);
        stickerView.invalidate();
    }

    /**
     * Each of the four highlight methods gives one icon and one label the accent colour, sets the
     * rest to white and leaves one panel visible; effectPanel is hidden by all four. This one
     * pairs imgColor, stickerTabLabel2 and effectPanelLayout.
     */
    public final void highlightEffectTab() {
        imgEdit.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgColor.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        imgOpacity.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgZoom.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgRotate.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel1.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel2.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        stickerTabLabelAccent.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel3.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel4.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        bgTabLayout.setVisibility(View.GONE);
        colorPanelLayout.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        iconPanel.setVisibility(View.GONE);
        effectPanelLayout.setVisibility(View.VISIBLE);
    }

    public void addImageSticker(ImageSticker imgSticker) {
        // decodeFile returns null for a missing or undecodable file, and the drawable is then
        // built without a bitmap.
        Bitmap bmp = BitmapFactory.decodeFile(imgSticker.getPath(), new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        float start = 0.0F;
        int width = percentRangeHeight(start, imgSticker.getWidth());
        int height = percentRangeWidth(start, imgSticker.getHeight());
        ImageStickerItem imageStickerItem = new ImageStickerItem(drawable, width, height);
        imageStickerItem.setId(imgSticker.getId());
        imageStickerItem.setImageSticker(imgSticker);
        // Locked unless the lock type is 0 or 2. restoreSticker and restoreStickerImage treat only
        // 0 as unlocked, so a stored type of 2 loads locked there but unlocked here.
        imageStickerItem.locked = imgSticker.getLockType() != 2 && imgSticker.getLockType() != 0;
        if (imgSticker.getColor() == -1) {
            // mutate() gives this drawable its own state, so setting or clearing the filter
            // doesn't reach other drawables sharing it. SRC_IN tints the visible pixels and keeps
            // their alpha.
            imageStickerItem.getDrawable().mutate().clearColorFilter();
        } else {
            imageStickerItem.getDrawable().mutate().setColorFilter(imgSticker.getColor(), PorterDuff.Mode.SRC_IN);
        }
        // X and Y go through percentToHeight and percentToWidth here, while the restore methods
        // pass getX and getY through unchanged.
        float imgTopPosition = percentToHeight(imgSticker.getY());
        float imgLeftPosition = percentToWidth(imgSticker.getX());
        // The top position is passed before the left one, the same Y-then-X order the restore
        // methods use.
        stickerView.b(imageStickerItem, imgSticker.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), imgTopPosition, imgLeftPosition, bgScale, imgSticker.getRotation(), false);
        stickerView.Y();
    }

    /**
     * Pairs imgEdit, stickerTabLabel1 and bgTabLayout.
     */
    public final void highlightFirstTab() {
        imgEdit.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        imgColor.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgOpacity.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgZoom.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgRotate.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel1.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        stickerTabLabel2.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabelAccent.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel3.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel4.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        bgTabLayout.setVisibility(View.VISIBLE);
        colorPanelLayout.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        iconPanel.setVisibility(View.GONE);
        effectPanelLayout.setVisibility(View.GONE);
    }

    public final void addNewSticker(String category, String path, Bitmap bitmap) {
        ImageSticker imgSticker = new ImageSticker();
        imgSticker.setPath(path);
        // -1 means untinted.
        imgSticker.setColor(-1);
        int stickerId;
        if (stickerView.getStickers().size() > 0) {
            // Ids follow the last sticker: one more than its id, or 0 on an empty view. index is
            // set to the same value.
            stickerId = ((StickerItem) stickerView.getStickers().get(stickerView.getStickers().size() - 1)).getId() + 1;
        } else {
            stickerId = 0;
        }
        imgSticker.setId(stickerId);
        Bitmap stickerBitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), stickerBitmap);
        StickerItem imageStickerItem = new ImageStickerItem(drawable);
        imageStickerItem.setId(stickerId);
        imageStickerItem.index = stickerId;
        imageStickerItem.setImageSticker(imgSticker);
        stickerView.a(imageStickerItem, stickerId);
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(panelAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs imgOpacity, stickerTabLabel4 and iconPanel.
     */
    public final void highlightTextTab() {
        imgEdit.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgColor.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgOpacity.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        imgZoom.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgRotate.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel1.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel2.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel4.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        stickerTabLabelAccent.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel3.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        bgTabLayout.setVisibility(View.GONE);
        colorPanelLayout.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        iconPanel.setVisibility(View.VISIBLE);
        effectPanelLayout.setVisibility(View.GONE);
    }

    public void restoreSticker(ImageSticker image) {
        Bitmap bmp = BitmapFactory.decodeFile(image.getFilteredPath(), new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        int width = (int) image.getWidth();
        int height = (int) image.getHeight();
        ImageStickerItem imageStickerItem = new ImageStickerItem(drawable, width, height);
        imageStickerItem.setImageSticker(image);
        // Any non-zero lock type locks the sticker here.
        imageStickerItem.locked = image.getLockType() != 0;
        if (image.getColor() == -1) {
            imageStickerItem.getDrawable().mutate().clearColorFilter();
        } else {
            imageStickerItem.getDrawable().mutate().setColorFilter(image.getColor(), PorterDuff.Mode.SRC_IN);
        }
        // Size and position are used as stored, without the percent conversion done in
        // addImageSticker.
        stickerView.b(imageStickerItem, image.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), image.getY(), image.getX(), bgScale, image.getRotation(),
                false);
        stickerView.Y();
    }

    /**
     * Pairs imgRotate, stickerTabLabel3 and colorPanelLayout.
     */
    public final void highlightColorTab() {
        imgEdit.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgColor.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgOpacity.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgZoom.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgRotate.setColorFilter(m8.d(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        stickerTabLabel1.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel2.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel4.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabelAccent.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerTabLabel3.setTextColor(m8.d(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        bgTabLayout.setVisibility(View.GONE);
        colorPanelLayout.setVisibility(View.VISIBLE);
        effectPanel.setVisibility(View.GONE);
        iconPanel.setVisibility(View.GONE);
        effectPanelLayout.setVisibility(View.GONE);
    }

    // Replaces the sticker with the same id, preferring the filtered image when there is one.
    public void restoreStickerImage(ImageSticker image) {
        stickerView.N(image.getId());
        // The filtered image is used when its path is not the empty string; otherwise the original
        // path is used.
        String bitmapFile = !image.getFilteredPath().equals("") ? image.getFilteredPath() : image.getPath();
        int width = (int) image.getWidth();
        int height = (int) image.getHeight();
        Bitmap bmp = BitmapFactory.decodeFile(bitmapFile, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        ImageStickerItem imageStickerItem = new ImageStickerItem(drawable, width, height);
        imageStickerItem.setImageSticker(image);
        imageStickerItem.locked = image.getLockType() != 0;
        if (image.getColor() == -1) {
            imageStickerItem.getDrawable().mutate().clearColorFilter();
        } else {
            imageStickerItem.getDrawable().mutate().setColorFilter(image.getColor(), PorterDuff.Mode.SRC_IN);
        }
        stickerView.b(imageStickerItem, image.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), image.getY(), image.getX(), bgScale, image.getRotation(),
                false);
        stickerView.Y();
        stickerView.invalidate();
    }

    public final void loadInterstitialAd() {
        (interstitialAd = new b80(this)).f(ActivityHelper.adIds.getAdmobIntertial());
        interstitialAd.d(new r70() {
            @Override
            public void f() {
                super.f();
                EditingActivity.onInterstitialClosed(EditingActivity.this);
                // load the next ad once this one is closed
                EditingActivity.this.interstitialAd.c(new t70.a().d());
            }
        });
        // First request. Later ones are made from the f() override above, after
        // onInterstitialClosed, through the same field.
        interstitialAd.c(new t70.a().d());
    }
}

package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.ads.InterstitialAd;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.model.StickerData;
import com.dorratra.eSportsDorraTra.view.CustomSeekBar;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import unnamed.AspectRatio;
import unnamed.ColorPickerDialog;
import unnamed.CustomDialog;
import unnamed.EditorAdapter;
import unnamed.EditorState;
import unnamed.FragmentOperation;
import unnamed.ImageLoader;
import unnamed.ImageRequestOptions;
import unnamed.ImageSticker;
import unnamed.ImageStickerItem;
import unnamed.ImageTarget;
import unnamed.ImageTransition;
import unnamed.LayerItem;
import unnamed.PosterLayer;
import unnamed.StickerItem;
import unnamed.TextItem;
import unnamed.TextSticker;

/**
 * Editor screen for one logo design. The canvas, sticker view, layer container and background
 * bitmaps are static, so other classes can reach them and every instance shares them.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {
    public static Bitmap backgroundBitmap;
    public static FrameLayout layerListContainer;
    public static StickerView stickerView;
    public static EditingActivity instance;
    public static Bitmap backgroundEffectBitmap;
    public static Activity activity;
    public HorizontalScrollView hsvText;
    public ImageView deleteButton;
    public ImageView lockButton;
    public SeekBar opacitySeekBar;
    public SeekBar brightnessSeekBar;
    public ImageView opacityButton;
    public int categoryId;
    public ConstraintLayout controlsLayout;
    public ConstraintLayout bottomPanel1;
    public ConstraintLayout arrangePanel;
    public ImageView rotateButton;
    public ImageView undoButton;
    public RecyclerView colorList;
    public EditorAdapter adapter;
    public RelativeLayout bannerLayout;
    public ConstraintLayout bottomPanel;
    public PosterLayer layerListFragment;
    public ConstraintLayout bottomPanel2;
    public CustomSeekBar curveSeekBar;
    public TextView curveValueText;
    public ImageView closeButton;
    public float bgScale;
    public ImageView imgToolbarRedo;
    public SeekBar rotationSeekBar;
    public float bgOffset;
    public ImageView colorButton;
    public Bitmap cachedBitmap;
    public ImageView effectIcon;
    public Uri imageUri;
    public FrameLayout editPanel;
    public ImageView backgroundIcon;
    public CanvasView canvasView;
    public ImageView panelIconC;
    public BitmapFactory.Options decodeOptions;
    public ImageView layerButton;
    public ConstraintLayout mainLayoutConst;
    public String fontName;
    public ImageView backButton2;
    public ImageView alignButton;
    public String fontNameBackup;
    public EditorState editorState;
    public ImageView alignLeftButton;
    public float currentTextSize;
    public ImageView alignButton2;
    public ImageView redoButton;
    public LinearLayout bottomBar;
    public Animation slideAnimation;
    public ImageView backgroundColorIcon;
    public TextView labelTabD;
    public TextView fontSizeText;
    public InterstitialAd interstitialAd;
    public TextView fontNameText;
    public String imagePath = "";
    public String backgroundEffectName = "";
    public ArrayList<StickerData> stickerDataList = new ArrayList<>();
    public ArrayList<StickerData> redoStack = new ArrayList<>();
    public int canvasHeight2 = 0;
    public int canvasWidth2 = 0;
    public boolean isEditingText = false;
    public boolean capitalEnabled = false;
    public boolean autoSaveFlag = false;
    public boolean exitFlag = false;
    public List<LayerItem> effectList = new ArrayList<>();
    public int defaultOpacity = 90;
    public String currentDrawableName = "";
    public int backgroundAlpha = 255;
    public int bgOpacity = 255;

    public void showArrangePanel() {
        controlsLayout.setVisibility(View.GONE);
        bottomPanel1.setVisibility(View.GONE);
        arrangePanel.setVisibility(View.VISIBLE);

        // The slide animation plays only when the panel is appearing. Switching between sub-panels
        // while it is already visible does not replay it.
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(slideAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
    }

    public final void loadBitmapAndApply(final String str, final String str2) {
        // Does nothing when no file exists at imagePath. skipMemoryCache forces a fresh decode
        // from the file instead of reusing a cached bitmap.
        if (new File(imagePath).exists()) {
            ImageLoader.with(getApplicationContext()).asBitmap().apply(new ImageRequestOptions().skipMemoryCache(true)).load(imagePath).into(new ImageTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, ImageTransition<? super Bitmap> transition) {
                    // The static background is replaced before applyBitmap runs, so any code that
                    // reads backgroundBitmap during that call sees the new image.
                    backgroundBitmap = bitmap;
                    EditingActivity.applyBitmap(EditingActivity.this, str, bitmap, str2);
                }
            });
        }
    }

    public void setTextColor(int i) {
        try {
            if (!(EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker)) {
                return;
            }
            if (((TextSticker) EditingActivity.stickerView.getCurrentSticker()) != null) {
                // Applies the color to the shadow of the selected text sticker, in both its
                // TextItem and the sticker itself.
                EditingActivity.stickerView.getCurrentSticker().getTextItem().setShadowColor(i);
                ((TextSticker) EditingActivity.stickerView.getCurrentSticker()).setShadowColor(i);
                EditingActivity.stickerView.invalidate();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public final void showAdThenExit() {
        // Tries the editorState ad first, then the interstitial. If neither has loaded, the share
        // screen opens at once.
        if (editorState != null && editorState.isLoaded()) {
            editorState.show();
        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            openShareScreen();
        }
    }

    public void showEditPanel() {
        controlsLayout.setVisibility(View.GONE);
        bottomPanel1.setVisibility(View.VISIBLE);
        arrangePanel.setVisibility(View.GONE);
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(slideAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
    }

    public void setStickerColorFilter(int i) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker instanceof ImageStickerItem) {
            ImageStickerItem colorSticker = (ImageStickerItem) currentSticker;
            if (colorSticker != null) {
                colorSticker.setColor(i);
                // -1 is opaque white. It clears the tint instead of applying a white SRC_IN
                // filter.
                if (i == -1) {
                    // mutate() gives this drawable its own state, so the filter does not spread to
                    // other drawables loaded from the same resource.
                    colorSticker.getDrawable().mutate().clearColorFilter();
                } else {
                    // SRC_IN paints the color only where the drawable has pixels and keeps their
                    // alpha, so the sticker's shape is preserved.
                    colorSticker.getDrawable().mutate().setColorFilter(i, PorterDuff.Mode.SRC_IN);
                }
                stickerView.invalidate();
            }
        }
    }

    public final void showLeaveDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("Leave?");
        builder.setMessage("Are you sure want to Leave this editing?\nYour current work will be lost.");
        builder.setCancelable(true);
        builder.setNegativeButton("No", R.drawable.ic_white_edit_24, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("Yes", R.drawable.ic_close_24, (dialog, which) -> exitEditor(dialog, which));
        builder.create().show();
    }

    public void releaseResources() {
        // Each bitmap is recycled and then nulled, so a later call skips it instead of touching a
        // recycled bitmap. The two static bitmaps are shared by every instance.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (backgroundEffectBitmap != null) {
            backgroundEffectBitmap.recycle();
            backgroundEffectBitmap = null;
        }
        if (stickerDataList != null) {
            stickerDataList = null;
        }
        try {
            // clearImageMemory runs on a new thread, while ImageLoader's memory cache is cleared
            // on the calling thread. Errors from either, including OutOfMemoryError, are only
            // logged.
            new Thread(() -> clearImageMemory()).start();
            ImageLoader.get(EditingActivity.this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        EditingActivity.clearImageCache(this);
        // These finalization and gc calls are requests only. The runtime may ignore them.
        Runtime.getRuntime().runFinalization();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public void setTextStrokeColor(int i) {
        try {
            if (!(EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker)) {
                return;
            }

            TextSticker currentSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.getTextItem().setStrokeColor(i);
                currentSticker.setOutlineColor(i);
                currentSticker.fitTextToBounds();
                EditingActivity.stickerView.invalidate();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public void showTextColorPicker() {
        new ColorPickerDialog(this, Color.BLUE, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onColorPicked(ColorPickerDialog colorPreviewPopup, int i) {
                EditingActivity.this.setStickerShade(i);
            }

            @Override
            public void onCancel(ColorPickerDialog colorPreviewPopup) {
            }
        }).show();
    }

    public void setTextCurve(float f) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.setCurveAngle(f);
                textSticker.updateCurve();
                // A curve angle of 0 means straight text, so the text and its background are
                // refitted to the straight layout.
                if (f == 0.0f) {
                    textSticker.fitTextAndBackground();
                }
                stickerView.postInvalidate();
            }
        }
    }

    public void showStickerColorPicker() {
        new ColorPickerDialog(this, Color.BLACK, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onColorPicked(ColorPickerDialog colorPreviewPopup, int i) {
                EditingActivity.this.setStickerColorFilter(i);
            }

            @Override
            public void onCancel(ColorPickerDialog colorPreviewPopup) {
            }
        }).show();
    }

    public void setDrawableByName(String drawableName) {
        currentDrawableName = drawableName;
        backgroundEffectName = drawableName;
        // getIdentifier returns 0 when no drawable has that name. That 0 is then passed on as the
        // resource id.
        int drawableId = getResources().getIdentifier(currentDrawableName, "drawable", getPackageName());
        setBackgroundResource(drawableId);
    }

    public final void showLayerListFragment() {
        layerListFragment = new PosterLayer();
        FragmentOperation transaction = fragmentManager().beginTransaction();
        transaction.replace(R.id.layerListView, layerListFragment, "fragment");
        transaction.commit();
    }

    public void setTextFont(String str, Typeface typeface) {
        if (EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.getTextItem().setFontName(str);
                textSticker.setTypeface(typeface);
                textSticker.fitTextAndBackground();
                stickerView.P(textSticker);
                stickerView.invalidate();
                // Refreshes the alignment indicator after the font change and refit.
                updateStyleIndicator(textSticker.getTextItem().getTextAlign());
            }
        }
    }

    public void showTextFillColorPicker() {
        new ColorPickerDialog(this, Color.BLACK, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onColorPicked(ColorPickerDialog colorPreviewPopup, int i) {
                EditingActivity.this.setTextColor(i);
            }

            @Override
            public void onCancel(ColorPickerDialog colorPreviewPopup) {
            }
        }).show();
    }

    public void updateLayerMode() {
        // Packs the two flags into a mode: 0 when neither is set, 1 for autoSaveFlag only, 2 for
        // exitFlag only, 3 when both are set.
        setStickerAlignment(autoSaveFlag && exitFlag ? 3 : exitFlag && !autoSaveFlag ? 2 : autoSaveFlag && !exitFlag ? 1 : 0);
    }

    public void showTextStrokeColorPicker() {
        new ColorPickerDialog(this, Color.BLUE, new ColorPickerDialog.OnColorPickedListener() {
            @Override
            public void onColorPicked(ColorPickerDialog colorPreviewPopup, int i) {
                EditingActivity.this.setTextStrokeColor(i);
            }

            @Override
            public void onCancel(ColorPickerDialog colorPreviewPopup) {
            }
        }).show();
    }

    // Text size in sp at which the widest line of the text fills the given width.
    public float calculateTextSize(TextPaint paint, float width, String text, TextItem textItem) {
        paint.setTypeface(loadTypeface(textItem.getFontName()));
        // Align values 1, 2 and 3 map to LEFT, CENTER and RIGHT. Any other value leaves the
        // paint's previous alignment in place, and that alignment is measured with.
        int align = textItem.getTextAlign();
        if (align == 2) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if (align == 1) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else if (align == 3) {
            paint.setTextAlign(Paint.Align.RIGHT);
        }
        // Scales the current paint size by how far the measured text falls short of the width,
        // then converts px to sp. Example: width 600, text measuring 300 px at 40 px,
        // scaledDensity 2 gives 600 / 300 * 40 / 2 = 40 sp. Text that measures 0 px makes the
        // float division return infinity.
        return width / paint.measureText(collapseLines(text)) * paint.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    public void enableStickers() {
        stickerView.F(true);
    }

    public final void syncFontFromSticker() {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                showAddTextDialog(textSticker.getText());
            }
        }
    }

    public void setTextLineSpacing(float f) {
        if (EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textSticker != null) {
                // Re-applies the sticker's own TextItem before changing it. This method stores
                // letter spacing. setTextCharSpacing, the counterpart below, stores the line
                // spacing multiplier.
                textSticker.applyTextItem(EditingActivity.stickerView.getCurrentSticker().getTextItem());
                textSticker.getTextItem().setLetterSpacing(f);
                textSticker.setLetterSpacing(f);
                textSticker.fitTextAndBackground();
                EditingActivity.stickerView.invalidate();
            }
        }
    }

    public final Object toSaveData(StickerItem stickerItem) {
        if (stickerItem instanceof TextSticker) {
            TextItem textItem = new TextItem();
            textItem.setPosX(Float.valueOf(stickerItem.getPosition()[0]));
            textItem.setPosY(Float.valueOf(stickerItem.getPosition()[1]));
            textItem.setWidth((int) stickerItem.getWidth());
            textItem.setHeight((int) stickerItem.getHeight());
            if (stickerItem instanceof TextSticker) {
                textItem.setText(((TextSticker) stickerItem).getText());
                textItem.setTextColor(stickerItem.getTextItem().getTextColor());
            }
            textItem.setLayerIndex(stickerItem.getTextItem().getLayerIndex());
            textItem.setTextSize(stickerItem.getTextItem().getTextSize());
            textItem.setFontName(stickerItem.getTextItem().getFontName());
            textItem.setTextAlign(stickerItem.getTextItem().getTextAlign());
            textItem.setRotation(stickerItem.getRotation());
            textItem.setHidden(stickerItem.hidden ? 1 : 0);
            // Only TextSticker reaches this branch, so the 100 fallback is never used.
            textItem.setTextOpacity(Integer.valueOf((int) (stickerItem instanceof TextSticker ? ((TextSticker) stickerItem).getOpacity() : 100.0f)));
            textItem.setTransformData(stickerItem.getTransformData());
            TextSticker textSticker = (TextSticker) stickerItem;
            textItem.setLetterSpacing(textSticker.getLetterSpacing());
            textItem.setLineSpacing(textSticker.getLineSpacingExtra());
            return textItem;
        }
        ImageSticker imageSticker = new ImageSticker();
        imageSticker.setPosX(Float.valueOf(stickerItem.getPosition()[0]));
        imageSticker.setPosY(Float.valueOf(stickerItem.getPosition()[1]));
        imageSticker.setLayerIndex(stickerItem.getImageSticker().getLayerIndex());
        imageSticker.setRotation(stickerItem.getRotation());
        imageSticker.setWidth((int) stickerItem.getWidth());
        imageSticker.setHeight((int) stickerItem.getHeight());
        imageSticker.setHidden(stickerItem.hidden ? 1 : 0);
        if (stickerItem instanceof ImageStickerItem) {
            imageSticker.setColor(((ImageStickerItem) stickerItem).getColor());
            // Embeds the sticker's current bitmap as base64. The drawable must be a
            // BitmapDrawable.
            imageSticker.setImageBase64(encodeBitmap(((BitmapDrawable) stickerItem.getDrawable()).getBitmap()));
        }
        imageSticker.setTransformData(stickerItem.getTransformData());
        return imageSticker;
    }

    public int percentRangeHeight(float startPercent, float endPercent) {
        // Scales by canvasWidth2. Example: canvasWidth2 1000, range 10..30 gives 1000 * 20 / 100 =
        // 200.
        return (int) (((float) canvasWidth2) * (endPercent - startPercent) / 100.0f);
    }

    public void setTextCharSpacing(float f) {
        if (EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textSticker != null) {
                // Re-applies the sticker's own TextItem first, then stores the value as line
                // spacing and as the line spacing multiplier.
                textSticker.applyTextItem(EditingActivity.stickerView.getCurrentSticker().getTextItem());
                textSticker.getTextItem().setLineSpacing(f);
                textSticker.setLineSpacingMultiplier(f);
                textSticker.fitTextAndBackground();
                EditingActivity.stickerView.invalidate();
            }
        }
    }

    public final Object toSaveDataWithLock(StickerItem stickerItem, boolean z) {
        if (stickerItem instanceof TextSticker) {
            TextItem textItem = new TextItem();
            textItem.setPosX(Float.valueOf(stickerItem.getPosition()[0]));
            textItem.setPosY(Float.valueOf(stickerItem.getPosition()[1]));
            textItem.setWidth((int) stickerItem.getWidth());
            textItem.setHeight((int) stickerItem.getHeight());
            textItem.setLocked(z);
            if (stickerItem instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) stickerItem;
                // fontStyle 3 maps to bold and italic, 2 to italic only, 1 to bold only, and
                // anything else to neither.
                int i = textSticker.fontStyle;
                int i2 = 0;
                if (i == 3) {
                    textItem.setBold(1);
                    textItem.setItalic(1);
                } else if (i == 2) {
                    textItem.setBold(0);
                    textItem.setItalic(1);
                } else {
                    if (i == 1) {
                        textItem.setBold(1);
                    } else {
                        textItem.setBold(0);
                    }
                    textItem.setItalic(0);
                }
                // Only textCase values 0 to 3 are copied. Any other value leaves the TextItem's
                // default.
                int i3 = textSticker.textCase;
                if (i3 == 0) {
                    textItem.setTextCase(0);
                } else if (i3 == 1) {
                    textItem.setTextCase(1);
                } else if (i3 == 2) {
                    textItem.setTextCase(2);
                } else if (i3 == 3) {
                    textItem.setTextCase(3);
                }
                textItem.setText(textSticker.getText());
                textItem.setTextColor(stickerItem.getTextItem().getTextColor());
                textItem.setCurveAngle(textSticker.getCurveAngle());
                textItem.setShadowDx(textSticker.getShadowDx());
                textItem.setShadowDy(textSticker.getShadowDy());
                textItem.setShadowRadius(textSticker.getShadowRadius());
                textItem.setUnderline(textSticker.underline ? 1 : 0);
                if (textSticker.strikeThrough) {
                    i2 = 1;
                }
                textItem.setStrikeThrough(i2);
                textItem.setLetterSpacing(textSticker.getLetterSpacing());
                textItem.setLineSpacing(textSticker.getLineSpacingExtra());
            }
            textItem.setBackgroundColor(stickerItem.getTextItem().getBackgroundColor());
            textItem.setStrokeColor(stickerItem.getTextItem().getStrokeColor());
            textItem.setShadowColor(stickerItem.getTextItem().getShadowColor());
            textItem.setShadowRadius(stickerItem.getTextItem().getShadowRadius());
            // Background image data is never saved. Path and size are always written as empty and
            // 0.
            textItem.setBackgroundPath("");
            textItem.setBackgroundWidth(0);
            textItem.setBackgroundHeight(0);
            textItem.setHidden(stickerItem.hidden ? 1 : 0);
            textItem.setLayerIndex(stickerItem.layerIndex);
            textItem.setStickerType(stickerItem.getStickerType());
            textItem.setTextSize(((TextSticker) stickerItem).getTextSize());
            textItem.setFontName(stickerItem.getTextItem().getFontName());
            textItem.setTextAlign(stickerItem.getTextItem().getTextAlign());
            textItem.setRotation(stickerItem.getRotation());
            textItem.setOpacity(Integer.valueOf((int) (stickerItem instanceof TextSticker ? ((TextSticker) stickerItem).getOpacity() : 100.0f)));
            textItem.setTransformData(stickerItem.getTransformData());
            return textItem;
        }
        ImageSticker imageSticker = new ImageSticker();
        imageSticker.setPosX(Float.valueOf(stickerItem.getPosition()[0]));
        imageSticker.setPosY(Float.valueOf(stickerItem.getPosition()[1]));
        imageSticker.setLocked(z);
        imageSticker.setLayerIndex(stickerItem.layerIndex);
        imageSticker.setHidden(stickerItem.hidden ? 1 : 0);
        imageSticker.setStickerType(stickerItem.getImageSticker().getStickerType());
        imageSticker.setRotation(stickerItem.getRotation());
        imageSticker.setWidth((int) stickerItem.getWidth());
        imageSticker.setHeight((int) stickerItem.getHeight());
        if (stickerItem instanceof ImageStickerItem) {
            imageSticker.setColor(((ImageStickerItem) stickerItem).getColor());
            // A non-empty image path takes precedence, and the base64 field is then cleared.
            // getImagePath() must not be null here.
            if (!stickerItem.getImageSticker().getImagePath().equals("")) {
                imageSticker.setImagePath(stickerItem.getImageSticker().getImagePath());
                imageSticker.setImageBase64("");
            } else {
                imageSticker.setImageBase64(stickerItem.getImageSticker().getImageBase64());
            }
        }
        imageSticker.setTransformData(stickerItem.getTransformData());
        return imageSticker;
    }

    public int percentRangeWidthPadded(float startPercent, float endPercent) {
        float width = ((float) canvasWidth2) * (endPercent - startPercent) / 100.0f;
        // Adds half of the span to its truncated value. Example: canvasWidth2 1000, range 10..25
        // gives a span of 150, and 150 + 75 = 225. A span of 12.5 gives 12 + 6.25, which truncates
        // to 18.
        return (int) (((float) ((int) width)) + (width / 2.0f));
    }

    public void setBackgroundAlpha(int i) {
        backgroundAlpha = i;
        // The alpha is always stored, but it is pushed to the view only while a background effect
        // is active.
        if (EditingActivity.stickerView.getEffect()) {
            EditingActivity.stickerView.setBackgroudEffectAlpha(backgroundAlpha);
            EditingActivity.stickerView.invalidate();
        }
    }

    public final void applyCanvasSize(String selectedSize) {
        // Waits for a layout pass so the views have their measured size before the aspect ratio is
        // applied.
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String str = EditingActivity.getCanvasSizeString(EditingActivity.this);
                // Expects a "w:h" string such as "1:1". Each side must parse as a float.
                String[] parts = str.split(":");

                AspectRatio ratio = new AspectRatio(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
                EditingActivity.this.canvasView.y(ratio);
                EditingActivity.this.canvasView.invalidate();
                EditingActivity.stickerView.invalidate();
                // Removes the listener after its first run, so the ratio is applied once per call.
                // Before API 16, only the older method name exists.
                if (Build.VERSION.SDK_INT < 16) {
                    EditingActivity.stickerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    EditingActivity.stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public int percentRangeWidth(float startPercent, float endPercent) {
        // Scales by canvasHeight2. Example: canvasHeight2 800, range 0..50 gives 400.
        return (int) (((float) canvasHeight2) * (endPercent - startPercent) / 100.0f);
    }

    public void setStickerAlpha(int i) {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            sticker.getTextItem().setOpacity(i);
            ((TextSticker) sticker).setOpacity(i);
        } else if (sticker instanceof ImageStickerItem) {
            ((ImageStickerItem) sticker).setOpacity(i);
        } else {
            // Neither a text nor an image sticker, so there is nothing to change and the view is
            // not redrawn.
            return;
        }
        stickerView.invalidate();
    }

    @Override
    public void i() {
    }

    // Shifts an angle given in the 0..720 range down by 360 degrees.
    public final float normalizeAngle(float f) {
        // Worked numbers: 450 gives 360 - (720 - 450) = 90, 300 gives -(360 - 300) = -60, and
        // exactly 360 gives 0. Inputs above 360 come out positive and inputs below it come out
        // negative.
        if (f > 360.0f) {
            return 360.0f - (720.0f - f);
        }
        return f < 360.0f ? 0.0f - (360.0f - f) : 0.0f;
    }

    public final void undoLastAction() {
        if (!(redoStack == null || redoStack.size() <= 0)) {
            // The TreeMap orders the restored items by layer index, so they are added back from
            // the lowest layer to the highest. If two items share a layer index, only the last one
            // read is kept.
            TreeMap<Integer, Object> treeMap = new TreeMap<>();
            Iterator it = redoStack.get(redoStack.size() - 1).getChangeJsonData().iterator();
            stickerView.M();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof TextItem) {
                    treeMap.put(Integer.valueOf(((TextItem) next).getLayerIndex()), (TextItem) next);
                } else {
                    treeMap.put(Integer.valueOf(((ImageSticker) next).getLayerIndex()), (ImageSticker) next);
                }
            }
            // Iterates over a copy of the keys, so the map can be read by key inside the loop.
            for (Integer intValue : new ArrayList<>(treeMap.keySet())) {
                Object obj = treeMap.get(Integer.valueOf(intValue.intValue()));
                if (obj instanceof ImageSticker) {
                    // A non-zero categoryId restores image stickers through addSticker. Otherwise
                    // they go through restoreStickerImage.
                    if (categoryId != 0) {
                        addSticker((ImageSticker) obj);
                    } else {
                        restoreStickerImage((ImageSticker) obj);
                    }
                } else {
                    addTextSticker((TextItem) obj);
                }
            }
            // The restored entry moves from redoStack to stickerDataList. With a null or empty
            // redoStack, nothing is restored and only refreshUi runs.
            stickerDataList.add(redoStack.get(redoStack.size() - 1));
            redoStack.remove(redoStack.get(redoStack.size() - 1));
        }

        refreshUi();
    }

    public String collapseLines(String originalText) {
        // Splits at every line break, together with the whitespace around it, so "a  \n  b" yields
        // ["a", "b"]. Only multi-line text goes through joinLines. A single line is returned
        // unchanged.
        String[] lines = originalText.split("\\s*\\r?\\n\\s*");
        if (lines.length > 1) {
            return joinLines(lines);
        }
        return originalText;
    }

    public void resetEffects() {
        currentDrawableName = "";
        backgroundEffectName = "";
        stickerView.setEffect(false);
        stickerView.invalidate();
    }

    public float percentToWidth(float percent) {
        // Scales by canvasHeight2. Example: 25 percent of 800 is 200.
        return ((float) canvasHeight2) * percent / 100.0f;
    }

    public void updateStickerRotation(boolean z) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            StickerItem currentSticker = (TextSticker) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                // Writes the seek bar value into the sticker's model before the view applies the
                // rotation.
                currentSticker.getTextItem().setRotation(rotationSeekBar.getProgress());
            }
        } else if (stickerView.getCurrentSticker() instanceof ImageStickerItem) {
            StickerItem currentSticker = (ImageStickerItem) stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.getImageSticker().setRotation(rotationSeekBar.getProgress());
            }
        }
        // Applies the change to the selected sticker and redraws.
        stickerView.f0(z);
        stickerView.invalidate();
    }

    public float percentToHeight(float percent) {
        // Scales by canvasWidth2. Example: 10 percent of 1000 is 100.
        return ((float) canvasWidth2) * percent / 100.0f;
    }

    public void setTextShadowRadius(int i) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.getTextItem().setShadowRadius(i);
                textSticker.setShadowRadius(i);
                stickerView.invalidate();
            }
        }
    }

    public final void hideSidePanel() {
        if (layerListContainer.getVisibility() == View.VISIBLE) {
            // Slides the panel left by its own right edge, so it ends fully off-screen.
            layerListContainer.animate().translationX(-layerListContainer.getRight()).setDuration(250L).setInterpolator(new AccelerateInterpolator()).start();
            // Hides the panel after 250 ms, matching the animation's duration, so it is not cut
            // off mid-slide.
            new Handler().postDelayed(() -> layerListContainer.setVisibility(View.GONE), 250L);
        }
    }
}

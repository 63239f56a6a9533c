/*
 * Runs a poster editor: a CanvasView whose StickerView draws a background (image or colour,
 * optional effect overlay, shape mask and opacity) under text and image stickers, plus the control
 * panels that edit the selected sticker. onCreate binds the views and sticker callbacks, then
 * loadIntentData picks one of three load paths: a template passed in the intent (cat_id), a user
 * frame, or a saved design from LogoDatabase. Each path ends in a chain of AsyncTasks and Glide
 * callbacks that set the background, add the layers and take the first undo snapshot. Edits reach
 * the current sticker through setters that update both the live sticker and its TextItem or
 * ImageSticker, and sticker events push snapshots onto stickerDataList for undo and redo. Saving
 * copies the view into cachedBitmap, writes it to the gallery on a worker thread, and when the
 * progress dialog closes stores the design and its layers in LogoDatabase before an interstitial
 * ad or the share screen.
 */
package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.activity.backgroundactivity.BGImageActivity;
import com.dorratra.eSportsDorraTra.activity.shareactivity.ShareImageActivity;
import com.dorratra.eSportsDorraTra.activity.stickeractivity.StickerImageActivity;
import com.dorratra.eSportsDorraTra.model.LogoCo;
import com.dorratra.eSportsDorraTra.model.StickerData;
import com.dorratra.eSportsDorraTra.model.Sticker_info;
import com.dorratra.eSportsDorraTra.model.Text_info;
import com.dorratra.eSportsDorraTra.model.UndoBackground;
import com.dorratra.eSportsDorraTra.view.CustomSeekBar;
import com.dorratra.eSportsDorraTra.view.FitEditText;
import com.dorratra.eSportsDorraTra.view.IconToolView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.button.MaterialButton;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.ActivityHelper;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.AspectRatio;
import unnamed.AutoRepeatTouchListener;
import unnamed.BackgroundOptions;
import unnamed.BitmapUtils;
import unnamed.ColorAdapter;
import unnamed.AdmobInterstitialAd;
import unnamed.FontAdapter;
import unnamed.FontListAdapter;
import unnamed.FontListener;
import unnamed.ImageSticker;
import unnamed.ImageStickerItem;
import unnamed.LayerItem;
import unnamed.LogoDatabase;
import unnamed.MaskAdapter;
import unnamed.NativeAdUtils;
import unnamed.OpacityTool;
import unnamed.PosterLayer;
import unnamed.RotateTool;
import unnamed.StickerItem;
import unnamed.StorageUtils;
import unnamed.TextItem;
import unnamed.TextSticker;
import unnamed.AppSettings;
import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;
import yuku.ambilwarna.AmbilWarnaDialog;

public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.OnAspectRatioChangedListener {
    public static Bitmap previewBitmap;
    /**
     * These statics point at the most recently created instance. onCreate overwrites them, so a
     * second EditingActivity replaces the first one's references, and the tasks' callbacks draw on
     * whichever view was assigned last.
     */
    public static StickerView stickerView;
    /**
     * Passed to ActivityHelper.saveThumbnail in saveLogo; set in onCreate.
     */
    public static EditingActivity instance;
    /**
     * Supplies the resources whose scaledDensity pixelsToSp divides by; set in onCreate together
     * with instance.
     */
    public static Activity activity;
    public LinearLayout layControlEditMenu;
    /**
     * Result of the last gallery write. exportImage sets it on its worker thread, and saveLogo,
     * which runs when the progress dialog closes, stores the design only when it is true and
     * otherwise shows the memory error dialog.
     */
    public boolean isSaved;
    public ImageView copyIcon;
    public ImageView shadowMinusButton;
    public ImageView alignIcon;
    /**
     * Screen height in pixels, read from the display metrics in onCreate; saveLogo divides it by 3
     * for the thumbnail height.
     */
    public float canvasHeight;
    public ImageView flipIcon;
    public IconToolView itemTextTool;
    /**
     * Screen width in pixels from onCreate. saveLogo divides it by 3 for the thumbnail width, and
     * addTextSticker divides stickerViewWidth by it for the text scale factor.
     */
    public float canvasWidth;
    public SeekBar opacitySeekBar;
    public ImageView imgEdit;
    public ImageView imgColor;
    public ImageView imgZoom;
    public ImageView imgRotate;
    public ImageView imgOpacity;
    /**
     * Replaced each time a delayed action is posted (the two save buttons and LoadLayersTask's
     * first snapshot); the field only keeps the most recent Handler.
     */
    public Handler handler;
    public RelativeLayout colorLayout;
    public ConstraintLayout bottomPanel;
    public ImageView clockwiseStickerButton;
    public ImageView downStickerButton;
    /**
     * Copy of the sticker view made on the main thread by saveWithDialog and read by exportImage
     * on its worker thread; releaseResources recycles it and sets it to null.
     */
    public Bitmap cachedBitmap;
    public FrameLayout editPanel;
    public CanvasView canvasView;
    public ImageView btnRotate;
    /**
     * Source of the background image: the "profile" intent extra, a stored design's value, or
     * "Temp_Path" after the user picks an image. saveLogo stores it with the design, and
     * loadBackgroundUri hands it to Glide.
     */
    public String backgroundUri;
    public ImageView imgToolbarRedo;
    /**
     * Display density from onCreate, passed as the scale argument of every restoreSticker call.
     */
    public float bgScale;
    public ImageView imgLayers;
    public ImageView upStickerButton;
    public ImageView textIcon;
    public ImageView bgIcon;
    public TextView bgTabLabel;
    public ImageView effectIcon;
    public ImageView anticlockwiseStickerButton;
    public ImageView deleteButton;
    public ImageView lockButton;
    public TextView textSizeLabel;
    public LinearLayout imagePanel;
    public ImageView imgLayout;
    public ImageView shadowDownButton;
    public TextView opacityLabel;
    public LinearLayout layFontsControl;
    public String logoName = "";
    /**
     * Path of the background image file. loadBitmapAndApply loads it only when the file exists,
     * saveLogo overwrites it with the saved copy's path, and pushUndoSnapshot records it in each
     * snapshot.
     */
    public String imagePath = "";
    public String bgTexture = "";
    /**
     * Name of a BackgroundOptions.ShapeType constant. LoadLayersTask turns it back into the enum
     * with valueOf, so any value stored with a design has to match a constant name exactly.
     */
    public String bgShape = "SQUARE";
    public Animation fadeAnimation;
    public ImageView imgSize, imgFontSpacing;
    public ImageView imgRotationControl, imgFontAlign;
    public ImageView shadowUpButton;
    public ImageView imgColorControl;
    public ImageView addStickerColorButton;
    public ImageView removeStickerColorButton;
    public ImageView imgFontOpacity;
    public String currentText = "";
    public ImageView shadowLeftButton, shadowRightButton;
    public ImageView expandButton, shadowPlusButton, imgAlignLeft;
    /**
     * Snapshots taken off stickerDataList by undo, newest last. redo takes the last entry,
     * rebuilds the canvas from it and appends it back onto stickerDataList.
     */
    public ArrayList<StickerData> redoStack = new ArrayList<>();
    public ImageView imgAlignCenter, imgAlignRight, imgAlignJustify;
    public LineColorPicker stickerColorPicker;
    public RelativeLayout collapsedMenu;
    public ConstraintLayout mainLayout;
    public IconToolView itemShapeTool, itemEffectTool;
    public SeekBar rotationSeekBar, shadowSeekBar;
    public CustomSeekBar curveSeekBar;
    public TextView curveValueText;
    /**
     * The palette of the text, sticker, stroke and shadow colour rows.
     */
    public String[] colorHexes = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107",
            "#FF9800", "#FF5722", "#795548", "#9E9E9E"};
    /**
     * Static counter that gives each item of every snapshot a rising order number. undo sorts by
     * these numbers to restore the stacking, so only their relative order within one snapshot
     * matters, not their size.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    public boolean isEditing;
    public IconToolView firstIconTool;
    public ImageView zoomPlusStickerButton;
    public IconToolView secondIconTool;
    public ConstraintLayout controlsLayout;
    public ImageView gridIcon;
    public SeekBar seekBarEffectOpacity;
    public RecyclerView overlayRecycler;
    public FontAdapter overlayAdapter;
    public Toolbar toolbar;
    public SeekBar lineSpacingSeekBar;
    public ImageView undoButton;
    public ImageView redoButton;
    public SeekBar letterSpacingSeekBar;
    public SeekBar scaleSeekBar;
    public ImageView btnRotationAnticlock;
    public ImageView btnRotationClock;
    /**
     * Uri of the last saved image, set by saveBitmapToGallery on both storage paths and sent to
     * the share screen as the "uri" extra.
     */
    public Uri imageUri;
    public ImageView btnOpacityPlus;
    public ImageView btnOpacityMinus;
    public BitmapFactory.Options decodeOptions;
    public ImageView btnZoomMinus;
    public ImageView btnZoomPlus;
    public ImageView btnAlignCenter;
    /**
     * Canvas ratio written "width:height", for example "1:1". applyCanvasSize splits it on ':' and
     * parses both parts as floats, and saveLogo stores it with the design.
     */
    public String canvasRatio;
    public ImageView btnAlignLeft;
    public ImageView btnAlignRight;
    public ImageView btnBoldFont;
    public ImageView btnItalicFont;
    public ImageView underlineButton;
    public ImageView btnDown;
    public ImageView btnCapitalFont;
    public ImageView btnEdit;
    public ImageView btnLeft;
    public ImageView btnRight;
    public ImageView btnUp;
    public ImageView btnDuplicateText;
    public InterstitialAd interstitialAd;
    public String projectName = "";
    /**
     * Undo history, oldest first. The first entry is the state right after loading, so undo needs
     * at least two entries; each SnapshotTask appends one entry.
     */
    public ArrayList<StickerData> stickerDataList = new ArrayList<>();
    public List<LayerItem> layerList = new ArrayList<>();
    /**
     * Alpha of the effect overlay, 0 to 255. seekBarEffectOpacity edits it, setBackgroundAlpha
     * applies it only while an effect is active, and applyBackgroundEffect applies it when an
     * effect is set.
     */
    public int backgroundAlpha = 255;
    /**
     * Replaced by applyBackground with a copy scaled to stickerViewWidth x stickerViewHeight. That
     * copy is what the sticker view draws. It is replaced each time an image load completes, and it
     * must be non-null before LoadLayersTask.onPostExecute scales it.
     */
    public static Bitmap backgroundBitmap;
    /**
     * Static container of the layer list fragment. onBackPressed and hideSidePanel close it before
     * anything else, and the layers button in onClick slides it in and out.
     */
    public static FrameLayout layerListContainer;
    public FontListAdapter fontAdapter;
    public LinearLayout customFontLayout;
    public ImageView leftStickerButton;
    public RecyclerView fontRecycler;
    public ImageView rightStickerButton;
    public ProgressDialog progressDialog;
    public ImageView duplicateStickerButton;
    /**
     * Id of the design whose layers LoadLayersTask reads from the database; for a template it is
     * parsed from the first template entry's post id.
     */
    public int logoId;
    public ImageView zoomMinusStickerButton;
    /**
     * Non-zero when the editor was opened with a template from the intent. undo, redo,
     * LoadTemplateTask and LoadLayersTask branch on it to pick how stickers are rebuilt.
     */
    public int categoryId;
    public SeekBar stickerOpacitySeekBar;
    public ImageView plusOpacityButton;
    public ConstraintLayout arrangePanel;
    public ImageView minusOpacityButton;
    public ImageView copyButton;
    public SeekBar backgroundOpacitySeekBar;
    public RecyclerView maskRecycler;
    public TextView colorHex;
    public MaskAdapter adapter;
    public RelativeLayout contentLayout;
    public ConstraintLayout rootLayout;
    public ImageView imgDeleteTool;
    public String extraInfo;
    public ImageView imgResetCanvas;
    /**
     * Optional export size "width:height" from the user-frame intent; when it is set, exportImage
     * scales cachedBitmap to that size instead of keeping the view's size.
     */
    public String saveSize;
    public ArrayList<Text_info> textInfoList = new ArrayList<>(); //array of text
    public ArrayList<Sticker_info> stickerInfoList = new ArrayList<>(); //array of stickers
    public String tempType = "";
    /**
     * Background colour as a string Color.parseColor accepts, or "" for an image background. An
     * empty value sends LoadTemplateTask, LoadNonCreatedTask and LoadLayersTask down their image
     * paths, and saveLogo stores the value with the design.
     */
    public String hexColor = "";
    /**
     * Measured width of the sticker view, 0 until LoadLayersTask or LoadNonCreatedTask copies it
     * from the view. The percent helpers and applyBackground scale by it, so they give 0 or fail
     * before it is set.
     */
    public int stickerViewWidth = 0;
    public int stickerViewHeight = 0;
    /**
     * Saved designs of type USER, read in loadIntentData when Temp_Type is MY_TEMP;
     * LoadTemplateTask picks one by its position.
     */
    public List<LayerItem> effectList = new ArrayList<>();
    /**
     * Background alpha in the range 0 to 255, so the default is fully opaque. initMaskPicker
     * copies it into backgroundOpacitySeekBar, and applyBackground passes it to the sticker view.
     * It is passed to OpacityTool.setOpacity during onCreate.
     */
    public int bgOpacity = 255;
    public ImageView redoIcon;
    public ImageView recentlyCollapse;
    public ImageView lockToggle;
    public RecyclerView fontList;
    public ColorAdapter colorAdapter;
    public ImageView flipButton;
    public ImageView zoomButton;
    public ImageView collapseButton;
    public Animation slideAnimation;
    public ImageView stickyIcon;
    public String fontPath = "";
    /**
     * Set through updateSelectedItem by the sticker callbacks i and j; the mask results in
     * onActivityResult and applyStickerImage work on it.
     */
    public StickerItem selectedSticker = null;
    public static Bitmap backgroundEffectBitmap;
    public HorizontalScrollView hsvText;
    public ImageView opacityButton;
    public ConstraintLayout effectPanel;
    public ImageView rotateButton;
    public RelativeLayout bannerLayout;
    public PosterLayer layerListFragment;
    public ConstraintLayout bottomPanel2;
    public ImageView closeButton;
    public float bgOffset;
    public ImageView panelIconC;
    public ConstraintLayout mainLayoutConst;
    public ImageView backButton2;
    public AdmobInterstitialAd admobInterstitialAd;
    public ImageView alignLeftButton;
    /**
     * Last progress of a scale bar, stored by applyScale; getScaleLimit returns it so the next bar
     * change can be compared with it to choose zoom in or out.
     */
    public float currentTextSize;
    public ImageView alignButton2;
    public LinearLayout bottomBar;
    public ImageView backgroundColorIcon;
    /**
     * Drawable name of the overlay effect, or "" for none. saveLogo stores it, and the load tasks
     * resolve it again with getIdentifier.
     */
    public String backgroundEffectName = "";
    /**
     * Keeps its value when a selected text's case mode is neither 1 nor 2.
     */
    public boolean capitalEnabled = false;
    /**
     * Stored as a string with each saved design and parsed back with Integer.parseInt by
     * LoadTemplateTask.
     */
    public int defaultOpacity = 90;
    public String currentDrawableName = "";
    public float initialX;
    public SeekBar seekBarTextStroke;
    public SeekBar seekBarShadow;
    public SeekBar stickerRotationSeek;
    public String templateName;
    /**
     * Grid toggle state; the grid button in onClick flips it and swaps the icon to match.
     */
    public boolean gridEnabled = false;
    /**
     * The underline, bold and italic flags mirror the selected text's style. The j callback
     * refreshes them on selection, and the toolbar buttons flip them before applying.
     */
    public boolean underlineEnabled = false;
    public boolean boldEnabled = false;
    public boolean italicEnabled = false;
    public IconToolView itemSaveTool, itemArtTool, itemBackgroundTool;
    public ImageView imgLock, imgBgTool;
    public ImageView imgToolbarUndo, btnLayerDelete, btnLayerDuplicate;
    public Uri maskUri;
    public TextView fontsRotationLabel;
    public LinearLayout layControlColorMenu;
    public TextView txtFontsCurveControl;
    public LinearLayout layControlZoomMenu;
    public ImageView textControlIcon;
    public LinearLayout layControlRotateMenu;
    public LinearLayout layControlOpacityMenu;
    public boolean isProcessing;
    public ImageView imgColorStrokeControl;
    public HorizontalScrollView hsvSticker;
    public ImageView imgFontControl;
    public ImageView imgShadowControl;
    /**
     * Layers of the design being loaded, keyed by their order. LoadLayersTask.doInBackground fills
     * it and its onPostExecute adds the layers in ascending key order.
     */
    public HashMap<Integer, Object> itemsByIndex;
    public ImageView imgFontCurveControl;
    public ImageView imgCancel;
    public TextView controlEditLabel;
    public TextView controlColorLabel;
    public TextView colorsZoomLabel;
    public TextView colorsRotateLabel;
    public TextView colorsOpacityLabel;
    public LinearLayout textEditControlLinea;
    public LinearLayout textAlignmentControlLinea;
    public LinearLayout textColorControlLinea;
    public LinearLayout textShadowControlLinea;
    public LinearLayout textSpaceControlLinea;
    public ImageView undoIcon;
    public LinearLayout stickerEditControlLinea;
    public RelativeLayout textFontControlRelative;
    public ConstraintLayout textStrokeControlCons;
    public ConstraintLayout textCurveControlCons;
    public ConstraintLayout textOpacityControlCons;
    public ConstraintLayout textZoomControlCons;
    public ConstraintLayout textRotationControlCons;
    public ConstraintLayout stickerRotationControlCons;
    public ConstraintLayout stickerZoomControlCons;
    public ConstraintLayout stickerOpacityControlCons;
    public TextView btnSave;
    public ConstraintLayout stickerColorControlCons;
    public ImageView btnBack;
    public ImageView bgTabIcon;
    public LinearLayout layControlsControl;
    public LinearLayout layColorsControl;
    public LinearLayout layColorsStrokeControl;
    public TextView colorsControlLabel;
    public LinearLayout layFontsCurveControl;
    public TextView colorsStrokeControlLabel;
    public LinearLayout layFontsAlign;
    public TextView txtFontsControl;
    public LinearLayout layFontsSpacing;
    public TextView txtFontsAlign;
    public LinearLayout layFontsOpacity;
    public TextView txtFontsSpacing;
    public LinearLayout layShadowControl;
    public TextView txtFontsOpacity;
    public LinearLayout layFontsSize;
    public TextView shadowControlLabel;
    public LinearLayout layRotation;
    public TextView fontsSizeLabel;
    public ImageView btnClose;
    public TextView txtTextControls;
    /**
     * Starting values for every new instance.
     */
    public int expectedItemCount = 0;
    public String currentTag = "";
    public LinearLayout layControlSticker, layControlEdittext;
    public String logoTitle = "";
    public int projectId;
    public String tagline = "";
    /**
     * Checked together with expectedItemCount at the end of LoadLayersTask before the progress
     * dialog is dismissed again.
     */
    public boolean dismissWhenLoaded = true;
    public ImageView layerUpButton;

    // An empty current text means a new text sticker is added, otherwise the selected one is edited.
    private void onTextDialogDone(String currentText, FitEditText text, Dialog dialog, View view) {
        // currentText is the text the dialog was opened with: editSelectedText passes the selected
        // sticker's text, and the Text tool passes "". An edit whose text trims to empty is
        // ignored, so an existing sticker is never emptied.
        if (!currentText.equals("")) {
            if (text.getText().toString().trim().length() > 0) {
                // The cast is not checked here; editSelectedText only opens the dialog with
                // non-empty text for a TextSticker.
                TextSticker currentSticker = (TextSticker) stickerView.getCurrentSticker();
                currentSticker.setText(text.getText().toString());
                // fitTextAndBackground comes after setText so the fit is worked out for the new
                // text.
                currentSticker.fitTextAndBackground();
                stickerView.updateSticker(currentSticker);
                stickerView.invalidate();
            }
        } else if (stickerView.getStickers() != null && stickerView.getStickers().size() > 0) {
            // Unlike the edit branch, the text is not trimmed here, so input made only of spaces
            // still adds a sticker.
            if (!text.getText().toString().equals("")) {
                StickerItem lastSticker = stickerView.getStickers().get(stickerView.getStickers().size() - 1);
                TextItem textItem = new TextItem();
                textItem.setText(text.getText().toString());
                textItem.setTextColor(Color.BLACK);
                textItem.setId(lastSticker.getId() + 1);
                textItem.setTextSize(40.0F);
                textItem.setFontName("Poppins-Regular.ttf");
                // Alignment code 2 maps to ALIGN_CENTER below; 1 is ALIGN_NORMAL and 3
                // ALIGN_OPPOSITE, the same coding alignText and calculateTextSize use.
                textItem.setAlignment(2);
                textItem.setScale(1.0F);
                textItem.setOpacity(255);
                textItem.setRotation(0.0F);
                textItem.setLineSpacingExtra(0.0F);
                textItem.setLineSpacing(1.0F);
                TextSticker textSticker = new TextSticker(getApplicationContext());
                textSticker.setText(textItem.getText());
                textSticker.setTypeface(loadTypeface(textItem.getFontName()));
                textSticker.setTextColor(textItem.getTextColor());
                textSticker.setTextSizeSp(textItem.getTextSize());
                // The maximum size is set to the same 40 as the starting size, so the sticker
                // begins at the top of its allowed size.
                textSticker.setMaxTextSize(textItem.getTextSize());
                textSticker.setLineSpacingExtra(textItem.getLineSpacingExtra());
                textSticker.setLineSpacingMultiplier(textItem.getLineSpacing());
                textSticker.setAlpha(textItem.getOpacity());
                if (textItem.getAlignment() == 2) {
                    textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
                } else if (textItem.getAlignment() == 1) {
                    textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                } else if (textItem.getAlignment() == 3) {
                    textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                }
                textSticker.fitTextAndBackground();
                // The TextItem is attached after the fit. Later setters such as setTextColor write
                // into this same item, and toSaveDataWithLock reads it back when saving or
                // snapshotting.
                textSticker.setTextItem(textItem);
                stickerView.addSticker(textSticker);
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
            textItem.setLineSpacing(1.0F);
            TextSticker textSticker = new TextSticker(getApplicationContext());
            textSticker.setText(textItem.getText());
            textSticker.setId(0);
            textSticker.setTypeface(loadTypeface(textItem.getFontName()));
            textSticker.setLineSpacingExtra(textItem.getLineSpacingExtra());
            textSticker.setLineSpacingMultiplier(textItem.getLineSpacing());
            textSticker.setTextColor(textItem.getTextColor());
            textSticker.setTextSizeSp(textItem.getTextSize());
            textSticker.setMaxTextSize(textItem.getTextSize());
            textSticker.setAlpha(textItem.getOpacity());
            if (textItem.getAlignment() == 2) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            } else if (textItem.getAlignment() == 1) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            } else if (textItem.getAlignment() == 3) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            }
            textSticker.fitTextAndBackground();
            textSticker.setTextItem(textItem);
            stickerView.addSticker(textSticker);
        }
        // The slide animation plays only when the edit panel is hidden, so adding several texts in
        // a row animates it once.
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(slideAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }

    // Writes the edited image as PNG (transparent background) or JPG (white background).
    private void exportImage(boolean transparent, ProgressDialog dialog) {
        try {
            // The name is built from the current time in milliseconds, so repeated saves get
            // different file names.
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
            // Without saveSize the export keeps cachedBitmap's size. The copy is painted with a
            // fill first, so a JPG gets white behind transparent pixels while a PNG keeps them
            // transparent.
            if (TextUtils.isEmpty(saveSize)) {
                bitmap = Bitmap.createBitmap(cachedBitmap.getWidth(), cachedBitmap.getHeight(), cachedBitmap.getConfig());
                Canvas canvas = new Canvas(bitmap);
                if (transparent) {
                    canvas.drawColor(Color.TRANSPARENT);
                } else {
                    canvas.drawColor(Color.WHITE);
                }
                canvas.drawBitmap(cachedBitmap, 0.0F, 0.0F, null);
            } else {
                // saveSize has the form "width:height"
                String[] size = saveSize.split(":");
                // Example: saveSize "1080:1920" gives a 1080 x 1920 copy, scaled without
                // filtering. The background fill of the other branch is not applied here.
                bitmap = Bitmap.createScaledBitmap(cachedBitmap, Integer.parseInt(size[0]), Integer.parseInt(size[1]), false);
            }
            try {
                // saveBitmapToGallery also sets imageUri, which openShareScreen later passes to
                // the share screen.
                isSaved = saveBitmapToGallery(bitmap, fileName);
            } catch (IOException e) {
                isSaved = false;
                e.printStackTrace();
            }
            // Runs on the worker thread started by saveWithDialog. Dismissing the dialog fires the
            // dismiss listener saveWithDialog attached, which runs saveLogo.
            Thread.sleep(2000L);
            dialog.dismiss();
            if (!isSaved) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static setters like this store the value and return it; LoadTemplateTask calls them from its
     * doInBackground.
     */
    public static String setBgShape(EditingActivity activity, String bgShape) {
        activity.bgShape = bgShape;
        return bgShape;
    }

    /**
     * Lets the tasks start a background load with the given mode; the mode decides how
     * applyBackground uses the bitmap.
     */
    public static void callLoadBackgroundUri(EditingActivity activity, String name, String mode) {
        activity.loadBackgroundUri(name, mode);
    }

    /**
     * Glide's clearDiskCache has to run off the main thread, so releaseResources calls this from a
     * new thread.
     */
    private void clearImageCache() {
        try {
            Glide.get(this).clearDiskCache();
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismiss listener of the save progress dialog. After a successful export it copies the
     * sticker view again for a one-third-size thumbnail, saves the background image, inserts a
     * USER LayerItem and then every sticker through saveStickersToDatabase, and finally shows an
     * ad or the share screen. After a failed export it only shows the memory error dialog and
     * stays in the editor.
     */
    private void saveLogo(DialogInterface dialogInterface) {
        if (isSaved) {
            stickerView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(stickerView.getDrawingCache());
            stickerView.setDrawingCacheEnabled(false);
            LogoDatabase database = null;
            try {
                // A null backgroundUri throws here. The exception is caught below, nothing is
                // stored, and showAdThenExit still runs.
                if (backgroundUri.equals("")) {
                    imagePath = ActivityHelper.saveBackgroundImage(this, backgroundBitmap);
                }
                imagePath = ActivityHelper.saveBackgroundImage(this, backgroundBitmap);
                String thumbnailPath = ActivityHelper.saveThumbnail(instance,
                        BitmapUtils.resizeBitmap(bitmap, (int) canvasWidth / 3, (int) canvasHeight / 3));
                // Nothing is written to the database when the thumbnail could not be saved; the ad
                // or share screen still follows.
                if (thumbnailPath != null) {
                    LayerItem layer = new LayerItem();
                    layer.setThumbnailPath(thumbnailPath);
                    layer.setName(logoName);
                    layer.setTitle(logoName);
                    // LayerItem fields carry editor state under other names: fontName holds
                    // backgroundUri and fontNameBackup the canvas ratio. LoadTemplateTask reads
                    // them back into the same fields.
                    layer.setFontName(backgroundUri);
                    layer.setFontNameBackup(canvasRatio);
                    // Stored as a string; LoadTemplateTask parses it with Integer.parseInt, so it
                    // must stay numeric.
                    layer.setDefaultOpacity(String.valueOf(defaultOpacity));
                    layer.setType("USER");
                    layer.setImagePath(imagePath);
                    layer.setTitle("");
                    layer.setBgColor(hexColor);
                    layer.setBackgroundEffect(backgroundEffectName);
                    layer.setBackgroundAlpha(backgroundAlpha);
                    layer.setShadowLevel(0);
                    layer.setBgOpacity(bgOpacity);
                    layer.setBgShape(stickerView.getBgShape());
                    database = LogoDatabase.getInstance(getApplicationContext());
                    // insertLogo's return value is the key that saveStickersToDatabase writes into
                    // every text and sticker row as the template id.
                    saveStickersToDatabase(database.insertLogo(layer), database);
                }
            } catch (Exception e) {
                Log.i("testing", "Exception " + e.getMessage());
                e.printStackTrace();
            } catch (Throwable ignored) {
                // any other failure is swallowed as well
            } finally {
                // The database is closed whether the inserts succeeded or not, since this runs in
                // finally.
                if (database != null) {
                    database.close();
                }
            }
            showAdThenExit();
            return;
        }
        // Reached when exportImage reported a failed save; the dialog only closes itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme);
        builder.setMessage(ActivityHelper.getStyledText(this, Typeface.DEFAULT, R.string.memoryerror));
        builder.setPositiveButton(ActivityHelper.getStyledText(this, Typeface.DEFAULT, R.string.ok),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Lets the sticker listener hide the edit panel from its callback.
     */
    public static void callHideEditPanel(EditingActivity activity) {
        activity.hideEditPanel();
    }

    /**
     * Stores the flag and returns it, so the j callback can set both style flags from the selected
     * text.
     */
    public static boolean setBoldEnabled(EditingActivity activity, boolean boldEnabled) {
        activity.boldEnabled = boldEnabled;
        return boldEnabled;
    }

    /**
     * layerListFragment is created by showLayerListFragment in onCreate, so this is only valid
     * once onCreate has reached that call.
     */
    public static void callRefreshLayerList(EditingActivity activity) {
        activity.layerListFragment.refreshLayers();
    }

    /**
     * -1 is the "no tint" value: setStickerColorFilter clears the drawable's filter for it instead
     * of tinting.
     */
    private void onResetColorClick(View view) {
        setStickerColorFilter(-1);
    }

    /**
     * Handler for the "Without BG" button of showSaveDialog.
     */
    private void dismissAndSaveTransparent(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface alertDialog, int which) {
        alertDialog.dismiss();
        this.handler = new Handler();
        // saveWithDialog(true) runs 500 ms after the dialog closes, on the looper of the calling
        // thread. Each call replaces handler, but a run posted earlier still fires.
        this.handler.postDelayed(() -> saveWithDialog(true), 500L);
    }

    public static boolean setItalicEnabled(EditingActivity activity, boolean italicEnabled) {
        activity.italicEnabled = italicEnabled;
        return italicEnabled;
    }

    /**
     * AutoRepeatTouchListener calls this repeatedly while the button is held; the shadow moves by
     * 1 on each call only while the view reports pressed.
     */
    private void onLeftArrowTouch(View view) {
        if (view.isPressed()) {
            moveTextShadow(1);
        }
    }

    /**
     * Handler for the "With BG" button of showSaveDialog.
     */
    private void dismissAndSaveWithBackground(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface alertDialog, int which) {
        alertDialog.dismiss();
        this.handler = new Handler();
        // Same 500 ms delay as dismissAndSaveTransparent, here for saveWithDialog(false).
        this.handler.postDelayed(() -> saveWithDialog(false), 500L);
    }

    /**
     * Gives the sticker listener the slide-in animation used when the edit panel opens.
     */
    public static Animation getPanelAnimation(EditingActivity activity) {
        return activity.slideAnimation;
    }

    public static void callUpdateUndoRedoButtons(EditingActivity activity) {
        activity.updateUndoRedoButtons();
    }

    /**
     * Same as onLeftArrowTouch with direction 0, which moves the shadow right by 1.
     */
    private void onRightArrowTouch(View view) {
        if (view.isPressed()) {
            moveTextShadow(0);
        }
    }

    /**
     * Runs whenever the save sheet is dismissed, by a button or by cancelling, and turns the
     * sticker border back on.
     */
    private void onDialogCancel(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface alertDialog) {
        enableStickers();
    }

    /**
     * Turns a curve angle into a curve bar position, the reverse of normalizeAngle: -90 becomes
     * 270, 0 becomes 360 and 90 becomes 450.
     */
    public final float offsetAngle(float angle) {
        return angle + 360.0F;
    }

    /**
     * Shows the border only when there is at least one sticker; stickerView must have been set in
     * onCreate.
     */
    public void refreshIfHasStickers() {
        if (stickerView != null && stickerView.getStickers().size() > 0) {
            enableStickers();
        }
    }

    /**
     * Used by the "created" mode of applyBackground. The bitmap is kept unscaled for now;
     * LoadLayersTask.onPostExecute scales it to the sticker view size once the layers load.
     */
    public final void showBitmapPreview(Bitmap bmp, String name) {
        // backgroundBitmap is replaced at once, but applyBackground runs only 2 seconds later. The
        // invalidate below redraws in between.
        backgroundBitmap = bmp;
        new Handler().postDelayed(() -> applyBackground(name), 2000L);
        stickerView.invalidate();
    }

    /**
     * Each of the four highlight methods gives one icon and one label the accent colour, sets the
     * rest to white and leaves one panel visible; stickerZoomControlCons is hidden by all four.
     * This one pairs imgColor, controlColorLabel and stickerColorControlCons.
     */
    public final void highlightColorTab() {
        imgEdit.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColor.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgZoom.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgRotate.setColorFilter(ContextCompat.getColor(this, R.color.white));
        controlEditLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        controlColorLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        colorsZoomLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsRotateLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsOpacityLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        stickerEditControlLinea.setVisibility(View.GONE);
        stickerRotationControlCons.setVisibility(View.GONE);
        stickerZoomControlCons.setVisibility(View.GONE);
        stickerOpacityControlCons.setVisibility(View.GONE);
        stickerColorControlCons.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a template sticker whose size and position are percentages of the sticker view.
     * percentRangeHeight scales by stickerViewWidth and percentRangeWidth by stickerViewHeight, so
     * the width comes from the view width and the height from the view height. Example: view 1000
     * x 800, width 20 and height 50 give 200 x 400 px. LoadLayersTask sets the view size before
     * calling this.
     */
    public void addImageSticker(ImageSticker imgSticker) {
        Bitmap bmp = BitmapFactory.decodeFile(imgSticker.getPath(), new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        float start = 0.0F;
        int width = percentRangeHeight(start, imgSticker.getWidth());
        int height = percentRangeWidth(start, imgSticker.getHeight());
        ImageStickerItem imageStickerItem = new ImageStickerItem(drawable, width, height);
        imageStickerItem.setId(imgSticker.getId());
        imageStickerItem.setImageSticker(imgSticker);
        imageStickerItem.locked = imgSticker.getLocked() != 2 && imgSticker.getLocked() != 0;
        // Colour -1 means no tint; any other colour tints with SRC_IN, which keeps the image's
        // alpha shape. mutate() keeps the filter from reaching other drawables that share the same
        // state.
        if (imgSticker.getColor() == -1) {
            imageStickerItem.getDrawable().mutate().clearColorFilter();
        } else {
            imageStickerItem.getDrawable().mutate().setColorFilter(imgSticker.getColor(), PorterDuff.Mode.SRC_IN);
        }
        // percentToWidth scales y by the view height and percentToHeight scales x by the view
        // width. Example: view 1000 x 800, x 10 and y 25 give left 100 and top 200.
        float imgTopPosition = percentToWidth(imgSticker.getY());
        float imgLeftPosition = percentToHeight(imgSticker.getX());
        // The left position is passed before the top one, the same X-then-Y order the restore
        // methods use.
        stickerView.restoreSticker(imageStickerItem, imgSticker.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), imgLeftPosition, imgTopPosition, bgScale, imgSticker.getRotation(), false);
        // The restored sticker is left unselected, so loading many layers does not leave the last
        // one selected.
        stickerView.clearCurrentSticker();
    }

    /**
     * Pairs imgEdit, controlEditLabel and stickerEditControlLinea.
     */
    public final void highlightEditTab() {
        imgEdit.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgColor.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgZoom.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgRotate.setColorFilter(ContextCompat.getColor(this, R.color.white));
        controlEditLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        controlColorLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsZoomLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsRotateLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsOpacityLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        stickerEditControlLinea.setVisibility(View.VISIBLE);
        stickerRotationControlCons.setVisibility(View.GONE);
        stickerZoomControlCons.setVisibility(View.GONE);
        stickerOpacityControlCons.setVisibility(View.GONE);
        stickerColorControlCons.setVisibility(View.GONE);
    }

    /**
     * Adds the sticker picked in StickerImageActivity (result code 9092) through
     * StickerView.addSticker, which chooses its placement, rather than restoreSticker.
     */
    public final void addNewSticker(String category, String path, Bitmap bitmap) {
        ImageSticker imgSticker = new ImageSticker();
        imgSticker.setPath(path);
        imgSticker.setColor(-1);
        int stickerId;
        if (stickerView.getStickers().size() > 0) {
            // Ids follow the last sticker: one more than its id, or 0 on an empty view. layerIndex
            // is set to the same value.
            stickerId = stickerView.getStickers().get(stickerView.getStickers().size() - 1).getId() + 1;
        } else {
            stickerId = 0;
        }
        imgSticker.setId(stickerId);
        // The file is decoded with default options, at its full size.
        Bitmap stickerBitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), stickerBitmap);
        StickerItem imageStickerItem = new ImageStickerItem(drawable);
        imageStickerItem.setId(stickerId);
        imageStickerItem.layerIndex = stickerId;
        imageStickerItem.setImageSticker(imgSticker);
        stickerView.addSticker(imageStickerItem, stickerId);
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(slideAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs imgOpacity, colorsOpacityLabel and stickerOpacityControlCons.
     */
    public final void highlightOpacityTab() {
        imgEdit.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColor.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgOpacity.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgZoom.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgRotate.setColorFilter(ContextCompat.getColor(this, R.color.white));
        controlEditLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        controlColorLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsOpacityLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        colorsZoomLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsRotateLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        stickerEditControlLinea.setVisibility(View.GONE);
        stickerRotationControlCons.setVisibility(View.GONE);
        stickerZoomControlCons.setVisibility(View.GONE);
        stickerOpacityControlCons.setVisibility(View.VISIBLE);
        stickerColorControlCons.setVisibility(View.GONE);
    }

    /**
     * Used by LoadLayersTask for saved designs. Unlike addImageSticker, x, y, width and height are
     * already pixels and are passed on unchanged, and the drawable comes from the filtered path.
     */
    public void restoreSticker(ImageSticker image) {
        Bitmap bmp = BitmapFactory.decodeFile(image.getFilteredPath(), new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        int width = (int) image.getWidth();
        int height = (int) image.getHeight();
        ImageStickerItem imageStickerItem = new ImageStickerItem(drawable, width, height);
        imageStickerItem.setImageSticker(image);
        // Here any lock value other than 0 locks the sticker.
        imageStickerItem.locked = image.getLocked() != 0;
        if (image.getColor() == -1) {
            imageStickerItem.getDrawable().mutate().clearColorFilter();
        } else {
            imageStickerItem.getDrawable().mutate().setColorFilter(image.getColor(), PorterDuff.Mode.SRC_IN);
        }
        stickerView.restoreSticker(imageStickerItem, image.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), image.getX(), image.getY(), bgScale, image.getRotation(),
                false);
        stickerView.clearCurrentSticker();
    }

    /**
     * Pairs imgRotate, colorsRotateLabel and stickerRotationControlCons.
     */
    public final void highlightRotateTab() {
        imgEdit.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColor.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgZoom.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgRotate.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        controlEditLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        controlColorLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsOpacityLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsZoomLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsRotateLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        stickerEditControlLinea.setVisibility(View.GONE);
        stickerRotationControlCons.setVisibility(View.VISIBLE);
        stickerZoomControlCons.setVisibility(View.GONE);
        stickerOpacityControlCons.setVisibility(View.GONE);
        stickerColorControlCons.setVisibility(View.GONE);
    }

    // Replaces the sticker with the same id, preferring the filtered image when there is one.
    public void restoreStickerImage(ImageSticker image) {
        // Removing by id first means an existing sticker with that id is replaced rather than
        // duplicated.
        stickerView.removeStickerById(image.getId());
        String bitmapFile = !image.getFilteredPath().equals("") ? image.getFilteredPath() : image.getPath();
        int width = (int) image.getWidth();
        int height = (int) image.getHeight();
        Bitmap bmp = BitmapFactory.decodeFile(bitmapFile, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
        ImageStickerItem imageStickerItem = new ImageStickerItem(drawable, width, height);
        imageStickerItem.setImageSticker(image);
        imageStickerItem.locked = image.getLocked() != 0;
        if (image.getColor() == -1) {
            imageStickerItem.getDrawable().mutate().clearColorFilter();
        } else {
            imageStickerItem.getDrawable().mutate().setColorFilter(image.getColor(), PorterDuff.Mode.SRC_IN);
        }
        stickerView.restoreSticker(imageStickerItem, image.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), image.getX(), image.getY(), bgScale, image.getRotation(),
                false);
        stickerView.clearCurrentSticker();
        stickerView.invalidate();
    }

    /**
     * Chosen by showAdByFlag when the flag is 1. The ad is only shown later by showAdThenExit
     * after a save, and closing it opens the share screen.
     */
    public final void loadInterstitialAd() {
        (admobInterstitialAd = new AdmobInterstitialAd(this)).setAdUnitId(ActivityHelper.advertise.getAdmobIntertial());
        admobInterstitialAd.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                EditingActivity.this.openShareScreen();
                // load the next ad once this one is closed
                EditingActivity.this.admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // First request. Later ones are made from the onAdClosed() override above, after
        // openShareScreen, through the same field.
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Zoom counterpart of the four highlight methods: pairs imgZoom, colorsZoomLabel and
     * stickerZoomControlCons, the panel the other four always hide.
     */
    public final void showStickerPanel() {
        imgEdit.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColor.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgZoom.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgRotate.setColorFilter(ContextCompat.getColor(this, R.color.white));
        controlEditLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        controlColorLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsOpacityLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsZoomLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        colorsRotateLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        stickerEditControlLinea.setVisibility(View.GONE);
        stickerRotationControlCons.setVisibility(View.GONE);
        stickerZoomControlCons.setVisibility(View.VISIBLE);
        stickerOpacityControlCons.setVisibility(View.GONE);
        stickerColorControlCons.setVisibility(View.GONE);

    }

    /**
     * Replaces the sticker with the same id, loading the image from getPath, not the filtered
     * path. undo and redo use it for template designs (categoryId not 0). Positions and sizes are
     * used as given, unlike addImageSticker's percentages.
     */
    public void addSticker(ImageSticker sticker) {
        stickerView.removeStickerById(sticker.getId());
        String path = sticker.getPath();
        int width = (int) sticker.getWidth();
        int height = (int) sticker.getHeight();
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        ImageStickerItem stickerItem = new ImageStickerItem(drawable, width, height);
        stickerItem.setImageSticker(sticker);
        // Lock types 0 and 2 leave the sticker unlocked; every other type locks it. Text stickers
        // apply the same rule to their lock type.
        stickerItem.locked = sticker.getLocked() != 2 && sticker.getLocked() != 0;
        if (sticker.getColor() == -1) {
            stickerItem.getDrawable().mutate().clearColorFilter();
        } else {
            stickerItem.getDrawable().mutate().setColorFilter(sticker.getColor(), PorterDuff.Mode.SRC_IN);
        }
        stickerView.restoreSticker(stickerItem, sticker.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), sticker.getX(), sticker.getY(), bgScale, sticker.getRotation(), false);

        stickerView.clearCurrentSticker();
    }

    /**
     * Builds one colour array from colorHexes and shares it across the text, sticker, stroke and
     * shadow pickers, each routed to its own setter. The custom-colour buttons open
     * AmbilWarnaDialog pickers that call the same setters. It also binds the stroke and shadow
     * step buttons to onClick and the four shadow arrows to moveTextShadow through auto-repeat.
     */
    public final void initColorPickers() {
        LineColorPicker mainPicker = findViewById(R.id.picker);
        ImageView mainAddColor = findViewById(R.id.img_add_color);

        // Color.parseColor throws on a malformed entry, so every colorHexes value has to stay a
        // valid colour string.
        int[] colorList = new int[colorHexes.length];
        for (int i = 0; i < colorList.length; i++) {
            colorList[i] = Color.parseColor(colorHexes[i]);
        }

        mainPicker.setColors(colorList);
        mainPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setTextColor(color);
            }
        });
        mainAddColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextColorPicker();
            }
        });
        addStickerColorButton = findViewById(R.id.img_add_sticker_color);
        removeStickerColorButton = findViewById(R.id.img_remove_color);
        stickerColorPicker = findViewById(R.id.sticker_color_picker);
        stickerColorPicker.setColors(colorList);
        stickerColorPicker.setOnColorChangedListener(color -> setStickerColorFilter(color));

        addStickerColorButton.setOnClickListener(view -> showStickerColorPicker());
        removeStickerColorButton.setOnClickListener(view -> onResetColorClick(view));

        seekBarTextStroke = findViewById(R.id.seek_bar_stroke);
        // The reset happens before the listener below is attached, so it does not call
        // applyOutline.
        seekBarTextStroke.setProgress(0);

        ImageView strokeAdd = findViewById(R.id.btn_plus_stroke);
        ImageView strokeRemove = findViewById(R.id.btn_minus_stroke);
        strokeAdd.setOnClickListener(this);
        strokeRemove.setOnClickListener(this);

        LineColorPicker strokePicker = findViewById(R.id.stoke_color_picker);
        ImageView strokeAddColor = findViewById(R.id.img_add_stoke_color);

        strokePicker.setColors(colorList);
        strokePicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setTextStrokeColor(color);
            }
        });
        strokeAddColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextStrokeColorPicker();
            }
        });
        seekBarTextStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                applyOutline(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        shadowSeekBar = findViewById(R.id.shadow_seekbar);

        shadowLeftButton = findViewById(R.id.btn_shadow_left);
        shadowRightButton = findViewById(R.id.btn_shadow_right);
        shadowUpButton = findViewById(R.id.btn_shadow_up);
        shadowDownButton = findViewById(R.id.btn_shadow_down);
        collapseButton = findViewById(R.id.img_collps);
        expandButton = findViewById(R.id.img_expand);

        colorLayout = findViewById(R.id.lv_color);
        collapsedMenu = findViewById(R.id.lv_controll);

        shadowPlusButton = findViewById(R.id.btn_plus);
        shadowMinusButton = findViewById(R.id.btn_minus);
        // These buttons go through onClick, which moves shadowSeekBar by one; its listener then
        // reaches setTextShadowRadius.
        shadowPlusButton.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        shadowMinusButton.setOnClickListener(this);


        LineColorPicker shadowPicker = findViewById(R.id.pickerShadow);
        ImageView shadowAddColor = findViewById(R.id.img_add_shadow_color);

        shadowPicker.setColors(colorList);
        shadowPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setTextShadowColor(color);
            }
        });
        shadowAddColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextShadowColorPicker();
            }
        });

        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setTextShadowRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The four arrows move the shadow, not the sticker, repeating while held; directions are 1
        // left, 0 right, 2 down and 3 up.
        shadowLeftButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onLeftArrowTouch(view)));
        shadowRightButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onRightArrowTouch(view)));

        shadowDownButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onDownArrowTouch(view)));
        shadowUpButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onUpArrowTouch(view)));


    }

    /**
     * Opens textAlignmentControlLinea with imgFontAlign and txtFontsAlign highlighted. Every other
     * text-tool icon and label is reset to white and every other panel hidden, so only one panel is
     * open at a time.
     */
    public final void showAlignPanel() {

        textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));

        imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));

        txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));

        fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));


        textEditControlLinea.setVisibility(View.GONE);
        textFontControlRelative.setVisibility(View.GONE);
        textAlignmentControlLinea.setVisibility(View.VISIBLE);
        textColorControlLinea.setVisibility(View.GONE);
        textStrokeControlCons.setVisibility(View.GONE);
        textCurveControlCons.setVisibility(View.GONE);
        textShadowControlLinea.setVisibility(View.GONE);
        textOpacityControlCons.setVisibility(View.GONE);
        textZoomControlCons.setVisibility(View.GONE);
        textRotationControlCons.setVisibility(View.GONE);
        textSpaceControlLinea.setVisibility(View.GONE);

    }

    /**
     * Opens the add or edit dialog. With setCancelable(false) only Cancel or Add closes it; Add
     * hands the typed text and initialText to onTextDialogDone, which chooses edit or add by
     * whether initialText is empty.
     */
    public void showAddTextDialog(final String initialText) {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.add_text_popup);
        dialog.setCancelable(false);
        TextView dialogTitle = dialog.findViewById(R.id.txtTitle);
        FitEditText fitEditText = dialog.findViewById(R.id.auto_fit_edit_text);
        Button cancelButton = (MaterialButton) dialog.findViewById(R.id.btnCancelDialog);
        Button addButton = (MaterialButton) dialog.findViewById(R.id.btnAddTextSDialog);
        fitEditText.setText(initialText);

        dialogTitle.setTypeface(getSemiBoldTypeface());
        fitEditText.setTypeface(getMediumTypeface());
        cancelButton.setTypeface(getMediumTypeface());
        addButton.setTypeface(getMediumTypeface());

        cancelButton.setOnClickListener(view -> dialog.dismiss());
        addButton.setOnClickListener(view -> onTextDialogDone(initialText, fitEditText, dialog, view));
        dialog.show();
    }

    /**
     * Bar position p becomes a curve angle of p - 360 through normalizeAngle. Examples: 450 gives
     * 90, 300 gives -60, 360 gives 0 (straight text).
     */
    public final void initCurveSeekBar() {
        curveValueText = findViewById(R.id.txt_curve_value);
        curveValueText.setVisibility(View.GONE);
        curveSeekBar = findViewById(R.id.curve_seekbar);
        // This is set before the listener is attached, so the starting value does not reach
        // setTextCurve.
        curveSeekBar.setProgress(360);
        curveSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values just below 360 snap to 360
                if (seekBar.getProgress() > 350 && seekBar.getProgress() < 360) {
                    // Setting progress from inside the listener re-enters it with 360, which takes
                    // the else branch. A drag to 355 therefore shows 360 and uses
                    // normalizeAngle of 360.
                    seekBar.setProgress(360);
                    float curve = normalizeAngle(360.0f);
                    if (fromUser) {
                        // Only changes reported as user-driven reach setTextCurve. The initial
                        // setProgress(360) runs before this listener is attached, so it applies
                        // nothing.
                        setTextCurve(curve);
                    }
                } else {
                    float curve = normalizeAngle(seekBar.getProgress());
                    if (fromUser) {
                        setTextCurve(curve);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Opens textColorControlLinea with imgColorControl and colorsControlLabel highlighted. It
     * follows the same reset rule as showAlignPanel, so a tab added to one method needs adding to
     * both.
     */
    public final void showColorPanel() {
        textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));

        imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));

        txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));

        fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));

        textEditControlLinea.setVisibility(View.GONE);
        textFontControlRelative.setVisibility(View.GONE);
        textAlignmentControlLinea.setVisibility(View.GONE);
        textColorControlLinea.setVisibility(View.VISIBLE);
        textStrokeControlCons.setVisibility(View.GONE);
        textShadowControlLinea.setVisibility(View.GONE);
        textCurveControlCons.setVisibility(View.GONE);
        textOpacityControlCons.setVisibility(View.GONE);
        textZoomControlCons.setVisibility(View.GONE);
        textRotationControlCons.setVisibility(View.GONE);
        textSpaceControlLinea.setVisibility(View.GONE);

    }

    /**
     * Builds a text sticker from a template TextItem whose x, y, width and height are percentages
     * of the sticker view, so stickerViewWidth, stickerViewHeight and canvasWidth must all be set
     * first. LoadLayersTask calls it for templates after copying the view size.
     */
    public void addTextSticker(TextItem sourceItem) {
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(sourceItem.getText());
        textSticker.setLetterSpacing(sourceItem.getLetterSpacing());
        textSticker.setLineSpacingMultiplier(sourceItem.getLineSpacing());
        textSticker.setTextColor(sourceItem.getTextColor());
        // Example with a view 1000 px wide: height 8 gives bgHeight 80 and width 40 gives bgWidth
        // 400 + 200 = 600. bgHeight is then passed to calculateTextSize as the width the widest
        // line should fill.
        int bgHeight = percentRangeHeight(0.0f, sourceItem.getHeight());
        int bgWidth = percentRangeWidthPadded(0.0f, sourceItem.getWidth());
        textSticker.setTextSizeSp(calculateTextSize(sourceItem.getCurveAngle() == 0.0f ? new TextPaint() : new TextPaint(), bgHeight, sourceItem.getText(), sourceItem));
        if (sourceItem.getAlignment() == 2) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        } else if (sourceItem.getAlignment() == 1) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        } else if (sourceItem.getAlignment() == 3) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
        }
        textSticker.setUnderline(sourceItem.getUnderline() != 0);
        // 3 = bold italic, 2 = italic, 1 = bold, 0 = normal
        int fontStyle = sourceItem.getItalic() == 1 && sourceItem.getBold() == 1 ? 3 : sourceItem.getItalic() == 1 ? 2 : sourceItem.getBold() == 1 ? 1 : 0;
        textSticker.setTypeface(loadTypeface(sourceItem.getFontName()));
        textSticker.setFontStyle(fontStyle);
        textSticker.setTextCase(sourceItem.getTextCase());
        textSticker.setId(sourceItem.getId());
        // This reduces to stickerViewWidth / canvasWidth. For example, 540 over 1080 gives 0.5.
        // While stickerViewWidth is still at its default 0 the factor is 0, and a canvasWidth of
        // 0 makes it infinite or NaN, so both must be set before any text is added.
        textSticker.setScaleFactor(1.0f - (1.0f - ((float) this.stickerViewWidth) / this.canvasWidth));
        textSticker.setTextItem(sourceItem);
        textSticker.setStrikeThrough(sourceItem.getStrikeThrough() != 0);
        textSticker.setOpacity(sourceItem.getOpacity());
        textSticker.setShadowRadiusAndColor(sourceItem.getShadowRadius(), sourceItem.getShadowColor());
        // The background size uses the same two values computed above, height first.
        textSticker.setBackgroundSize(bgHeight, bgWidth);
        textSticker.setOutlineWidth(sourceItem.getOutlineWidth());
        textSticker.setOutlineColor(sourceItem.getOutlineColor());
        textSticker.fitTextToBounds();
        textSticker.fitTextAndBackground();
        textSticker.setTextItem(sourceItem);
        // Lock types 2 and 0 leave the text unlocked and any other type locks it, matching the
        // image-sticker rule.
        if (sourceItem.getLocked() == 2) {
            textSticker.locked = false;
        } else {
            textSticker.locked = sourceItem.getLocked() != 0;
        }
        float percentToHeight = percentToHeight(sourceItem.getX());
        float percentToWidth = percentToWidth(sourceItem.getY());
        stickerView.restoreSticker(textSticker, sourceItem.getId(), this.canvasView.getStickerView().getWidth(), this.canvasView.getStickerView().getHeight(), percentToHeight, percentToWidth, this.bgScale, sourceItem.getRotation(), false);
        stickerView.clearCurrentSticker();
    }

    /**
     * Binds the text panel's size, rotation, opacity, spacing, alignment, style and move controls.
     * Step buttons go through onClick, which moves a seek bar by one; the bar listeners then apply
     * the value, so each setting reaches the sticker through one path.
     */
    public final void initEditControls() {
        btnOpacityPlus = findViewById(R.id.btn_opacity_plus);
        btnOpacityMinus = findViewById(R.id.btn_opacity_minus);
        opacitySeekBar = findViewById(R.id.opacity_seekbar);

        btnZoomMinus = findViewById(R.id.btn_zoom_minus);
        btnZoomPlus = findViewById(R.id.btn_zoom_plus);
        scaleSeekBar = findViewById(R.id.scale_seekbar);

        rotationSeekBar = findViewById(R.id.rotation_seekbar);
        btnRotationAnticlock = findViewById(R.id.btn_rotation_anticlock);
        btnRotationClock = findViewById(R.id.btn_rotation_clock);
        btnRotationClock.setOnClickListener(this);
        btnRotationAnticlock.setOnClickListener(this);
        btnZoomMinus.setOnClickListener(this);
        btnZoomPlus.setOnClickListener(this);
        btnOpacityPlus.setOnClickListener(this);
        btnOpacityMinus.setOnClickListener(this);
        letterSpacingSeekBar = findViewById(R.id.seekLetterSpacing);
        lineSpacingSeekBar = findViewById(R.id.linespacing_seekbar);

        // Letter spacing runs 0 to 100 and line spacing 0 to 10. Progress is passed on unchanged,
        // so the line spacing multiplier is a whole number from 0 to 10.
        letterSpacingSeekBar.setMax(100);
        lineSpacingSeekBar.setMax(10);
        btnAlignCenter = findViewById(R.id.btnAlignCenter);
        btnAlignLeft = findViewById(R.id.btnAlignLeft);
        btnAlignRight = findViewById(R.id.btnAlignRight);

        btnBoldFont = findViewById(R.id.btnBoldFont);
        btnItalicFont = findViewById(R.id.btnItalicFont);
        underlineButton = findViewById(R.id.btnUnderlineFont);
        btnCapitalFont = findViewById(R.id.btnCapitalFont);

        btnAlignCenter.setOnClickListener(this);
        btnAlignRight.setOnClickListener(this);
        btnAlignLeft.setOnClickListener(this);
        btnBoldFont.setOnClickListener(this);
        btnItalicFont.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        btnCapitalFont.setOnClickListener(this);
        btnEdit = findViewById(R.id.lay_edit);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        btnDown = findViewById(R.id.btn_down);
        btnUp = findViewById(R.id.btn_up);
        btnDuplicateText = findViewById(R.id.lay_dupliText);
        btnEdit.setOnClickListener(this);
        btnDuplicateText.setOnClickListener(this);
        // Arrow buttons repeat their move while held down; onMenuAction 7..10 moves the sticker
        // (the onXArrowTouch handlers move the text's shadow).
        btnLeft.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> {
            EditingActivity.this.onMenuAction(7);
        }));
        btnRight.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> {
            EditingActivity.this.onMenuAction(8);
        }));
        btnDown.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> {
            EditingActivity.this.onMenuAction(9);
        }));
        btnUp.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> {
            EditingActivity.this.onMenuAction(10);
        }));
        lineSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.setTextLineSpacing(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.setTextLetterSpacing(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.setStickerAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The direction is chosen by comparing progress with the last stored value from
        // getScaleLimit: larger zooms in one step, smaller zooms out. applyScale then stores the
        // new progress for the next comparison. Example: stored 40, progress 42 zooms in and
        // stores 42.
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                boolean growing = true;
                if (EditingActivity.getScaleLimit(EditingActivity.this) > seekBar.getProgress()) {
                    growing = false;
                }
                EditingActivity.this.updateStickerRotation(growing);
                EditingActivity.applyScale(EditingActivity.this, (float) seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores the final position again when the drag ends, so the next drag compares
                // against it.
                EditingActivity.applyScale(EditingActivity.this, (float) seekBar.getProgress());
            }
        });
        // Progress is the absolute angle in degrees, passed to setStickerAngle.
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.setStickerAngle((float) progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Highlights imgColorStrokeControl and colorsStrokeControlLabel in the accent colour, sets all
     * other tabs to white, and shows only textStrokeControlCons. Any new panel has to be hidden
     * here and in showTextPanel, or two panels can show at once.
     */
    public final void showStrokePanel() {
        textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));

        txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));

        textEditControlLinea.setVisibility(View.GONE);
        textFontControlRelative.setVisibility(View.GONE);
        textAlignmentControlLinea.setVisibility(View.GONE);
        textSpaceControlLinea.setVisibility(View.GONE);
        textStrokeControlCons.setVisibility(View.VISIBLE);
        textColorControlLinea.setVisibility(View.GONE);
        textCurveControlCons.setVisibility(View.GONE);
        textOpacityControlCons.setVisibility(View.GONE);
        textZoomControlCons.setVisibility(View.GONE);
        textRotationControlCons.setVisibility(View.GONE);
        textShadowControlLinea.setVisibility(View.GONE);
    }

    /**
     * Rebuilds a text sticker from a snapshot or database TextItem whose positions and sizes are
     * pixels. undo, redo and LoadLayersTask (for saved designs) use it; any sticker with the same
     * id is removed first.
     */
    public void restoreTextItem(TextItem sd) {
        stickerView.removeStickerById(sd.getId());
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(sd.getText());
        textSticker.setLetterSpacing(sd.getLetterSpacing());
        textSticker.setLineSpacingMultiplier(sd.getLineSpacing());
        textSticker.setTextColor(sd.getTextColor());
        // The stored size times its scale is turned into sp and also used as the minimum size.
        // Example: size 60, scale 1.5 and scaledDensity 3 give 30 sp.
        float textSizeSp = pixelsToSp(sd.getTextSize() * sd.getScale());
        textSticker.setMinTextSizeSp(textSizeSp);
        textSticker.setTextSizeSp(textSizeSp);
        int alignment = sd.getAlignment();
        if (alignment == 2) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        } else if (alignment == 1) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        } else if (alignment == 3) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
        }
        boolean underline = sd.getUnderline() != 0;
        textSticker.setUnderline(underline);
        // Both style flags set give 3, otherwise the set flag decides
        int fontStyle = 0;
        if (sd.getBold() == 1 && sd.getItalic() == 1) {
            fontStyle = 3;
        } else if (sd.getItalic() == 1) {
            fontStyle = 2;
        } else if (sd.getBold() == 1) {
            fontStyle = 1;
        }
        Typeface font = loadTypeface(sd.getFontName());
        textSticker.setTypeface(font);

        textSticker.setFontStyle(fontStyle);
        textSticker.setTextCase(sd.getTextCase());
        textSticker.setId(sd.getId());
        textSticker.setTextItem(sd);
        boolean isStriked = sd.getStrikeThrough() != 0;
        textSticker.setStrikeThrough(isStriked);
        textSticker.setOpacity(sd.getOpacity());
        textSticker.setShadowRadiusAndColor(sd.getShadowRadius(), sd.getShadowColor());
        textSticker.setShadowOffset(sd.getShadowDx(), sd.getShadowDy());
        textSticker.setCurveAngle(sd.getCurveAngle());
        textSticker.setOutlineWidth(sd.getOutlineWidth());
        textSticker.setOutlineColor(sd.getOutlineColor());
        // The layouts are rebuilt once, after every style setter above has run, and then fitted.
        textSticker.rebuildLayouts();
        textSticker.fitTextAndBackground();
        // Lock type 2 unlocks, 0 unlocks, and any other value locks.
        boolean isLock = sd.getLocked() != 2;
        if (!isLock) {
            textSticker.locked = false;
        } else {
            textSticker.locked = sd.getLocked() != 0;
        }
        stickerView.restoreSticker(textSticker, sd.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), sd.getX(), sd.getY(), bgScale, sd.getRotation(), false);
        stickerView.clearCurrentSticker();
    }

    /**
     * Fills overlayRecycler with the font list and wires the background alpha bar and the cancel
     * button.
     */
    public final void initFontRecycler() {
        // The bar starts from backgroundAlpha before its listener is attached, so this does not
        // call setBackgroundAlpha.
        seekBarEffectOpacity.setProgress(backgroundAlpha);
        overlayAdapter = new FontAdapter(this, fontItems);
        overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayRecycler.setHasFixedSize(true);
        overlayRecycler.setAdapter(overlayAdapter);

        overlayAdapter.setOnFontSelectedListener(position -> {
            onFontSelected(position);
        });

        seekBarEffectOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBackgroundAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Cancel removes the overlay and clears its name, so a later save stores no effect.
        imgCancel.setOnClickListener(v -> {
            resetEffects();
        });
    }

    /**
     * Highlights textControlIcon and txtTextControls and shows only textEditControlLinea. It
     * mirrors showStrokePanel, so both must list the same views.
     */
    public final void showTextPanel() {
        this.textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        this.imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));

        this.txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        this.txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));

        this.textEditControlLinea.setVisibility(View.VISIBLE);
        this.textFontControlRelative.setVisibility(View.GONE);
        this.textAlignmentControlLinea.setVisibility(View.GONE);
        this.textSpaceControlLinea.setVisibility(View.GONE);
        this.textStrokeControlCons.setVisibility(View.GONE);
        this.textColorControlLinea.setVisibility(View.GONE);
        this.textCurveControlCons.setVisibility(View.GONE);
        this.textOpacityControlCons.setVisibility(View.GONE);
        this.textZoomControlCons.setVisibility(View.GONE);
        this.textRotationControlCons.setVisibility(View.GONE);
        this.textShadowControlLinea.setVisibility(View.GONE);
    }

    /**
     * Records the canvas as one StickerData entry on stickerDataList: the background image path
     * plus a save-form copy of every sticker made by toSaveDataWithLock. Each copy gets an order
     * from requestCounter, so orders rise in list order within the snapshot, which undo sorts by.
     * SnapshotTask runs this on its worker thread.
     */
    public final void pushUndoSnapshot() {
        StickerData stickerData = new StickerData<>();

        UndoBackground undoBackground = new UndoBackground();
        undoBackground.setBackground_image(imagePath);
        // Only the image path is recorded for the background; the colour is stored empty.
        undoBackground.setBackground_color("");
        stickerData.setBackground(undoBackground);
        List myList = stickerView.getStickers();
        ArrayList<Object> changeJsonData = new ArrayList<>();

        for (int i = 0; i < myList.size(); i++) {
            Object stickerItem;

            if (myList.get(i) instanceof TextSticker) {
                TextItem textItem = (TextItem) toSaveDataWithLock((StickerItem) myList.get(i), true);
                stickerItem = textItem;
                // requestCounter is static and shared, so numbers keep rising across snapshots;
                // only their relative order within one snapshot is used.
                textItem.setOrder(requestCounter.incrementAndGet());
            } else {
                ImageSticker imageItem = (ImageSticker) toSaveDataWithLock((StickerItem) myList.get(i), true);
                stickerItem = imageItem;
                imageItem.setOrder(requestCounter.incrementAndGet());
            }

            changeJsonData.add(stickerItem);
        }
        stickerData.setChangeJsonData(changeJsonData);
        stickerDataList.add(stickerData);
    }

    /**
     * Chosen by showAdByFlag for any flag other than 0 and 1. Like loadInterstitialAd, the ad is
     * only shown after a save, and the listener loads a new one after a dismissal so a later save
     * can show it.
     */
    public final void loadFacebookInterstitialAd() {
        interstitialAd = new InterstitialAd(this, ActivityHelper.advertise.getFacebookIntertial());
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("EditingActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("EditingActivity", "Interstitial ad dismissed.");
                // openShareScreen runs only when the ad is dismissed. A load error only logs.
                EditingActivity.this.openShareScreen();
                getInterstitialAd(EditingActivity.this).loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("EditingActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("EditingActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("EditingActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("EditingActivity", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
    }

    /**
     * Highlights imgFontCurveControl and txtFontsCurveControl in the accent color and all other tab
     * icons and labels in white. textCurveControlCons is the only panel left visible.
     */
    public final void showCurvePanel() {
        this.textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        this.colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        this.textEditControlLinea.setVisibility(View.GONE);
        this.textFontControlRelative.setVisibility(View.GONE);
        this.textAlignmentControlLinea.setVisibility(View.GONE);
        this.textColorControlLinea.setVisibility(View.GONE);
        this.textStrokeControlCons.setVisibility(View.GONE);
        this.textShadowControlLinea.setVisibility(View.GONE);
        this.textOpacityControlCons.setVisibility(View.GONE);
        this.textZoomControlCons.setVisibility(View.GONE);
        this.textCurveControlCons.setVisibility(View.VISIBLE);
        this.textRotationControlCons.setVisibility(View.GONE);
        this.textSpaceControlLinea.setVisibility(View.GONE);
    }
    /**
     * The result returns to onActivityResult with request code 9082, either as an image Uri or as
     * a "hex" colour extra. The canvas ratio is passed as "isRatio".
     */
    public void openBackgroundPicker() {
        Intent intent = new Intent(this, BGImageActivity.class);
        intent.putExtra("isRatio", this.canvasRatio);
        intent.putExtra("isActivityResult", true);
        startActivityForResult(intent, 9082);
    }

    /**
     * Lists the fonts named in fonts_array plus the files already in the font directory; choosing
     * one calls setTextFont. The add button opens a file chooser whose result (request 12345)
     * uriToFile copies into the font directory before it is appended to the adapter.
     */
    public final void initFontPicker() {
        this.customFontLayout = findViewById(R.id.lv_add_custome_font);
        this.fontRecycler = findViewById(R.id.font_recycler);
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        File fontDirectory = NativeAdUtils.getFontDirectory(this);
        // mkdir creates only the last folder, so the font directory's parent has to exist already.
        if (!fontDirectory.exists()) {
            fontDirectory.mkdir();
        }
        FontListAdapter fontListAdapter = new FontListAdapter(getResources().getStringArray(R.array.fonts_array), fontDirectory.listFiles(), this, new FontListener() {
            @Override
            public void onFontSelected(String name, Typeface typeface) {
                EditingActivity.this.setTextFont(name, typeface);
            }
        });
        this.fontAdapter = fontListAdapter;
        this.fontRecycler.setAdapter(fontListAdapter);
        this.customFontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                EditingActivity.this.startActivityForResult(Intent.createChooser(intent, "Choose a file"), 12345);
            }
        });
    }
    /**
     * Looks for the font in assets under font/, then in the font directory where uriToFile puts
     * user fonts. An error from createFromFile is not caught here and reaches the caller.
     */
    public Typeface loadTypeface(String fileName) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(getAssets(), "font/" + fileName);
        } catch (Exception unused) {
            typeface = Typeface.createFromFile(NativeAdUtils.getFontDirectory(this) + "/" + fileName);
            Log.e("EditingActivity", "setTextFont: ");
        }
        return typeface;
    }

    /**
     * mode must not be null. When it is "created", the bitmap goes to showBitmapPreview
     * unchanged. For any other value, stickerViewWidth and stickerViewHeight must already be
     * positive, because Bitmap.createScaledBitmap rejects a zero size.
     */
    public final void applyBackground(String name, Bitmap bitmap,String mode ) {
        if (mode.equals("created")) {
            showBitmapPreview(bitmap, mode);
        } else {
            // The scale fills the view exactly and does not keep the aspect ratio. Example: a 2000
            // x 1000 image on a 1000 x 1000 view becomes 1000 x 1000.
            backgroundBitmap = Bitmap.createScaledBitmap(bitmap, this.stickerViewWidth, this.stickerViewHeight, true);
            stickerView.setBg(backgroundBitmap);
            stickerView.setBackgroundStyle(BackgroundOptions.FillType.BACKGROUND);
            stickerView.setBgOpacity(this.bgOpacity);
            stickerView.invalidate();
        }
    }
    /**
     * Offers fifteen shape masks; choosing one calls setBackgroundShape. The background opacity
     * bar starts at bgOpacity before its listener is attached, and later moves go to
     * setBackgroundOpacity.
     */
    public final void initMaskPicker() {
        this.adapter = new MaskAdapter(this, new int[]{R.drawable.squre, R.drawable.msk_1,
                R.drawable.msk_2, R.drawable.msk_4, R.drawable.msk_5, R.drawable.msk_6,R.drawable.msk_7,
                R.drawable.msk_8, R.drawable.msk_9, R.drawable.msk_10, R.drawable.msk_11, R.drawable.msk_12,
                R.drawable.msk_13, R.drawable.msk_14, R.drawable.msk_15});
        this.maskRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.maskRecycler.setHasFixedSize(false);
        this.maskRecycler.setAdapter(this.adapter);
        this.adapter.setOnMaskSelected(this::setBackgroundShape);
        backgroundOpacitySeekBar.setProgress(bgOpacity);
        this.backgroundOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.setBackgroundOpacity(progress);
            }
        });
    }

    /**
     * Highlights imgFontControl and txtFontsControl in the accent color. textFontControlRelative is
     * the only panel left visible.
     */
    public final void showFontListPanel() {
        this.textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        this.imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        this.txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.textEditControlLinea.setVisibility(View.GONE);
        this.textFontControlRelative.setVisibility(View.VISIBLE);
        this.textAlignmentControlLinea.setVisibility(View.GONE);
        this.textColorControlLinea.setVisibility(View.GONE);
        this.textStrokeControlCons.setVisibility(View.GONE);
        this.textShadowControlLinea.setVisibility(View.GONE);
        this.textCurveControlCons.setVisibility(View.GONE);
        this.textOpacityControlCons.setVisibility(View.GONE);
        this.textZoomControlCons.setVisibility(View.GONE);
        this.textRotationControlCons.setVisibility(View.GONE);
        this.textSpaceControlLinea.setVisibility(View.GONE);
    }

    /**
     * Binds the image sticker panel: arrows nudge the selection through onMenuAction 7 to 10,
     * rotation and opacity bars with step buttons handled in onClick, and a scale bar that works
     * like the text one.
     */
    public final void initStickerControls() {
        this.leftStickerButton = findViewById(R.id.btn_left_sticker);
        this.rightStickerButton = findViewById(R.id.btn_right_sticker);
        this.downStickerButton = findViewById(R.id.btn_down_sticker);
        this.upStickerButton = findViewById(R.id.btn_up_sticker);
        this.duplicateStickerButton = findViewById(R.id.lay_sticker);
        this.duplicateStickerButton.setOnClickListener(this);
        this.leftStickerButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onMenuAction(7)));
        this.rightStickerButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onMenuAction(8)));
        this.downStickerButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onMenuAction(9)));
        this.upStickerButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onMenuAction(10)));
        // stickerRotationSeek is the rotation bar, and it drives setStickerAngle.
        this.clockwiseStickerButton = findViewById(R.id.btn_rotation_clock_sticker);
        this.anticlockwiseStickerButton = findViewById(R.id.btn_rotation_anticlock_sticker);
        this.stickerRotationSeek = findViewById(R.id.rotation_seekbar_sticker);
        this.clockwiseStickerButton.setOnClickListener(this);
        this.anticlockwiseStickerButton.setOnClickListener(this);
        this.stickerRotationSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.setStickerAngle(progress);
            }
        });
        this.zoomMinusStickerButton = findViewById(R.id.btn_minus_sticker);
        this.zoomPlusStickerButton = findViewById(R.id.btn_plus_sticker);
        this.zoomPlusStickerButton.setOnClickListener(this);
        this.zoomMinusStickerButton.setOnClickListener(this);
        // This scale bar is only held in a local variable; its step buttons zoom directly in
        // onClick instead of moving it.
        SeekBar stickerScaleSeek = findViewById(R.id.scale_seekbar_sticker);
        stickerScaleSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.updateStickerRotation(!(EditingActivity.getScaleLimit(EditingActivity.this) > ((float) seekBar.getProgress())));
                EditingActivity.applyScale(EditingActivity.this, seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                EditingActivity.applyScale(EditingActivity.this, seekBar.getProgress());
            }
        });
        // stickerOpacitySeekBar drives setStickerAlpha.
        this.plusOpacityButton = findViewById(R.id.btn_plus_sticker_opacity);
        this.minusOpacityButton = findViewById(R.id.btn_minus_sticker_opacity);
        this.plusOpacityButton.setOnClickListener(this);
        this.minusOpacityButton.setOnClickListener(this);
        this.stickerOpacitySeekBar = findViewById(R.id.seekbar_sticker_opacity);
        this.stickerOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                EditingActivity.this.setStickerAlpha(progress);
            }
        });
    }

    /**
     * Highlights imgFontOpacity and txtFontsOpacity and leaves only textOpacityControlCons
     * visible, the same reset pattern as the other text tabs.
     */
    public final void showOpacityPanel() {
        this.textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        this.imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        this.colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        this.shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.textEditControlLinea.setVisibility(View.GONE);
        this.textFontControlRelative.setVisibility(View.GONE);
        this.textAlignmentControlLinea.setVisibility(View.GONE);
        this.textColorControlLinea.setVisibility(View.GONE);
        this.textStrokeControlCons.setVisibility(View.GONE);
        this.textCurveControlCons.setVisibility(View.GONE);
        this.textShadowControlLinea.setVisibility(View.GONE);
        this.textOpacityControlCons.setVisibility(View.VISIBLE);
        this.textZoomControlCons.setVisibility(View.GONE);
        this.textRotationControlCons.setVisibility(View.GONE);
        this.textSpaceControlLinea.setVisibility(View.GONE);
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale. Example: 90 px at 3.0 gives
     * 30 sp. The static activity supplies the resources.
     */
    public final float pixelsToSp(float px) {
        return px / activity.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Chooses one of three load paths from the intent. A non-zero cat_id means a template in
     * parcelable lists: its background loads in "created" mode and the layers follow through
     * showBitmapPreview. loadUserFrame restores a user frame, and otherwise a saved design is
     * opened by its position.
     */
    public final void loadIntentData() {
        this.categoryId = getIntent().getIntExtra("cat_id", 0);
        if (this.categoryId != 0) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getResources().getString(R.string.plzwait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            // Only the first entry of the template list is read, for the logo id, background image
            // and ratio.
            List templates  = getIntent().getParcelableArrayListExtra("template");
            this.textInfoList = getIntent().getParcelableArrayListExtra("text");
            this.stickerInfoList = getIntent().getParcelableArrayListExtra("sticker");
            this.backgroundUri = getIntent().getStringExtra("profile");
            LogoCo logo = (LogoCo) templates.get(0);
            this.logoId = Integer.parseInt(logo.getPost_id());
            this.imagePath = logo.getBack_image();
            this.canvasRatio = logo.getRatio();
            this.extraInfo = "created";
            // applyCanvasSize waits for the next layout pass, so the aspect ratio is applied after
            // this method returns.
            applyCanvasSize("created");
            loadBitmapAndApply(canvasRatio,"created");

        } else if (getIntent().getBooleanExtra("loadUserFrame", false)) {
            Bundle extras = getIntent().getExtras();
            this.canvasRatio = extras.getString("ratio");
            if (extras.containsKey("saveSize")) {
                this.saveSize = extras.getString("saveSize");
            }
            this.backgroundUri = extras.getString("profile");
            this.hexColor = extras.getString("hex");
            applyCanvasSize(this.extraInfo);
            // post defers the restore to a later main-thread message, after onCreate has finished
            // binding the panels.
            this.rootLayout.post(() -> restoreUserFrame());
        } else {
            // Saved designs start at 1:1; LoadTemplateTask replaces it with the stored ratio.
            this.canvasRatio = "1:1";
            this.tempType = getIntent().getExtras().getString("Temp_Type");
            LogoDatabase dbHelper = LogoDatabase.getInstance(getApplicationContext());
            // Only MY_TEMP fills effectList, the list that LoadTemplateTask indexes by position.
            if (this.tempType.equals("MY_TEMP")) {
                this.effectList = dbHelper.getLogosByType("USER");
            }
            dbHelper.close();
            int position = getIntent().getIntExtra("position", 0);
            this.rootLayout.post(() ->loadTemplateAt(position));

        }
    }

    /**
     * Every tab icon and label is reset to white first, so only rotation stays in colorAccent
     * whatever was selected before. Of the panels, only textRotationControlCons is left visible.
     */
    public final void showRotationPanel() {
        textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));

        colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));

        textEditControlLinea.setVisibility(View.GONE);
        textFontControlRelative.setVisibility(View.GONE);
        textAlignmentControlLinea.setVisibility(View.GONE);
        textColorControlLinea.setVisibility(View.GONE);
        textStrokeControlCons.setVisibility(View.GONE);
        textShadowControlLinea.setVisibility(View.GONE);
        textOpacityControlCons.setVisibility(View.GONE);
        textZoomControlCons.setVisibility(View.GONE);
        textCurveControlCons.setVisibility(View.GONE);
        textRotationControlCons.setVisibility(View.VISIBLE);
        textSpaceControlLinea.setVisibility(View.GONE);
    }

    /**
     * Deselects the sticker and hides the edit panel; showSaveDialog calls it before the save
     * sheet opens, so no sticker is selected for the snapshot.
     */
    public void resetCanvas() {
        stickerView.clearCurrentSticker();
        stickerView.invalidate();
        hideEditPanel();
    }

    /**
     * Palette callback that applies the colour to the selected text through setTextColor.
     */
    public void onColorSelected(int color) {
        setTextColor(color);
    }

    /**
     * Same reset pattern as showRotationPanel: shadowControlLabel and imgShadowControl are
     * highlighted, and only textShadowControlLinea is shown.
     */
    public final void showShadowPanel() {
        textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));

        colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));

        textEditControlLinea.setVisibility(View.GONE);
        textFontControlRelative.setVisibility(View.GONE);
        textAlignmentControlLinea.setVisibility(View.GONE);
        textColorControlLinea.setVisibility(View.GONE);
        textStrokeControlCons.setVisibility(View.GONE);
        textShadowControlLinea.setVisibility(View.VISIBLE);
        textOpacityControlCons.setVisibility(View.GONE);
        textCurveControlCons.setVisibility(View.GONE);
        textZoomControlCons.setVisibility(View.GONE);
        textRotationControlCons.setVisibility(View.GONE);
        textSpaceControlLinea.setVisibility(View.GONE);
    }

    /**
     * Copies the current sticker one layer above the top sticker and 10 lower. Only the argument's
     * type is checked; the data is read from the view's current sticker through toSaveDataWithLock
     * and rebuilt the way restoreTextItem and restoreStickerImage do, then placed with
     * restoreSticker.
     */
    public final void duplicateSticker(StickerItem currentSticker) {
        if (currentSticker != null) {
            if (currentSticker instanceof TextSticker) {
                TextItem textItem = (TextItem) toSaveDataWithLock(stickerView.getCurrentSticker(), true);
                // the copy goes on top of all existing stickers, shifted down a little
                textItem.setLayerIndex(stickerView.getStickers().get(stickerView.getStickers().size() - 1).getLayerIndex() + 1);
                textItem.setX(textItem.getX());
                textItem.setY(textItem.getY() + 10.0F);
                TextSticker textSticker = new TextSticker(this);
                textSticker.setText(textItem.getText());
                textSticker.setLetterSpacing(textItem.getLetterSpacing());
                textSticker.setLineSpacingMultiplier(textItem.getLineSpacing());
                textSticker.setTextColor(textItem.getTextColor());
                // Same size rule as restoreTextItem: stored size times scale, converted to sp and
                // used as the minimum too.
                float textSize = pixelsToSp(textItem.getTextSize() * textItem.getScale());
                textSticker.setMinTextSizeSp(textSize);
                textSticker.setTextSizeSp(textSize);
                if (textItem.getAlignment() == 2) {
                    textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
                } else if (textItem.getAlignment() == 1) {
                    textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                } else if (textItem.getAlignment() == 3) {
                    textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                }
                textSticker.setUnderline(textItem.getUnderline() != 0);

                // 1 = bold, 2 = italic, 3 = bold and italic
                int result = 0;
                if (textItem.getBold() == 1 && textItem.getItalic() == 1) {
                    result = 3;
                } else if (textItem.getItalic() == 1) {
                    result = 2;
                } else if (textItem.getBold() == 1) {
                    result = 1;
                }
                textSticker.setTypeface(loadTypeface(textItem.getFontName()));
                textSticker.setFontStyle(result);
                textSticker.setTextCase(textItem.getTextCase());
                textSticker.setStickerType(textItem.getStickerType());
                textSticker.setTextItem(textItem);
                textSticker.setStrikeThrough(textItem.getStrikeThrough() != 0);
                textSticker.setOpacity(textItem.getOpacity());
                textSticker.setShadowRadiusAndColor(textItem.getShadowRadius(), textItem.getShadowColor());
                textSticker.setOutlineColor(textItem.getOutlineColor());
                textSticker.setOutlineWidth(textItem.getOutlineWidth());
                textSticker.fitTextAndBackground();

                // For text, lock states 0 and 2 both count as unlocked; any other value locks
                // the copy.
                textSticker.locked = textItem.getLocked() != 2 && textItem.getLocked() != 0;
                stickerView.restoreSticker(textSticker, textItem.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), textItem.getX(), textItem.getY(), bgScale,
                        textItem.getRotation(), false);
            } else {
                ImageSticker drawableSticker = (ImageSticker) toSaveDataWithLock(stickerView.getCurrentSticker(), true);
                drawableSticker.setLayerIndex(stickerView.getStickers().get(stickerView.getStickers().size() - 1).getLayerIndex() + 1);
                drawableSticker.setX(drawableSticker.getX());
                drawableSticker.setY(drawableSticker.getY() + 10.0F);

                // A non-empty filtered path takes priority; an empty one falls back to the original
                // path.
                String path = !drawableSticker.getFilteredPath().equals("") ? drawableSticker.getFilteredPath() : drawableSticker.getPath();

                int newWidth = (int) drawableSticker.getWidth();
                int newHeight = (int) drawableSticker.getHeight();
                Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
                BitmapDrawable newDrawable = new BitmapDrawable(getResources(), bitmap);

                ImageStickerItem stickerCopy = new ImageStickerItem(newDrawable, newWidth, newHeight);
                stickerCopy.setImageSticker(drawableSticker);
                // For images, any lock state other than 0 counts as locked, so the coding differs
                // from the text branch above.
                stickerCopy.locked = drawableSticker.getLocked() != 0;
                // -1 means the image is not tinted
                if (drawableSticker.getColor() == -1) {
                    stickerCopy.getDrawable().mutate().clearColorFilter();
                } else {
                    stickerCopy.getDrawable().mutate().setColorFilter(drawableSticker.getColor(), PorterDuff.Mode.SRC_IN);
                }

                stickerView.restoreSticker(stickerCopy, drawableSticker.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), drawableSticker.getX(), drawableSticker.getY(), bgScale,
                        drawableSticker.getRotation(), false);
            }
            stickerView.invalidate();
        }
    }

    /**
     * Called by the mask panel's opacity bar. bgOpacity is also what saveWithDialog restores after
     * a transparent copy and what saveLogo stores.
     */
    public void setBackgroundOpacity(int opacity) {
        this.bgOpacity = opacity;
        stickerView.setBgOpacity(opacity);
        stickerView.invalidate();
    }

    /**
     * Same reset pattern: fontsSizeLabel and imgSize are highlighted, and only textZoomControlCons
     * is shown.
     */
    public final void showSizePanel() {
        textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgSize.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));

        colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));

        textEditControlLinea.setVisibility(View.GONE);
        textFontControlRelative.setVisibility(View.GONE);
        textAlignmentControlLinea.setVisibility(View.GONE);
        textColorControlLinea.setVisibility(View.GONE);
        textStrokeControlCons.setVisibility(View.GONE);
        textShadowControlLinea.setVisibility(View.GONE);
        textOpacityControlCons.setVisibility(View.GONE);
        textCurveControlCons.setVisibility(View.GONE);
        textZoomControlCons.setVisibility(View.VISIBLE);
        textRotationControlCons.setVisibility(View.GONE);
        textSpaceControlLinea.setVisibility(View.GONE);
    }

    /**
     * Dispatches numeric actions: 1 edits the selected text, 2 duplicates the selection, and 7 to
     * 10 nudge it left, right, down and up by one unit. Nudging hides the selection border, and
     * enableStickers shows it again. Other values do nothing.
     */
    public void onMenuAction(int action) {
        switch (action) {
            case 1:
                editSelectedText();
                return;
            case 2:
                duplicateSticker(stickerView.getCurrentSticker());
                return;
            case 7:
                stickerView.setShowBorder(false);
                stickerView.moveCurrentSticker(-1.0F, 0.0F);
                stickerView.invalidate();
                return;
            case 8:
                stickerView.setShowBorder(false);
                stickerView.moveCurrentSticker(1.0F, 0.0F);
                stickerView.invalidate();
                return;
            case 9:
                stickerView.setShowBorder(false);
                stickerView.moveCurrentSticker(0.0F, 1.0F);
                stickerView.invalidate();
                return;
            case 10:
                stickerView.setShowBorder(false);
                stickerView.moveCurrentSticker(0.0F, -1.0F);
                stickerView.invalidate();
                return;
            default:
                return;
        }
    }

    /**
     * The value is a style code: 0 plain, 1 bold, 2 italic, 3 bold and italic.
     * This is the same coding duplicateSticker builds from the flags. The item's flags are updated
     * along with the sticker so that a later copy keeps the style. Nothing happens unless the
     * current sticker is a TextSticker.
     */
    public void setTextFontStyle(int style) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                if (style == 3) {
                    textSticker.getTextItem().setBold(1);
                    textSticker.getTextItem().setItalic(1);
                } else if (style == 2) {
                    textSticker.getTextItem().setBold(0);
                    textSticker.getTextItem().setItalic(1);
                } else if (style == 1) {
                    textSticker.getTextItem().setBold(1);
                    textSticker.getTextItem().setItalic(0);
                } else {
                    textSticker.getTextItem().setBold(0);
                    textSticker.getTextItem().setItalic(0);
                }
                textSticker.setFontStyle(style);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Same reset pattern: txtFontsSpacing and imgFontSpacing are highlighted, and only
     * textSpaceControlLinea is shown.
     */
    public final void showSpacingPanel() {
        textControlIcon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgColorStrokeControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontAlign.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontSpacing.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        imgFontOpacity.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgShadowControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgSize.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgRotationControl.setColorFilter(ContextCompat.getColor(this, R.color.white));
        imgFontCurveControl.setColorFilter(ContextCompat.getColor(this, R.color.white));

        colorsControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTextControls.setTextColor(ContextCompat.getColor(this, R.color.white));
        colorsStrokeControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsControl.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsAlign.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsSpacing.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        txtFontsOpacity.setTextColor(ContextCompat.getColor(this, R.color.white));
        shadowControlLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        fontsSizeLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        fontsRotationLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtFontsCurveControl.setTextColor(ContextCompat.getColor(this, R.color.white));

        textEditControlLinea.setVisibility(View.GONE);
        textFontControlRelative.setVisibility(View.GONE);
        textAlignmentControlLinea.setVisibility(View.GONE);
        textColorControlLinea.setVisibility(View.GONE);
        textStrokeControlCons.setVisibility(View.GONE);
        textShadowControlLinea.setVisibility(View.GONE);
        textOpacityControlCons.setVisibility(View.GONE);
        textCurveControlCons.setVisibility(View.GONE);
        textZoomControlCons.setVisibility(View.GONE);
        textRotationControlCons.setVisibility(View.GONE);
        textSpaceControlLinea.setVisibility(View.VISIBLE);
    }

    /**
     * The angle is absolute, not a change; both rotation bars pass their progress.
     */
    public void setStickerAngle(float angle) {
        stickerView.setCurrentStickerRotation(angle);
        stickerView.invalidate();
    }

    /**
     * Called from the capital button in onClick with 1 or 2.
     */
    public void setTextCase(int requestedCase) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                // 1 selects text case 1 and every other value selects 2. The item and
                // the sticker are both updated so they stay in step, and the text is then refitted
                // to the new case.
                int textCase = requestedCase == 1 ? 1 : 2;
                textSticker.getTextItem().setTextCase(textCase);
                textSticker.setTextCase(textCase);
                textSticker.fitTextAndBackground();
                stickerView.invalidate();
            }
        }
    }

    /**
     * Fades the panel out and leaves it INVISIBLE, so it keeps its layout space; the check stops
     * the fade from replaying when it is already hidden.
     */
    public void hideEditPanel() {
        if (editPanel.getVisibility() != View.INVISIBLE) {
            editPanel.startAnimation(fadeAnimation);
            editPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * selectedSticker starts as null and must be assigned before this runs, because its drawable
     * is replaced in place. The drawable is always decoded from item.getPath().
     */
    public final void applyStickerImage(String fullPath, ImageSticker item, Bitmap bgBitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(item.getPath(), options);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        selectedSticker.setDrawable(drawable);
        stickerView.updateSticker(selectedSticker);

        // The slide only plays when the panel is not already visible, so applying several
        // images in a row animates once.
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(slideAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads backgroundUri with Glide at its original size, skipping the memory cache, and hands
     * the bitmap to applyBackground with the given mode. A failed load does nothing, so the
     * background stays as it was.
     */
    public final void loadBackgroundUri(String name, String mode) {
        try {
            Glide.with(getApplicationContext()).asBitmap().apply(new RequestOptions().skipMemoryCache(true)).load(backgroundUri).into(new Target<Bitmap>() {
                @Override
                public void getSize(SizeReadyCallback callback) {
                    // The original size is asked for, so the load can start.
                    callback.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                }

                @Override
                public void setRequest(Request request) {
                }

                @Override
                public void onResourceReady(Bitmap loadedBitmap, Transition<? super Bitmap> transition) {
                    EditingActivity.backgroundBitmap = loadedBitmap;
                    EditingActivity.this.applyBackground(name, loadedBitmap, mode);
                }

                @Override
                public void onLoadStarted(Drawable drawable) {
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                }

                @Override
                public Request getRequest() {
                    return null;
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }

                @Override
                public void removeCallback(SizeReadyCallback callback) {
                }

                @Override
                public void onDestroy() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The colour is written to the TextItem first and applied from there, so the saved data and
     * the drawn text stay the same.
     */
    public void setTextColor(int color) {
        try {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                if (textSticker != null) {
                    textSticker.getTextItem().setTextColor(color);
                    textSticker.setTextColor(textSticker.getTextItem().getTextColor());
                    stickerView.invalidate();
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the arrange panel and hides the controls and effect panels; the shape tool in onClick
     * calls it.
     */
    public void showArrangePanel() {
        controlsLayout.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        arrangePanel.setVisibility(View.VISIBLE);

        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(slideAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads imagePath only when it names an existing file; otherwise nothing is loaded and
     * applyBackground is not called. The memory cache is skipped as in loadBackgroundUri.
     */
    public final void loadBitmapAndApply(final String name, final String mode) {
        if (new File(imagePath).exists()) {
            Glide.with(getApplicationContext()).asBitmap().apply(new RequestOptions().skipMemoryCache(true)).load(imagePath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The static background is replaced before applyBackground runs, so any code
                    // that reads backgroundBitmap during that call sees the new image.
                    backgroundBitmap = bitmap;
                    EditingActivity.this.applyBackground(name, bitmap, mode);
                }
            });
        }
    }

    /**
     * Stores the shadow colour on both the TextItem and the sticker; the shadow pickers call this.
     */
    public void setTextShadowColor(int color) {
        try {
            if (!(EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker)) {
                return;
            }
            if (EditingActivity.stickerView.getCurrentSticker() != null) {
                EditingActivity.stickerView.getCurrentSticker().getTextItem().setShadowColor(color);
                ((TextSticker) EditingActivity.stickerView.getCurrentSticker()).setShadowColor(color);
                EditingActivity.stickerView.invalidate();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by saveLogo after the design is stored. Whichever ad shows opens the share screen
     * from its close listener.
     */
    public final void showAdThenExit() {
        // Tries admobInterstitialAd first, then interstitialAd. If neither has loaded, the share
        // screen opens at once.
        if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            openShareScreen();
        }
    }

    /**
     * Shows the effect (overlay) panel and hides the other two; the effect tool in onClick calls
     * it.
     */
    public void showEditPanel() {
        controlsLayout.setVisibility(View.GONE);
        effectPanel.setVisibility(View.VISIBLE);
        arrangePanel.setVisibility(View.GONE);
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(slideAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The colour is stored on the item, so the save methods write it out, and -1 is the no-tint
     * value that the restore methods map back to clearColorFilter.
     */
    public void setStickerColorFilter(int color) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker instanceof ImageStickerItem) {
            ImageStickerItem colorSticker = (ImageStickerItem) currentSticker;
            if (colorSticker != null) {
                colorSticker.setColor(color);
                if (color == -1) {
                    colorSticker.getDrawable().mutate().clearColorFilter();
                } else {
                    colorSticker.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
                stickerView.invalidate();
            }
        }
    }

    /**
     * Back lands here when the layer list is closed; "Yes" finishes the activity without saving.
     */
    public final void showLeaveDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.setTitle("Leave?");
        builder.setMessage("Are you sure want to Leave this editing?\nYour current work will be lost.");
        builder.setCancelable(true);
        builder.setNegativeButton("No", R.drawable.ic_white_edit_24, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("Yes", R.drawable.ic_close_24, (dialog, which) -> exitEditor(dialog, which));
        builder.build().show();
    }

    /**
     * Called from onDestroy. Recycles and clears the three bitmaps, drops the undo history, clears
     * Glide's disk cache on a new thread and its memory cache here, then asks the runtime to
     * finalize and collect.
     */
    public void releaseResources() {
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
            // clearImageCache runs on a new thread, while Glide's memory cache is cleared
            // on the calling thread. Errors from either, including OutOfMemoryError, are only
            // logged.
            new Thread(() -> clearImageCache()).start();
            Glide.get(EditingActivity.this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Glide.get(this).clearMemory();
        Runtime.getRuntime().runFinalization();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Stores the outline colour on the TextItem and the sticker, then refits with fitTextToBounds
     * before redrawing.
     */
    public void setTextStrokeColor(int color) {
        try {
            if (!(EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker)) {
                return;
            }

            TextSticker currentSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.getTextItem().setOutlineColor(color);
                currentSticker.setOutlineColor(color);
                currentSticker.fitTextToBounds();
                EditingActivity.stickerView.invalidate();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blue is only the picker's starting colour; OK applies the chosen one through setTextColor,
     * and Cancel changes nothing.
     */
    public void showTextColorPicker() {
        new AmbilWarnaDialog(this, Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog colorPreviewPopup, int color) {
                EditingActivity.this.setTextColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog colorPreviewPopup) {
            }
        }).show();
    }

    /**
     * The angle comes from normalizeAngle of the curve bar. Only a straight angle (0) refits text
     * and background; postInvalidate is used, which can be called from any thread.
     */
    public void setTextCurve(float angle) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.setCurveAngle(angle);
                textSticker.updateCurve();
                if (angle == 0.0f) {
                    textSticker.fitTextAndBackground();
                }
                stickerView.postInvalidate();
            }
        }
    }

    /**
     * Black is the picker's starting colour; OK tints the selected image sticker through
     * setStickerColorFilter.
     */
    public void showStickerColorPicker() {
        new AmbilWarnaDialog(this, Color.BLACK, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog colorPreviewPopup, int color) {
                EditingActivity.this.setStickerColorFilter(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog colorPreviewPopup) {
            }
        }).show();
    }

    /**
     * Both fields record the chosen effect; saveLogo stores backgroundEffectName and the load
     * tasks resolve it again the same way. getIdentifier returns 0 when no drawable has that name.
     */
    public void setDrawableByName(String drawableName) {
        currentDrawableName = drawableName;
        backgroundEffectName = drawableName;
        int drawableId = getResources().getIdentifier(currentDrawableName, "drawable", getPackageName());
        applyBackgroundEffect(drawableId);
    }

    /**
     * Puts a new PosterLayer into layerListView, replacing any earlier fragment; layerListFragment
     * is the reference refreshLayers is later called on.
     */
    public final void showLayerListFragment() {
        layerListFragment = new PosterLayer();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layerListView, layerListFragment, "fragment");
        transaction.commit();
    }

    /**
     * The font name is stored so loadTypeface can find it on restore: asset fonts by file name
     * under font/, user fonts in the font directory.
     */
    public void setTextFont(String name, Typeface typeface) {
        if (EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.getTextItem().setFontName(name);
                textSticker.setTypeface(typeface);
                textSticker.fitTextAndBackground();
                stickerView.updateSticker(textSticker);
                stickerView.invalidate();
                // Applies the alignment again after the font change and refit.
                alignText(textSticker.getTextItem().getAlignment());
            }
        }
    }

    /**
     * Black is the starting colour; OK applies it as the text shadow colour.
     */
    public void showTextShadowColorPicker() {
        new AmbilWarnaDialog(this, Color.BLACK, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog colorPreviewPopup, int color) {
                EditingActivity.this.setTextShadowColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog colorPreviewPopup) {
            }
        }).show();
    }

    /**
     * Called after the bold or italic button flips its flag in onClick.
     */
    public void applyFontStyleFlags() {
        // Packs the two flags into a style: 0 when neither is set, 1 for boldEnabled only, 2 for
        // italicEnabled only, 3 when both are set.
        setTextFontStyle(boldEnabled && italicEnabled ? 3 : italicEnabled && !boldEnabled ? 2 : boldEnabled && !italicEnabled ? 1 : 0);
    }

    /**
     * Blue is the starting colour; OK applies it as the text outline colour.
     */
    public void showTextStrokeColorPicker() {
        new AmbilWarnaDialog(this, Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog colorPreviewPopup, int color) {
                EditingActivity.this.setTextStrokeColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog colorPreviewPopup) {
            }
        }).show();
    }

    // Text size in sp at which the widest line of the text fills the given width.
    public float calculateTextSize(TextPaint paint, float width, String text, TextItem textItem) {
        paint.setTypeface(loadTypeface(textItem.getFontName()));
        int align = textItem.getAlignment();
        if (align == 2) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if (align == 1) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else if (align == 3) {
            paint.setTextAlign(Paint.Align.RIGHT);
        }
        return width / paint.measureText(collapseLines(text)) * paint.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Turns the selection border back on after onMenuAction's nudges turned it off.
     */
    public void enableStickers() {
        stickerView.setShowBorder(true);
    }

    /**
     * Opening the dialog with the sticker's text makes onTextDialogDone take its edit branch when
     * that text is non-empty.
     */
    public final void editSelectedText() {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                showAddTextDialog(textSticker.getText());
            }
        }
    }

    /**
     * Receives letterSpacingSeekBar's progress, 0 to 100, unchanged.
     */
    public void setTextLetterSpacing(float spacing) {
        if (EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textSticker != null) {
                // Re-applies the sticker's own TextItem before changing it.
                textSticker.setTextItem(EditingActivity.stickerView.getCurrentSticker().getTextItem());
                textSticker.getTextItem().setLetterSpacing(spacing);
                textSticker.setLetterSpacing(spacing);
                textSticker.fitTextAndBackground();
                EditingActivity.stickerView.invalidate();
            }
        }
    }

    /**
     * Shorter save form used by saveStickersToDatabase for image stickers. For images it embeds
     * the bitmap as a Base64 PNG instead of a path and copies neither the id nor the lock state.
     */
    public final Object toSaveData(StickerItem stickerItem) {
        if (stickerItem instanceof TextSticker) {
            TextItem textItem = new TextItem();
            textItem.setX(stickerItem.getPosition()[0]);
            textItem.setY(stickerItem.getPosition()[1]);
            textItem.setWidth((int) stickerItem.getWidth());
            textItem.setHeight((int) stickerItem.getHeight());
            if (stickerItem instanceof TextSticker) {
                textItem.setText(((TextSticker) stickerItem).getText());
                textItem.setTextColor(stickerItem.getTextItem().getTextColor());
            }
            textItem.setLayerIndex(stickerItem.getTextItem().getLayerIndex());
            textItem.setTextSize(stickerItem.getTextItem().getTextSize());
            textItem.setFontName(stickerItem.getTextItem().getFontName());
            textItem.setAlignment(stickerItem.getTextItem().getAlignment());
            textItem.setRotation(stickerItem.getRotation());
            textItem.setHidden(stickerItem.hidden ? 1 : 0);
            textItem.setOpacity((int) (stickerItem instanceof TextSticker ? ((TextSticker) stickerItem).getOpacity() : 100.0f));
            textItem.setTransformData(stickerItem.getTransformData());
            TextSticker textSticker = (TextSticker) stickerItem;
            textItem.setLetterSpacing(textSticker.getLetterSpacing());
            textItem.setLineSpacing(textSticker.lineSpacingMultiplier);
            return textItem;
        }
        ImageSticker imageSticker = new ImageSticker();
        imageSticker.setX(stickerItem.getPosition()[0]);
        imageSticker.setY(stickerItem.getPosition()[1]);
        // The layer index comes from the attached ImageSticker here, while toSaveDataWithLock
        // takes the item's own layerIndex field.
        imageSticker.setLayerIndex(stickerItem.getImageSticker().getLayerIndex());
        imageSticker.setRotation(stickerItem.getRotation());
        imageSticker.setWidth((int) stickerItem.getWidth());
        imageSticker.setHeight((int) stickerItem.getHeight());
        imageSticker.setHidden(stickerItem.hidden ? 1 : 0);
        if (stickerItem instanceof ImageStickerItem) {
            imageSticker.setColor(((ImageStickerItem) stickerItem).getColor());
            imageSticker.setImageBase64(encodeBitmap(((BitmapDrawable) stickerItem.getDrawable()).getBitmap()));
        }
        imageSticker.setTransformData(stickerItem.getTransformData());
        return imageSticker;
    }

    public int percentRangeHeight(float startPercent, float endPercent) {
        // Scales by stickerViewWidth. Example: stickerViewWidth 1000, range 10..30 gives
        // 1000 * 20 / 100 = 200.
        return (int) (((float) stickerViewWidth) * (endPercent - startPercent) / 100.0f);
    }

    /**
     * Receives lineSpacingSeekBar's progress, 0 to 10, which is used as the multiplier itself.
     */
    public void setTextLineSpacing(float spacing) {
        if (EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.setTextItem(EditingActivity.stickerView.getCurrentSticker().getTextItem());
                textSticker.getTextItem().setLineSpacing(spacing);
                textSticker.setLineSpacingMultiplier(spacing);
                textSticker.fitTextAndBackground();
                EditingActivity.stickerView.invalidate();
            }
        }
    }

    /**
     * Turns a live sticker into the TextItem or ImageSticker form used by undo snapshots,
     * duplicates and text database rows. Positions and sizes are pixels from the live sticker;
     * style values come from both the sticker and its TextItem. The lock argument is stored with
     * setLocked, and every caller here passes true.
     */
    public final Object toSaveDataWithLock(StickerItem stickerItem, boolean locked) {
        if (stickerItem instanceof TextSticker) {
            TextItem textItem = new TextItem();
            textItem.setX(stickerItem.getPosition()[0]);
            textItem.setY(stickerItem.getPosition()[1]);
            textItem.setWidth((int) stickerItem.getWidth());
            textItem.setHeight((int) stickerItem.getHeight());
            textItem.setLocked(locked);
            if (stickerItem instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) stickerItem;
                // _font 3 maps to bold and italic, 2 to italic only, 1 to bold only, and
                // anything else to neither.
                int fontStyle = textSticker._font;
                int strikeThrough = 0;
                if (fontStyle == 3) {
                    textItem.setBold(1);
                    textItem.setItalic(1);
                } else if (fontStyle == 2) {
                    textItem.setBold(0);
                    textItem.setItalic(1);
                } else {
                    if (fontStyle == 1) {
                        textItem.setBold(1);
                    } else {
                        textItem.setBold(0);
                    }
                    textItem.setItalic(0);
                }
                // Only _case values 0 to 3 are copied. Any other value leaves the TextItem's
                // default.
                int textCase = textSticker._case;
                if (textCase == 0) {
                    textItem.setTextCase(0);
                } else if (textCase == 1) {
                    textItem.setTextCase(1);
                } else if (textCase == 2) {
                    textItem.setTextCase(2);
                } else if (textCase == 3) {
                    textItem.setTextCase(3);
                }
                textItem.setText(textSticker.getText());
                textItem.setTextColor(stickerItem.getTextItem().getTextColor());
                textItem.setCurveAngle(textSticker.getCurveAngle());
                textItem.setShadowDx(textSticker.getShadowDx());
                textItem.setShadowDy(textSticker.getShadowDy());
                textItem.setShadowRadius(textSticker.getShadowRadius());
                textItem.setUnderline(textSticker._underline ? 1 : 0);
                if (textSticker._strike) {
                    strikeThrough = 1;
                }
                textItem.setStrikeThrough(strikeThrough);
                textItem.setLetterSpacing(textSticker.getLetterSpacing());
                textItem.setLineSpacing(textSticker.lineSpacingMultiplier);
            }
            // These values come from the TextItem, which the setters keep in step with the
            // sticker. The shadow radius set above from the sticker is replaced here by the item's
            // value.
            textItem.setBackgroundColor(stickerItem.getTextItem().getBackgroundColor());
            textItem.setOutlineColor(stickerItem.getTextItem().getOutlineColor());
            textItem.setOutlineWidth(stickerItem.getTextItem().getOutlineWidth());
            textItem.setShadowColor(stickerItem.getTextItem().getShadowColor());
            textItem.setShadowRadius(stickerItem.getTextItem().getShadowRadius());
            // Background image fields are reset to no path and zero size.
            textItem.setBackgroundPath("");
            textItem.setBackgroundWidth(0);
            textItem.setBackgroundHeight(0);
            textItem.setHidden(stickerItem.hidden ? 1 : 0);
            textItem.setLayerIndex(stickerItem.layerIndex);
            // The id comes along, so a restore (restoreStickerImage removes by id) keeps the other layers.
            textItem.setId(stickerItem.getId());
            textItem.setStickerType(stickerItem.getStickerType());
            // The sticker's current text size; restoreTextItem multiplies it by the scale and
            // converts it to sp.
            textItem.setTextSize(((TextSticker) stickerItem).getTextSize());
            textItem.setFontName(stickerItem.getTextItem().getFontName());
            textItem.setAlignment(stickerItem.getTextItem().getAlignment());
            textItem.setRotation(stickerItem.getRotation());
            textItem.setOpacity((int) (stickerItem instanceof TextSticker ? ((TextSticker) stickerItem).getOpacity() : 100.0f));
            textItem.setTransformData(stickerItem.getTransformData());
            return textItem;
        }
        ImageSticker imageSticker = new ImageSticker();
        imageSticker.setX(stickerItem.getPosition()[0]);
        imageSticker.setY(stickerItem.getPosition()[1]);
        imageSticker.setLocked(locked);
        imageSticker.setLayerIndex(stickerItem.layerIndex);
        imageSticker.setId(stickerItem.getId());
        imageSticker.setHidden(stickerItem.hidden ? 1 : 0);
        imageSticker.setStickerType(stickerItem.getImageSticker().getStickerType());
        imageSticker.setRotation(stickerItem.getRotation());
        imageSticker.setWidth((int) stickerItem.getWidth());
        imageSticker.setHeight((int) stickerItem.getHeight());
        if (stickerItem instanceof ImageStickerItem) {
            imageSticker.setColor(((ImageStickerItem) stickerItem).getColor());
            // A non-empty image path takes precedence, and the base64 field is then cleared.
            // getPath() must not be null here.
            if (!stickerItem.getImageSticker().getPath().equals("")) {
                imageSticker.setPath(stickerItem.getImageSticker().getPath());
                imageSticker.setImageBase64("");
            } else {
                imageSticker.setImageBase64(stickerItem.getImageSticker().getImageBase64());
            }
        }
        imageSticker.setTransformData(stickerItem.getTransformData());
        return imageSticker;
    }

    public int percentRangeWidthPadded(float startPercent, float endPercent) {
        float width = ((float) stickerViewWidth) * (endPercent - startPercent) / 100.0f;
        // Adds half of the span to its truncated value. Example: stickerViewWidth 1000, range
        // 10..25 gives a span of 150, and 150 + 75 = 225. A span of 12.5 gives 12 + 6.25, which
        // truncates to 18.
        return (int) (((float) ((int) width)) + (width / 2.0f));
    }

    /**
     * The value is kept even while no effect is active, so the next applyBackgroundEffect uses it.
     */
    public void setBackgroundAlpha(int alpha) {
        backgroundAlpha = alpha;
        if (EditingActivity.stickerView.getEffect()) {
            EditingActivity.stickerView.setBackgroudEffectAlpha(backgroundAlpha);
            EditingActivity.stickerView.invalidate();
        }
    }

    /**
     * Waits for the next global layout of the sticker view, sets canvasView's aspect ratio from
     * canvasRatio and removes itself so it runs once. Example: "4:5" becomes AspectRatio(4.0,
     * 5.0).
     */
    public final void applyCanvasSize(String selectedSize) {
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String canvasSize = EditingActivity.getCanvasSizeString(EditingActivity.this);
                String[] parts = canvasSize.split(":");

                AspectRatio ratio = new AspectRatio(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]));
                EditingActivity.this.canvasView.setAspectRatio(ratio);
                EditingActivity.this.canvasView.invalidate();
                EditingActivity.stickerView.invalidate();
                // removeGlobalOnLayoutListener is the method name before API 16 (JELLY_BEAN); both
                // remove the same listener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    EditingActivity.stickerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    EditingActivity.stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public int percentRangeWidth(float startPercent, float endPercent) {
        // Scales by stickerViewHeight. Example: stickerViewHeight 800, range 0..50 gives 400.
        return (int) (((float) stickerViewHeight) * (endPercent - startPercent) / 100.0f);
    }

    /**
     * Text stickers get the alpha on the sticker and its TextItem; image stickers only on the
     * item. No selection or another sticker type returns without redrawing.
     */
    public void setStickerAlpha(int alpha) {
        StickerItem sticker = stickerView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            sticker.getTextItem().setOpacity(alpha);
            ((TextSticker) sticker).setOpacity(alpha);
        } else if (sticker instanceof ImageStickerItem) {
            ((ImageStickerItem) sticker).setOpacity(alpha);
        } else {
            return;
        }
        stickerView.invalidate();
    }

    /**
     * Required by CanvasView.OnAspectRatioChangedListener; nothing is done on a ratio change.
     */
    @Override
    public void onAspectRatioChanged() {
    }

    // Shifts an angle given in the 0..720 range down by 360 degrees.
    public final float normalizeAngle(float angle) {
        if (angle > 360.0f) {
            return 360.0f - (720.0f - angle);
        }
        // Examples: 720 gives 360, 450 gives 90, 360 gives 0, 90 gives -270, 0 gives -360.
        return angle < 360.0f ? 0.0f - (360.0f - angle) : 0.0f;
    }

    /**
     * Rebuilds the canvas from the newest redoStack entry, re-adding items in ascending layerIndex
     * as the TreeMap keys them, while undo sorts by order. Items sharing a layerIndex keep only
     * the last one put.
     */
    public final void redo() {
        if (!(redoStack == null || redoStack.size() <= 0)) {
            TreeMap<Integer, Object> treeMap = new TreeMap<>();
            Iterator it = redoStack.get(redoStack.size() - 1).getChangeJsonData().iterator();
            stickerView.removeAllStickers();
            while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof TextItem) {
                    treeMap.put(((TextItem) next).getLayerIndex(), next);
                } else {
                    treeMap.put(((ImageSticker) next).getLayerIndex(), next);
                }
            }
            for (Integer layerIndex : new ArrayList<>(treeMap.keySet())) {
                Object item = treeMap.get(layerIndex);
                if (item instanceof ImageSticker) {
                    // Template designs (categoryId not 0) use addSticker, which loads getPath;
                    // others use restoreStickerImage, which prefers the filtered path.
                    if (categoryId != 0) {
                        addSticker((ImageSticker) item);
                    } else {
                        restoreStickerImage((ImageSticker) item);
                    }
                } else {
                    // Snapshots hold px positions, as in undo; addTextSticker would read them as percents.
                    restoreTextItem((TextItem) item);
                }
            }
            // The restored entry moves from redoStack to stickerDataList. With a null or empty
            // redoStack, nothing is restored and only updateUndoRedoButtons runs.
            stickerDataList.add(redoStack.get(redoStack.size() - 1));
            redoStack.remove(redoStack.get(redoStack.size() - 1));
        }

        updateUndoRedoButtons();
    }

    /**
     * Splits on line breaks together with the spaces around them and returns the longest line, so
     * calculateTextSize sizes multi-line text by its widest line. Example: "ab\n  abcd " gives
     * "abcd ". Single-line text is returned unchanged.
     */
    public String collapseLines(String originalText) {
        String[] lines = originalText.split("\\s*\\r?\\n\\s*");
        if (lines.length > 1) {
            return joinLines(lines);
        }
        return originalText;
    }

    /**
     * Turns the overlay off and clears both names; backgroundAlpha keeps its value for the next
     * effect.
     */
    public void resetEffects() {
        currentDrawableName = "";
        backgroundEffectName = "";
        stickerView.setEffect(false);
        stickerView.invalidate();
    }

    public float percentToWidth(float percent) {
        // Scales by stickerViewHeight. Example: 25 percent of 800 is 200.
        return ((float) stickerViewHeight) * percent / 100.0f;
    }

    /**
     * Zooms the current sticker one step, in when zoomIn is true, through zoomCurrentSticker.
     * Before that it copies rotationSeekBar's progress into the item's rotation, for both text and
     * image stickers.
     */
    public void updateStickerRotation(boolean zoomIn) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            StickerItem currentSticker = stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.getTextItem().setRotation(rotationSeekBar.getProgress());
            }
        } else if (stickerView.getCurrentSticker() instanceof ImageStickerItem) {
            StickerItem currentSticker = stickerView.getCurrentSticker();
            if (currentSticker != null) {
                currentSticker.getImageSticker().setRotation(rotationSeekBar.getProgress());
            }
        }
        stickerView.zoomCurrentSticker(zoomIn);
        stickerView.invalidate();
    }

    public float percentToHeight(float percent) {
        // Scales by stickerViewWidth. Example: 10 percent of 1000 is 100.
        return ((float) stickerViewWidth) * percent / 100.0f;
    }

    /**
     * Radius comes from shadowSeekBar's progress and is stored on the TextItem and the sticker.
     */
    public void setTextShadowRadius(int radius) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textSticker != null) {
                textSticker.getTextItem().setShadowRadius(radius);
                textSticker.setShadowRadius(radius);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Slides the layer list off to the left over 250 ms and sets it GONE once that time has
     * passed.
     */
    public final void hideSidePanel() {
        if (layerListContainer.getVisibility() == View.VISIBLE) {
            layerListContainer.animate().translationX(-layerListContainer.getRight()).setDuration(250L).setInterpolator(new AccelerateInterpolator()).start();
            new Handler().postDelayed(() -> layerListContainer.setVisibility(View.GONE), 250L);
        }
    }

    // Flag 1 loads one interstitial ad, any other non-zero flag the other.
    public final void showAdByFlag() {
        if (ActivityHelper.advertise != null && ActivityHelper.advertise.getFlag() != 0) {
            if (ActivityHelper.advertise.getFlag() == 1) {
                loadInterstitialAd();
            } else {
                loadFacebookInterstitialAd();
            }
        }
    }

    // Direction: 0 right, 1 left, 2 down, otherwise up.
    public void moveTextShadow(int direction) {
        TextSticker textSticker;
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                if (direction == 0) {
                    textSticker.setShadowOffset(textSticker.getShadowDx() + 1.0f, textSticker.getShadowDy());
                } else if (direction == 1) {
                    textSticker.setShadowOffset(textSticker.getShadowDx() - 1.0f, textSticker.getShadowDy());
                } else if (direction == 2) {
                    textSticker.setShadowOffset(textSticker.getShadowDx(), textSticker.getShadowDy() + 1.0f);
                } else {
                    textSticker.setShadowOffset(textSticker.getShadowDx(), textSticker.getShadowDy() - 1.0f);
                }
                // The offset is stored only on the sticker; toSaveDataWithLock reads it from there
                // when saving or snapshotting.
                stickerView.updateSticker(textSticker);
                stickerView.invalidate();
            }
        }

    }


    /**
     * imageUri is the Uri saveBitmapToGallery set; this opens after an ad closes or directly from
     * showAdThenExit.
     */
    public final void openShareScreen() {
        Intent intent = new Intent(this, ShareImageActivity.class);
        intent.putExtra("uri", imageUri);
        intent.putExtra("way", "Poster");
        startActivity(intent);
    }

    /**
     * The mask adapter calls this with the chosen shape; saveLogo later stores the view's shape
     * with the design.
     */
    public void setBackgroundShape(BackgroundOptions.ShapeType shape) {
        stickerView.setBgShape(shape);
        stickerView.invalidate();
    }

    /**
     * Handles the results of the font chooser (12345), two image pickers feeding the mask screen
     * (9072, 9062), the mask screen (9093), the sticker picker (9092) and the background picker
     * (9082). Nothing is done once the activity is finishing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (isFinishing()) {
            return;
        }
        // The font file is copied, appended to the adapter, and the list scrolls to the new last
        // entry after the next layout.
        if (resultCode == RESULT_OK && requestCode == 12345) {
            Uri uri = intent.getData();
            try {
                File file = uriToFile(uri);
                fontAdapter.addFontFile(file);
                fontRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fontRecycler.smoothScrollToPosition(fontRecycler.getAdapter().getItemCount() - 1);
                        fontRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 9072) {
            try {
                Uri data = intent.getData();
                // Only image stickers can be masked. The mask screen gets the sticker's path and
                // current size, and its result returns with request code 9093.
                if (selectedSticker != null && data != null && selectedSticker instanceof ImageStickerItem) {
                    Intent maskIntent = new Intent(this, MaskImageAc.class);
                    maskIntent.setData(data);
                    maskIntent.putExtra("str_image", selectedSticker.getImageSticker().getPath());
                    maskIntent.putExtra("width", ((ImageStickerItem) selectedSticker).getWidth());
                    maskIntent.putExtra("height", ((ImageStickerItem) selectedSticker).getHeight());
                    startActivityForResult(maskIntent, 9093);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 9062) {
            try {
                if (selectedSticker != null && this.maskUri != null && selectedSticker instanceof ImageStickerItem) {
                    Intent maskIntent = new Intent(this, MaskImageAc.class);
                    maskIntent.setData(this.maskUri);
                    maskIntent.putExtra("str_image", selectedSticker.getImageSticker().getPath());
                    maskIntent.putExtra("width", ((ImageStickerItem) selectedSticker).getWidth());
                    maskIntent.putExtra("height", ((ImageStickerItem) selectedSticker).getHeight());
                    startActivityForResult(maskIntent, 9093);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 9093) {
            if (resultCode == RESULT_OK) {
                String stringExtra = intent.getStringExtra("str");
                // An empty "str" result leaves the sticker unchanged.
                if (!stringExtra.equals("")) {
                    if (selectedSticker != null) {
                        selectedSticker.getImageSticker().setPath(stringExtra);
                        // The sticker's ImageSticker now holds the masked image and is applied
                        // again to redraw it.
                        applyStickerImage("", selectedSticker.getImageSticker(), null);
                    }
                    return;
                }
                return;
            }
        } else if (requestCode == 9092) {
            if (resultCode == RESULT_OK) {
                String stringExtra = intent.getStringExtra("sticker");
                if (!stringExtra.equals("")) {
                    addNewSticker("", stringExtra, null);
                }
                return;
            }
        } else if (requestCode == 9082 && resultCode == RESULT_OK) {
            // An image result sets backgroundUri to a marker value and clears hexColor, so a
            // design saved afterwards is treated as an image background when loaded again.
            Uri localuri = intent.getData();
            if (localuri != null) {
                backgroundUri = "Temp_Path";
                hexColor = "";

                Glide.with(getApplicationContext()).asBitmap().apply(new RequestOptions().skipMemoryCache(true)).load(localuri).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        backgroundBitmap = bitmap;
                        // "nonCreated" mode scales the bitmap to the view and sets it at once,
                        // without loading layers again.
                        applyBackground(getLogoName(EditingActivity.this), bitmap, "nonCreated");
                    }
                });
            } else {
                // No Uri means the picker returned a colour in "hex"; a non-empty one switches the
                // canvas to a colour fill at the current opacity.
                String stringExtra = intent.getStringExtra("hex");
                hexColor = stringExtra;

                if (!stringExtra.equals("")) {
                    stickerView.setBackgroundStyle(BackgroundOptions.FillType.COLOR);
                    stickerView.setBgColor(Color.parseColor(hexColor));
                    stickerView.setBgOpacity(bgOpacity);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (layerListContainer.getVisibility() == View.VISIBLE) {
            // If layer list is visible, hide it instead of closing the activity
            layerListContainer.setVisibility(View.GONE);
            layerListContainer.animate()
                    .translationX(-layerListContainer.getRight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            new Handler().postDelayed(() -> layerListContainer.setVisibility(View.GONE), 200);
        } else {
            showLeaveDialog();
        }
    }

    /**
     * One handler for every view registered with setOnClickListener(this); the nested switches
     * only split the id list. Step buttons move a seek bar by one and let its listener apply the
     * value.
     */
    @Override
    public void onClick(View v) {
        SeekBar seekBar;
        int id = v.getId();
        switch (id) {
            case R.id.btnAlignCenter:
                alignText(2);
                break;
            case R.id.btnAlignLeft:
                alignText(1);
                break;
            case R.id.btnAlignRight:
                alignText(3);
                break;
            case R.id.btnBoldFont:
                boldEnabled = !boldEnabled;
                applyFontStyleFlags();
                break;
            case R.id.btnCapitalFont:
                // setTextCase takes 1 to turn capitals on and 2 to turn them off (TextSticker's
                // case 1 is upper case, 2 lower case). The flag is updated after the call.
                if (capitalEnabled) {
                    setTextCase(2);
                    capitalEnabled = false;
                } else {
                    setTextCase(1);
                    capitalEnabled = true;
                }
                break;
            case R.id.btnItalicFont:
                italicEnabled = !italicEnabled;
                applyFontStyleFlags();
                break;
            case R.id.btnSave:
                showSaveDialog();
                break;
            case R.id.btnUnderlineFont:
                if (underlineEnabled) {
                    // applyUnderline takes 1 to turn underline on and 0 to turn it off.
                    applyUnderline(0);
                    underlineEnabled = false;
                } else {
                    applyUnderline(1);
                    underlineEnabled = true;
                }
                break;
            // Same fade as hideEditPanel, done inline.
            case R.id.btn_close:
                if (editPanel.getVisibility() != View.INVISIBLE) {
                    editPanel.startAnimation(fadeAnimation);
                    editPanel.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case R.id.btn_minus:
                seekBar = shadowSeekBar;
                seekBar.setProgress(seekBar.getProgress() - 1);
                return;
            // The zoom step buttons zoom directly rather than moving scaleSeekBar, so the stored
            // scale value is not changed.
            case R.id.btn_minus_sticker:
            case R.id.btn_zoom_minus:
                updateStickerRotation(false);
                return;
            case R.id.btn_minus_sticker_opacity:
                seekBar = stickerOpacitySeekBar;
                seekBar.setProgress(seekBar.getProgress() - 1);
                return;
            // The stroke width floors at 0, and at 100 the plus button wraps back to 0.
            case R.id.btn_minus_stroke:
                if (seekBarTextStroke.getProgress() > 1) {
                    seekBarTextStroke.setProgress(seekBarTextStroke.getProgress() - 1);
                    return;
                } else {
                    seekBarTextStroke.setProgress(0);
                    return;
                }
            case R.id.btn_opacity_minus:
                seekBar = opacitySeekBar;
                seekBar.setProgress(seekBar.getProgress() - 1);
                return;
            case R.id.btn_opacity_plus:
                seekBar = opacitySeekBar;
                seekBar.setProgress(seekBar.getProgress() + 1);
                return;
            case R.id.btn_plus:
                seekBar = shadowSeekBar;
                seekBar.setProgress(seekBar.getProgress() + 1);
                return;
            case R.id.btn_plus_sticker:
            case R.id.btn_zoom_plus:
                updateStickerRotation(true);
                return;
            case R.id.btn_plus_sticker_opacity:
                seekBar = stickerOpacitySeekBar;
                seekBar.setProgress(seekBar.getProgress() + 1);
                return;
            case R.id.btn_plus_stroke:
                if (seekBarTextStroke.getProgress() < 100) {
                    seekBarTextStroke.setProgress(seekBarTextStroke.getProgress() + 1);
                    return;
                } else {
                    seekBarTextStroke.setProgress(0);
                    return;
                }
            // Text rotation steps wrap at the ends: anticlockwise adds 1 and wraps 360 to 0,
            // clockwise subtracts 1 and wraps 1 or less to 360. The sticker bar below uses the
            // opposite signs.
            case R.id.btn_rotation_anticlock:
                if (rotationSeekBar.getProgress() < 360) {
                    seekBar = rotationSeekBar;
                    seekBar.setProgress(seekBar.getProgress() + 1);
                    return;
                } else {
                    rotationSeekBar.setProgress(0);
                    return;
                }
            case R.id.btn_rotation_anticlock_sticker:
                if (stickerRotationSeek.getProgress() > 1) {
                    seekBar = stickerRotationSeek;
                    seekBar.setProgress(seekBar.getProgress() - 1);
                    return;
                } else {
                    stickerRotationSeek.setProgress(360);
                    return;
                }
            case R.id.btn_rotation_clock:
                if (rotationSeekBar.getProgress() > 1) {
                    seekBar = rotationSeekBar;
                    seekBar.setProgress(seekBar.getProgress() - 1);
                    return;
                } else {
                    rotationSeekBar.setProgress(360);
                    return;
                }
            case R.id.btn_rotation_clock_sticker:
                if (stickerRotationSeek.getProgress() < 360) {
                    seekBar = stickerRotationSeek;
                    seekBar.setProgress(seekBar.getProgress() + 1);
                    return;
                } else {
                    stickerRotationSeek.setProgress(0);
                    return;
                }
            case R.id.img_action_redo:
                redo();
                break;
            case R.id.img_action_undo:
                undo();
                break;
            default:
                switch (id) {
                    case R.id.lay_colors_control:
                        showColorPanel();
                        break;
                    case R.id.lay_colors_stroke_control:
                        showStrokePanel();
                        return;
                    case R.id.lay_control_color_menu:
                        highlightColorTab();
                        return;
                    case R.id.lay_control_edit_menu:
                        highlightEditTab();
                        return;
                    case R.id.lay_control_opacity_menu:
                        highlightOpacityTab();
                        return;
                    case R.id.lay_control_rotate_menu:
                        highlightRotateTab();
                        return;
                    case R.id.lay_control_zoom_menu:
                        showStickerPanel();
                        return;
                    case R.id.lay_controls_control:
                        showTextPanel();
                        return;
                    case R.id.lay_dupliText:
                    case R.id.lay_sticker:
                        onMenuAction(2);
                        break;
                    case R.id.lay_edit:
                        onMenuAction(1);
                        return;
                    case R.id.lay_fonts_Spacing:
                        showSpacingPanel();
                        return;
                    case R.id.lay_fonts_align:
                        showAlignPanel();
                        return;
                    case R.id.lay_fonts_control:
                        showFontListPanel();
                        return;
                    case R.id.lay_fonts_curve_control:
                        showCurvePanel();
                        return;
                    case R.id.lay_fonts_opacity:
                        showOpacityPanel();
                        return;
                    case R.id.lay_fonts_size:
                        showSizePanel();
                        return;
                    case R.id.lay_rotation:
                        showRotationPanel();
                        return;
                    case R.id.lay_shadow_control:
                        showShadowPanel();
                        return;
                    // A click on the poster view clears the selection and closes the layer list.
                    case R.id.posterView:
                        stickerView.clearCurrentSticker();
                        stickerView.invalidate();
                        hideSidePanel();
                        return;
                    default:
                        switch (id) {
                            case R.id.img_collps:
                            case R.id.img_expand:
                                if (colorLayout.getVisibility() == View.VISIBLE) {
                                    colorLayout.setVisibility(View.GONE);
                                    collapsedMenu.setVisibility(View.VISIBLE);
                                } else {
                                    collapsedMenu.setVisibility(View.GONE);
                                    colorLayout.setVisibility(View.VISIBLE);
                                }
                                return;
                            default:
                                switch (id) {
                                    case R.id.img_grid:
                                        if (gridEnabled) {
                                            gridEnabled = false;
                                            stickerView.setShowGrid(false);
                                            gridIcon.setImageResource(R.drawable.ic_grid_off_white);
                                        } else {
                                            gridEnabled = true;
                                            stickerView.setShowGrid(true);
                                            gridIcon.setImageResource(R.drawable.ic_grid_on_white);
                                        }
                                        return;
                                    // Opening refreshes the fragment's layers first; closing
                                    // slides the list out and hides it after the 200 ms animation.
                                    case R.id.img_layers:
                                        if (layerListContainer.getVisibility() == View.GONE) {
                                            layerListFragment.refreshLayers();
                                            layerListContainer.setVisibility(View.VISIBLE);
                                            layerListContainer.animate()
                                                    .translationX(layerListContainer.getLeft())
                                                    .setDuration(200)
                                                    .setInterpolator(new DecelerateInterpolator())
                                                    .start();
                                        } else {
                                            layerListContainer.setVisibility(View.VISIBLE);
                                            layerListContainer.animate()
                                                    .translationX(-layerListContainer.getRight())
                                                    .setDuration(200)
                                                    .setInterpolator(new AccelerateInterpolator())
                                                    .start();
                                            new Handler().postDelayed(() -> layerListContainer.setVisibility(View.GONE), 200);
                                        }
                                        return;
                                    // Toggles a lock over the whole sticker view and keeps the
                                    // icon in step.
                                    case R.id.img_lock:
                                        if (stickerView.isLocked()) {
                                            stickerView.setLocked(false);
                                            imgLock.setImageResource(R.drawable.ic_unlock);
                                        } else {
                                            stickerView.setLocked(true);
                                            imgLock.setImageResource(R.drawable.ic_lock);
                                        }
                                        break;
                                    case R.id.itemArt:
                                        // The other tool tabs are cleared first, then the chosen
                                        // one is highlighted, so only one tab stays marked.
                                        itemTextTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemEffectTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemShapeTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemBackgroundTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemArtTool.setBackgroundColor(ContextCompat.getColor(EditingActivity.this, R.color.unselected));
                                        startActivityForResult(new Intent(this, StickerImageActivity.class), 9092);
                                        return;
                                    case R.id.itemBackground:
                                        itemTextTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemArtTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemEffectTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemShapeTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemBackgroundTool.setBackgroundColor(ContextCompat.getColor(EditingActivity.this, R.color.unselected));
                                        openBackgroundPicker();
                                        return;
                                    case R.id.itemEffect:
                                        itemTextTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemArtTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemShapeTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemBackgroundTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemEffectTool.setBackgroundColor(ContextCompat.getColor(EditingActivity.this, R.color.unselected));
                                        showEditPanel();
                                        return;
                                    // The save tool only clears its own highlight; saving starts
                                    // from btnSave.
                                    case R.id.itemSave:
                                        itemSaveTool.setBackgroundColor(Color.TRANSPARENT);
                                        return;
                                    case R.id.itemShape:
                                        itemTextTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemArtTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemEffectTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemBackgroundTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemShapeTool.setBackgroundColor(ContextCompat.getColor(EditingActivity.this, R.color.unselected));
                                        showArrangePanel();
                                        return;
                                    case R.id.itemText:
                                        itemArtTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemEffectTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemShapeTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemBackgroundTool.setBackgroundColor(Color.TRANSPARENT);
                                        itemTextTool.setBackgroundColor(ContextCompat.getColor(EditingActivity.this, R.color.unselected));
                                        showAddTextDialog("");
                                        break;
                                }
                                break;
                        }
                }
                break;
        }
    }

    /**
     * Runs pushUndoSnapshot on a worker thread, then updateUndoRedoButtons on the main
     * thread. The StickerItem argument is ignored and the result is always true. An AsyncTask
     * instance can execute only once, so each event creates a new one.
     */
    public class SnapshotTask extends AsyncTask<StickerItem, String, Boolean> {
        public SnapshotTask() {
        }

        @Override
        public Boolean doInBackground(StickerItem... stickerItems) {
            EditingActivity.this.pushUndoSnapshot();
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Boolean valid) {
            super.onPostExecute(valid);
            EditingActivity.this.updateUndoRedoButtons();
        }
    }

    /**
     * Binds views, wires listeners and sticker callbacks, then starts the load with loadIntentData
     * before the init methods run. Each load path's first step is deferred (layout listener, post
     * or Glide callback), so the panels are set up before any layer arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_design);
        if (ActivityHelper.canShowAds(this)) {
            if (ActivityHelper.canShowAds(this)) {
                showAdByFlag();
            }
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        editPanel = findViewById(R.id.frame_tools);
        itemArtTool = findViewById(R.id.itemArt);
        itemTextTool = findViewById(R.id.itemText);
        itemEffectTool = findViewById(R.id.itemEffect);
        itemShapeTool = findViewById(R.id.itemShape);
        itemBackgroundTool = findViewById(R.id.itemBackground);
        itemSaveTool = findViewById(R.id.itemSave);
        mainLayout = findViewById(R.id.text_editing_controller_main);
        bottomPanel = findViewById(R.id.sticker_editing_controller_main);
        controlsLayout = findViewById(R.id.lay_text_sticker_view_cons);
        effectPanel = findViewById(R.id.lv_effect_cons);
        arrangePanel = findViewById(R.id.lv_shape_cons);
        seekBarEffectOpacity = findViewById(R.id.effect_seekbar_opacity);
        imgCancel = findViewById(R.id.img_cancel);
        overlayRecycler = findViewById(R.id.overlay_recylr);
        backgroundOpacitySeekBar = findViewById(R.id.opacity_seekbar_tab1);
        maskRecycler = findViewById(R.id.recylr_mask);
        hsvText = findViewById(R.id.hsv);
        hsvSticker = findViewById(R.id.hsv_sticker);
        layControlsControl = findViewById(R.id.lay_controls_control);
        layColorsControl = findViewById(R.id.lay_colors_control);
        layColorsStrokeControl = findViewById(R.id.lay_colors_stroke_control);
        layFontsControl = findViewById(R.id.lay_fonts_control);
        layFontsCurveControl = findViewById(R.id.lay_fonts_curve_control);
        layFontsAlign = findViewById(R.id.lay_fonts_align);
        layFontsSpacing = findViewById(R.id.lay_fonts_Spacing);
        layFontsOpacity = findViewById(R.id.lay_fonts_opacity);
        layShadowControl = findViewById(R.id.lay_shadow_control);
        layFontsSize = findViewById(R.id.lay_fonts_size);
        layRotation = findViewById(R.id.lay_rotation);
        layControlEditMenu = findViewById(R.id.lay_control_edit_menu);
        layControlColorMenu = findViewById(R.id.lay_control_color_menu);
        layControlZoomMenu = findViewById(R.id.lay_control_zoom_menu);
        layControlRotateMenu = findViewById(R.id.lay_control_rotate_menu);
        layControlOpacityMenu = findViewById(R.id.lay_control_opacity_menu);
        btnClose = findViewById(R.id.btn_close);
        textEditControlLinea = findViewById(R.id.text_edit_control_linea);
        textAlignmentControlLinea = findViewById(R.id.text_alignment_control_linea);
        textColorControlLinea = findViewById(R.id.text_color_control_linea);
        textShadowControlLinea = findViewById(R.id.text_shadow_control_linea);
        textSpaceControlLinea = findViewById(R.id.text_space_control_linea);
        stickerEditControlLinea = findViewById(R.id.sticker_edit_control_linea);
        textFontControlRelative = findViewById(R.id.text_font_control_relative);
        textStrokeControlCons = findViewById(R.id.text_stroke_control_cons);
        textOpacityControlCons = findViewById(R.id.text_opacity_control_cons);
        textCurveControlCons = findViewById(R.id.text_curve_control_cons);
        textZoomControlCons = findViewById(R.id.text_zoom_control_cons);
        textRotationControlCons = findViewById(R.id.text_rotation_control_cons);
        stickerRotationControlCons = findViewById(R.id.sticker_rotation_control_cons);
        stickerZoomControlCons = findViewById(R.id.sticker_zoom_control_cons);
        stickerOpacityControlCons = findViewById(R.id.sticker_opacity_control_cons);
        stickerColorControlCons = findViewById(R.id.sticker_color_control_cons);
        textControlIcon = findViewById(R.id.imgTextControl);
        imgColorControl = findViewById(R.id.imgColorControl);
        imgColorStrokeControl = findViewById(R.id.imgColorStrokeControl);
        imgFontControl = findViewById(R.id.imgFontControl);
        imgFontAlign = findViewById(R.id.imgFontAlign);
        imgFontSpacing = findViewById(R.id.imgFontSpacing);
        imgFontOpacity = findViewById(R.id.imgFontOpacity);
        imgShadowControl = findViewById(R.id.imgShadowControl);
        imgSize = findViewById(R.id.imgSize);
        imgFontCurveControl = findViewById(R.id.imgFontCurveControl);
        imgRotationControl = findViewById(R.id.imgRotationControl);
        txtFontsCurveControl = findViewById(R.id.txt_fontscurve_control);
        txtTextControls = findViewById(R.id.txt_text_controls);
        txtFontsControl = findViewById(R.id.txt_fonts_control);
        txtFontsOpacity = findViewById(R.id.txt_fonts_opacity);
        txtFontsSpacing = findViewById(R.id.txt_fonts_Spacing);
        txtFontsAlign = findViewById(R.id.txt_fonts_align);
        colorsControlLabel = findViewById(R.id.txt_colors_control);
        colorsStrokeControlLabel = findViewById(R.id.txt_colors_stroke_control);
        shadowControlLabel = findViewById(R.id.txt_shadow_control);
        fontsSizeLabel = findViewById(R.id.txt_fonts_size);
        fontsRotationLabel = findViewById(R.id.txt_fonts_rotation);
        imgEdit = findViewById(R.id.imgEdit);
        imgColor = findViewById(R.id.imgColor);
        imgZoom = findViewById(R.id.imgZoom);
        imgRotate = findViewById(R.id.imgRotate);
        imgOpacity = findViewById(R.id.imgOpacity);
        controlEditLabel = findViewById(R.id.txt_control_edit);
        controlColorLabel = findViewById(R.id.txt_control_color);
        colorsZoomLabel = findViewById(R.id.txt_colors_zoom);
        colorsRotateLabel = findViewById(R.id.txt_colors_rotate);
        colorsOpacityLabel = findViewById(R.id.txt_colors_opacity);
        itemArtTool.setOnClickListener(this);
        itemTextTool.setOnClickListener(this);
        itemEffectTool.setOnClickListener(this);
        itemShapeTool.setOnClickListener(this);
        itemBackgroundTool.setOnClickListener(this);
        itemSaveTool.setOnClickListener(this);
        layControlsControl.setOnClickListener(this);
        layColorsControl.setOnClickListener(this);
        layColorsStrokeControl.setOnClickListener(this);
        layFontsControl.setOnClickListener(this);
        layFontsCurveControl.setOnClickListener(this);
        layFontsAlign.setOnClickListener(this);
        layFontsSpacing.setOnClickListener(this);
        layFontsOpacity.setOnClickListener(this);
        layShadowControl.setOnClickListener(this);
        layFontsSize.setOnClickListener(this);
        layRotation.setOnClickListener(this);
        layControlEditMenu.setOnClickListener(this);
        layControlColorMenu.setOnClickListener(this);
        layControlZoomMenu.setOnClickListener(this);
        layControlRotateMenu.setOnClickListener(this);
        layControlOpacityMenu.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        canvasView = findViewById(R.id.posterView);
        rootLayout = findViewById(R.id.rootView);
        btnBack = findViewById(R.id.btnBack);
        layerListContainer = findViewById(R.id.layerListView);
        new AppSettings(this);
        // The statics are set here, before any load callback reads them.
        activity = this;
        instance = this;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inScaled = false;
        setSupportActionBar(toolbar);
        ActivityHelper.setupToolbar(toolbar, this);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // bgScale is the display density, passed to every restoreSticker call.
        bgScale = displayMetrics.density;
        slideAnimation = ActivityHelper.loadSlideAnimation(this);
        fadeAnimation = ActivityHelper.loadFadeAnimation(this);
        // Screen size in pixels; canvasWidth later divides stickerViewWidth in addTextSticker's
        // scale factor.
        canvasWidth = displayMetrics.widthPixels;
        canvasHeight = displayMetrics.heightPixels;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        canvasView.setOnClickListener(this);
        canvasView.setOnLGetSnapPoster(this);
        OpacityTool.setOpacity(bgOpacity);
        RotateTool.setMode(1);
        btnSave = findViewById(R.id.btnSave);
        imgLayers = findViewById(R.id.img_layers);
        gridIcon = findViewById(R.id.img_grid);
        imgLock = findViewById(R.id.img_lock);
        undoIcon = findViewById(R.id.img_action_undo);
        redoIcon = findViewById(R.id.img_action_redo);
        btnClose.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        imgLayers.setOnClickListener(this);
        gridIcon.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        undoIcon.setOnClickListener(this);
        redoIcon.setOnClickListener(this);
        // stickerView is the static the rest of the class draws on; loadIntentData and its
        // callbacks use it, so it is set first.
        stickerView = canvasView.getStickerView();
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setDispatchToChild(true);
        // Six of these callbacks (a, b, c, e, f, h) only start a fresh SnapshotTask. On current
        // platforms execute() runs the tasks one after another, so fast repeated events queue up
        // in order rather than overlapping.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void a(StickerItem stickerItem) {
                new EditingActivity.SnapshotTask().execute(stickerItem);
            }

            @Override
            public void b(StickerItem stickerItem) {
                new EditingActivity.SnapshotTask().execute(stickerItem);
            }

            @Override
            public void c(StickerItem stickerItem) {
                new EditingActivity.SnapshotTask().execute(stickerItem);
            }

            // d only hides the edit panel.
            @Override
            public void d(StickerItem stickerItem) {
                callHideEditPanel(EditingActivity.this);
            }

            @Override
            public void e(StickerItem stickerItem) {
                new EditingActivity.SnapshotTask().execute(stickerItem);
            }

            @Override
            public void f(StickerItem stickerItem) {
                new EditingActivity.SnapshotTask().execute(stickerItem);
            }

            @Override
            public void g() {
                if (editPanel.getVisibility() != View.INVISIBLE){
                    editPanel.startAnimation(EditingActivity.getFadeAnimation(EditingActivity.this));
                    editPanel.setVisibility(View.INVISIBLE);
                }
                callRefreshLayerList(EditingActivity.this);
                stickerView.invalidate();
            }

            @Override
            public void h(StickerItem stickerItem) {
                new EditingActivity.SnapshotTask().execute(stickerItem);
            }

            @Override
            public void i(StickerItem stickerItem) {
                updateSelectedItem(EditingActivity.this,stickerItem);
            }

            @Override
            public void j(StickerItem currentItemView) {
                updateSelectedItem(EditingActivity.this,currentItemView);
                if (currentItemView instanceof TextSticker){
                    hsvText.setVisibility(View.VISIBLE);
                    hsvSticker.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.GONE);
                    shadowSeekBar.setProgress((int) currentItemView.getTextItem().getShadowRadius());
                    // The curve angle is turned into a seek-bar position by offsetAngle,
                    // not used directly.
                    float textAngle = ((TextSticker) currentItemView).getCurveAngle();
                    float progressAngle = offsetAngle(textAngle);
                    // The curve bar's listener applies nothing here, because fromUser is false for
                    // this call.
                    curveSeekBar.setProgress((int) progressAngle);
                    opacitySeekBar.setProgress((int) currentItemView.getOpacity());
                    opacitySeekBar.setProgress(((TextSticker)currentItemView).getOpacity());
                    seekBarTextStroke.setProgress((int) currentItemView.getTextItem().getOutlineWidth());
                    scaleSeekBar.setProgress((int) currentItemView.getTextItem().getTextSize());
                    letterSpacingSeekBar.setProgress((int) currentItemView.getTextItem().getLetterSpacing());
                    // Any nonzero underline value counts as underlined.
                    underlineEnabled = currentItemView.getTextItem().getUnderline() != 0;
                    if (currentItemView.getTextItem().getTextCase() == 1) {
                        capitalEnabled = true;
                    } else if (currentItemView.getTextItem().getTextCase() == 2) {
                        capitalEnabled = false;
                    }

                    // Maps the bold/italic values to the two flags (bold, italic). Bold 1 with
                    // italic 1 gives (true, true). Bold 0 with italic 1 gives (false, true). Bold 1
                    // with italic 0 gives (true, false). Every other pair, such as bold 0 with
                    // italic 0, gives (false, false).
                    if (currentItemView.getTextItem().getBold() == 1 && currentItemView.getTextItem().getItalic() == 1) {
                        setBoldEnabled(EditingActivity.this,true);
                        setItalicEnabled(EditingActivity.this, true);
                    } else if (currentItemView.getTextItem().getItalic() == 1 && currentItemView.getTextItem().getBold() == 0) {
                        setBoldEnabled(EditingActivity.this,false);
                        setItalicEnabled(EditingActivity.this, true);
                    } else if (currentItemView.getTextItem().getBold() == 1 && currentItemView.getTextItem().getItalic() == 0) {
                        setBoldEnabled(EditingActivity.this,true);
                        setItalicEnabled(EditingActivity.this, false);
                    } else{
                        setBoldEnabled(EditingActivity.this,false);
                        setItalicEnabled(EditingActivity.this, false);
                    }
                } else {

                    hsvText.setVisibility(View.GONE);
                    hsvSticker.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.VISIBLE);


                    // Opacity and rotation bars are only filled for image stickers.
                    if ((currentItemView instanceof ImageStickerItem)) {
                        stickerOpacitySeekBar.setProgress((int) ((ImageStickerItem) currentItemView).getOpacity());
                        stickerRotationSeek.setProgress((int) currentItemView.getRotation());
                        stickerOpacitySeekBar.setProgress((int) currentItemView.getOpacity());
                    }
                }
                controlsLayout.setVisibility(View.VISIBLE);
                effectPanel.setVisibility(View.GONE);
                arrangePanel.setVisibility(View.GONE);
                if (editPanel.getVisibility() != View.VISIBLE) {
                    editPanel.startAnimation(EditingActivity.getPanelAnimation(EditingActivity.this));
                    editPanel.setVisibility(View.VISIBLE);
                }

                // Marks the sticker's font in the font list when the sticker has a TextItem.
                if (currentItemView != null && fontRecycler != null && fontAdapter != null && currentItemView.getTextItem() != null) {
                    fontAdapter.selectFontName(currentItemView.getTextItem().getFontName());
                }

                callRefreshLayerList(EditingActivity.this);
            }
        });

        loadIntentData();
        showLayerListFragment();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initFontRecycler uses seekBarEffectOpacity, overlayRecycler and imgCancel, all bound
        // above.
        initFontRecycler();
        initColorPickers();
        initFontPicker();
        initCurveSeekBar();
        initStickerControls();
        initEditControls();
        initMaskPicker();
    }

    /**
     * The interstitial is destroyed and the bitmaps released before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        releaseResources();
        super.onDestroy();
    }

    /**
     * The toolbar's home arrow behaves like Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sticker view is forced back to software rendering on every resume.
        stickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    /**
     * Called with seekBarTextStroke's progress, which the step buttons keep between 0 and 100.
     */
    public void applyOutline(float width) {
        try {

            if (EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker textEntity = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
                if (textEntity != null) {
                    // TextItem keeps a truncated int while the entity gets the exact float. For
                    // example, 2.7 is stored as 2.
                    textEntity.getTextItem().setOutlineWidth(((int) width));
                    textEntity.setOutlineWidth(width);
                    EditingActivity.stickerView.invalidate();
                }
            }
        }catch (ClassCastException exp){
            exp.printStackTrace();
        }

    }

    /**
     * Any non-zero value turns underline on, on both the TextItem and the sticker.
     */
    public void applyUnderline(int underline) {
        if (EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textEntity = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (textEntity != null) {
                if (underline == 0) {
                    textEntity.getTextItem().setUnderline(0);
                    textEntity.setUnderline(false);
                } else {
                    textEntity.getTextItem().setUnderline(1);
                    textEntity.setUnderline(true);
                }
                EditingActivity.stickerView.invalidate();
            }
        }
    }

    /**
     * Undo needs at least two snapshots, because the first entry in stickerDataList is the
     * starting state. It rebuilds the canvas from the next-to-last snapshot and moves the newest
     * one onto redoStack for redo.
     */
    public final void undo() {
        if (this.stickerDataList != null && this.stickerDataList.size() > 1) {
            int i = 0;
            StickerData escapeData = this.stickerDataList.get(this.stickerDataList.size() - 2);
            ArrayList<?> escapeChangeData = escapeData.getChangeJsonData();
            EditingActivity.stickerView.removeAllStickers();
            // Entries keyed by their layer order so they can be re-added bottom to top
            Map<Integer, Object> treeMap = new HashMap<>();
            for (Object object : escapeChangeData) {
                if (object instanceof TextItem) {
                    TextItem textEntry = (TextItem) object;
                    treeMap.put(textEntry.getOrder(), textEntry);
                } else {
                    ImageSticker stickerEntry = (ImageSticker) object;
                    treeMap.put(stickerEntry.getOrder(), stickerEntry);
                }
            }
            // Orders come from requestCounter, so sorting them restores the stacking the snapshot
            // recorded.
            List<Integer> orders = new ArrayList<>(treeMap.keySet());
            Collections.sort(orders);
            int size = orders.size();
            while (i < size) {
                Object item = treeMap.get(orders.get(i));
                if (item instanceof ImageSticker) {
                    // Template designs use addSticker and others restoreStickerImage, the same
                    // split redo makes.
                    if (this.categoryId != 0) {
                        addSticker((ImageSticker) item);
                    } else {
                        restoreStickerImage((ImageSticker) item);
                    }
                } else {
                    restoreTextItem((TextItem) item);
                }
                i++;
            }
            // The newest snapshot moves to redoStack only after the canvas is rebuilt from the one
            // before it.
            redoStack.add(this.stickerDataList.get(this.stickerDataList.size() - 1));
            this.stickerDataList.remove(this.stickerDataList.get(this.stickerDataList.size() - 1));
        }
        updateUndoRedoButtons();
    }


    public final void saveWithDialog(final boolean transparent) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        // The dialog cannot be cancelled, so the user cannot edit while saveImage runs on the
        // background thread. exportImage works on cachedBitmap. saveLogo runs only once the dialog
        // is dismissed.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The export draws this snapshot of the sticker view, taken here on the main thread;
        // "Without BG" (transparent) leaves the background out of it.
        if (transparent) {
            stickerView.setBgOpacity(0);
        }
        stickerView.setDrawingCacheEnabled(true);
        cachedBitmap = Bitmap.createBitmap(stickerView.getDrawingCache());
        stickerView.setDrawingCacheEnabled(false);
        // The opacity is restored right after the copy, so a transparent save only affects
        // cachedBitmap.
        stickerView.setBgOpacity(bgOpacity);
        new Thread(() -> exportImage(transparent, progressDialog)).start();
        // The listener is attached after the thread starts; exportImage waits 2 s before
        // dismissing.
        progressDialog.setOnDismissListener(di -> saveLogo(di));
    }

    /**
     * Writes a PNG named by the current time into the raw image directory and returns its path.
     * The path is returned once the File is made, and "" only if an exception comes before that.
     */
    public final String saveRawBitmap(Bitmap bitmap) {
        String absolutePath;
        absolutePath = "";

        try {
            File file = new File(StorageUtils.getRawImageDir(this), "raw1-" + System.currentTimeMillis() + ".png");
            absolutePath = file.getAbsolutePath();
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return absolutePath;
    }

    /**
     * Writes every sticker in view order: text through toSaveDataWithLock, images through
     * toSaveData. The list position becomes the row's order, which LoadLayersTask sorts by on
     * reload, and every row is tied to the logo through its template id.
     */
    public final void saveStickersToDatabase(long logoId, LogoDatabase database) {
        List<?> stickers = canvasView.getStickerView().getStickers();
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof TextSticker) {
                TextItem textInfo = (TextItem) toSaveDataWithLock((StickerItem) stickers.get(i), true);
                textInfo.setTemplateId((int) logoId);
                textInfo.setOrder(i);
                textInfo.setType("TEXT");
                database.insertTextInfo(textInfo);
            } else {
                ImageSticker stickerInfo = (ImageSticker) toSaveData((StickerItem) stickers.get(i));
                stickerInfo.setTemplateId((int) logoId);
                stickerInfo.setType("STICKER");
                stickerInfo.setOrder(i);
                database.insertStickerInfo(stickerInfo);
            }
        }
    }

    /**
     * The positive button saves without background, the negative with it; both close the sheet and
     * save 500 ms later. resetCanvas runs before the sheet shows.
     */
    public void showSaveDialog() {
        BottomSheetMaterialDialog.Builder builder = new BottomSheetMaterialDialog.Builder(this);
        builder.setTitle("SAVE");
        builder.setMessage("save your logo in following two types.");
        builder.setCancelable(true);
        builder.setPositiveButton("Without BG", R.drawable.png_ic, (ch, which) -> dismissAndSaveTransparent(ch, which));
        builder.setNegativeButton("With BG", R.drawable.jpg_ic, (ch, which) -> dismissAndSaveWithBackground(ch, which));
        BottomSheetMaterialDialog dialog = builder.build();
        resetCanvas();
        dialog.setOnDismissListener(ch -> onDialogCancel(ch));
        dialog.show();
    }

    /**
     * On Android 10 (Q) and later the image is inserted through MediaStore into a DCIM subfolder;
     * earlier versions write into the public DCIM directory and ask the media scanner to index the
     * file. Both paths set imageUri and return the result of compress.
     */
    public final boolean saveBitmapToGallery(Bitmap bitmap, String imageFilename) throws IOException {
        OutputStream outputStream;
        File file;
        boolean status = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: write through the MediaStore
            final String RELATIVE_PATH = "DCIM/DorraTraAp";
            // The MIME type follows the extension exportImage chose.
            final String MIME_TYPE = imageFilename.endsWith(".jpg") ? "image/jpeg" : "image/png";
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFilename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, MIME_TYPE);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, RELATIVE_PATH);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            outputStream = resolver.openOutputStream(imageUri);

            try {
                status = bitmap.compress(imageFilename.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            this.imageUri = imageUri;
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + File.separator + "DorraTraAp";
            File dir = new File(imagesDir);
            if (!dir.exists()) {
                // mkdir creates just this subfolder inside DCIM.
                dir.mkdir();
            }
            file = new File(imagesDir, imageFilename);

            outputStream = new FileOutputStream(file);
            try {
                status = bitmap.compress(imageFilename.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            imageUri = Uri.fromFile(file);

            MediaScannerConnection.scanFile(this, new String[]
                    {file.getAbsolutePath()},
                    null, (p, u) -> {
                    });

            // The broadcast carries a FileProvider content Uri, which needs a provider declared
            // with this authority.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        }
        return status;

    }



    /**
     * Codes: 1 ALIGN_NORMAL, 2 ALIGN_CENTER, 3 ALIGN_OPPOSITE. Any other code changes no alignment
     * but still refits and redraws a selected text.
     */
    public void alignText(int align) {
        TextSticker textEntity;
        if ((EditingActivity.stickerView.getCurrentSticker() instanceof TextSticker)) {

            textEntity = (TextSticker) EditingActivity.stickerView.getCurrentSticker();
            if (align == 2) {
                // The numeric code is stored in TextItem so saving and undo keep the alignment.
                textEntity.getTextItem().setAlignment(2);
                textEntity.setAlignment(Layout.Alignment.ALIGN_CENTER);
            } else {
                if (align == 1) {
                    textEntity.getTextItem().setAlignment(1);
                    textEntity.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                } else {
                    if (align == 3) {
                        textEntity.getTextItem().setAlignment(3);
                        textEntity.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                    }
                }
            }

            textEntity.fitTextAndBackground();
            EditingActivity.stickerView.updateSticker(textEntity);
            EditingActivity.stickerView.invalidate();
        }
    }

    /**
     * Decodes the drawable at full size as the overlay and applies backgroundAlpha. On
     * OutOfMemoryError it reads only the bounds, picks a sample size for the canvas's shorter side
     * and decodes again at a smaller size.
     */
    public final void applyBackgroundEffect(int drawableId) {
        try {
            stickerView.setEffect(true);
            stickerView.setBackgroundEffect(BitmapFactory.decodeResource(getResources(), drawableId));
            stickerView.setBackgroudEffectAlpha(backgroundAlpha);
            stickerView.invalidate();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Retry with a downsampled bitmap sized to the canvas
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), drawableId, options);
            BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            sampledOptions.inSampleSize = BitmapUtils.calculateInSampleSize(options.outWidth, options.outHeight, canvasView.getWidth() < canvasView.getHeight() ? canvasView.getWidth() : canvasView.getHeight());
            options.inJustDecodeBounds = false;
            stickerView.setEffect(true);
            stickerView.setBackgroundEffect(BitmapFactory.decodeResource(getResources(), drawableId, sampledOptions));
            stickerView.setBackgroudEffectAlpha(backgroundAlpha);
            stickerView.invalidate();
        }
    }

    /**
     * undoIcon shows the undo icons and redoIcon the redo icons. Undo stays disabled while
     * only the base snapshot remains. A null stickerDataList or null redoStack leaves that
     * button enabled.
     */
    public final void updateUndoRedoButtons() {
        if (this.stickerDataList != null && this.stickerDataList.size() <= 1) {
            this.undoIcon.setClickable(false);
            this.undoIcon.setImageResource(R.drawable.undo_2);
        } else {
            this.undoIcon.setClickable(true);
            this.undoIcon.setImageResource(R.drawable.undo_1);
        }
        if (this.redoStack == null || this.redoStack.size() > 0) {
            this.redoIcon.setClickable(true);
            this.redoIcon.setImageResource(R.drawable.redo_1);
            return;
        }
        this.redoIcon.setClickable(false);
        this.redoIcon.setImageResource(R.drawable.redo_2);
    }

    /**
     * Step in the "created" chain: applyBackground(String) starts it after showBitmapPreview, and
     * its onPostExecute starts LoadLayersTask on the main thread.
     */
    public class PreloadBitmapTask extends AsyncTask<String, Void, String> {
        public PreloadBitmapTask(EditingActivity activity, Bitmap bitmap) {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            return "yes";
        }

        @Override
        public void onPostExecute(String result) {
            // Passes logoId as a string to start the layer load. LoadLayersTask itself reads the
            // logoId field, not this argument.
            new LoadLayersTask().execute(new String[]{"" + logoId});
        }
    }

    /**
     * Opens a saved design. doInBackground copies the stored LayerItem's settings into the
     * activity; onPostExecute applies a colour background and loads the layers at once, or for
     * USER designs with an image loads the background, whose "created" mode leads to
     * LoadLayersTask.
     */
    public class LoadTemplateTask extends AsyncTask<String, String, Boolean> {
        public int templateIndex = 0;

        public LoadTemplateTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditingActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            // categoryId is 0 on this path, so params[0], the position from loadTemplateAt, picks
            // the design.
            if (categoryId == 0) {
                templateIndex = Integer.parseInt(params[0]);
            } else {
                templateIndex = 0;
            }
            LayerItem layerItem = getTemplateList(EditingActivity.this).get(templateIndex);
            logoId = layerItem.getLogoId();
            logoTitle = layerItem.getTitle();
            imagePath = layerItem.getImagePath();
            // getFontNameBackup holds the canvas ratio and getFontName the background uri, as
            // saveLogo stored them.
            setCanvasRatio(EditingActivity.this, layerItem.getFontNameBackup());
            setBackgroundUri(EditingActivity.this, layerItem.getFontName());
            setBgOpacity(EditingActivity.this, layerItem.getBgOpacity());
            String defaultOpacity = layerItem.getDefaultOpacity();
            hexColor = layerItem.getBgColor();
            backgroundEffectName = layerItem.getBackgroundEffect();
            // Integer.parseInt needs the stored string to be numeric; saveLogo writes it with
            // String.valueOf.
            setDefaultOpacity(EditingActivity.this, Integer.parseInt(defaultOpacity));
            setBackgroundAlpha(EditingActivity.this, layerItem.getBackgroundAlpha());
            setBgShape(EditingActivity.this, layerItem.getBgShape());
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A stored colour wins over an image: the image path is not loaded in this branch.
            if (!hexColor.equals("")) {
                stickerView.setBackgroundStyle(BackgroundOptions.FillType.COLOR);
                stickerView.setBgColor(Color.parseColor(hexColor));
                stickerView.setBgOpacity(getBgOpacity(EditingActivity.this));
                if (!backgroundEffectName.equals("")) {
                    applyBackgroundEffect(getResources().getIdentifier(backgroundEffectName, "drawable", getPackageName()));
                    stickerView.setBackgroudEffectAlpha(getBgEffectAlpha(EditingActivity.this));
                    stickerView.invalidate();
                }
                applyCanvasSize("created");
                // A colour design has no background image to wait for: its layers load now.
                new LoadLayersTask().execute();
            } else if (getTemplateList(EditingActivity.this).get(templateIndex).getType().equals("USER")) {
                if (categoryId != 0) {
                    callLoadBackgroundUri(EditingActivity.this, getBackgroundPath(EditingActivity.this), "created");
                } else {
                    loadBitmapAndApply(getBackgroundPath(EditingActivity.this), "created");
                }
            }
        }
    }

    /**
     * Restores a user frame: applies hexColor as a colour fill, or loads backgroundUri in
     * "nonCreated" mode, then takes the first undo snapshot.
     */
    public class LoadNonCreatedTask extends AsyncTask<String, String, Boolean> {
        public LoadNonCreatedTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditingActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... params) {
            applyCanvasSize("nonCreated");
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The view's measured size is copied once; later loads keep the first values.
            if (stickerViewWidth == 0) {
                stickerViewWidth = canvasView.getStickerView().getWidth();
                stickerViewHeight = canvasView.getStickerView().getHeight();
            }
            if (!hexColor.equals("")) {
                stickerView.setBackgroundStyle(BackgroundOptions.FillType.COLOR);
                stickerView.setBgColor(Color.parseColor(hexColor));
                stickerView.setBgOpacity(getBgOpacity(EditingActivity.this));
                if (!backgroundEffectName.equals("")) {
                    applyBackgroundEffect(getResources().getIdentifier(backgroundEffectName, "drawable", getPackageName()));
                    stickerView.setBackgroudEffectAlpha(getBgEffectAlpha(EditingActivity.this));
                    stickerView.invalidate();
                }
                stickerView.invalidate();
            } else {
                callLoadBackgroundUri(EditingActivity.this, getBackgroundPath(EditingActivity.this), "nonCreated");
            }
            // This path starts sticker collection immediately, without the delayed LoadLayersTask
            // step.
            new SnapshotTask().execute(new StickerItem[0]);
        }
    }

    /**
     * Collects the design's layers off the main thread and adds them on it. Saved designs
     * (categoryId 0) read texts and stickers from LogoDatabase by logoId; templates build them
     * from textInfoList and stickerInfoList, parsing numbers from strings. Both go into
     * itemsByIndex keyed by order, so a text and a sticker with the same order keep only the
     * sticker, which is put last.
     */
    public class LoadLayersTask extends AsyncTask<String, String, Boolean> {
        public LoadLayersTask() {
        }

        private void runSnapshotTask() {
            new SnapshotTask().execute(new StickerItem[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... params) {
            LogoDatabase db = LogoDatabase.getInstance(getApplicationContext());
            ArrayList<TextItem> texts = new ArrayList<>();
            ArrayList<ImageSticker> stickers = new ArrayList<>();
            if (categoryId == 0) {
                // Layers come from the local database
                db.getComponents(logoId, "SHAPE");
                texts = db.getTexts(logoId);
                stickers = db.getComponents(logoId, "STICKER");
            } else {
                // Layers are built from the loaded sticker and text info lists
                for (int i = 0; i < stickerInfoList.size(); i++) {
                    // An empty template colour becomes -1 (no tint); otherwise "#" is put in front
                    // before parsing.
                    ImageSticker sticker = new ImageSticker(projectId, Float.valueOf(stickerInfoList.get(i).getSt_x_pos()).floatValue(), Float.valueOf(stickerInfoList.get(i).getSt_y_pos()).floatValue(), Float.valueOf(stickerInfoList.get(i).getSt_width()).floatValue(), Float.valueOf(stickerInfoList.get(i).getSt_height()).floatValue(), 0.0F, 0.0F, "", "STICKER", Integer.parseInt(stickerInfoList.get(i).getSt_order()), stickerInfoList.get(i).getSt_color().equals("") ? -1 : Color.parseColor("#" + stickerInfoList.get(i).getSt_color()), 255, 0, 0, 0, 0, stickerInfoList.get(i).getSt_image(), "colored", 1, 0, "", "", "", null, null, Integer.parseInt(stickerInfoList.get(i).getLockUnlock()));
                    stickers.add(sticker);
                }
                for (int i = 0; i < textInfoList.size(); i++) {
                    // Empty template values get defaults: size 0, shadow colour black, shadow
                    // progress 0, vertical spacing 1.0 and letter spacing 0.
                    TextItem textItem = new TextItem(projectId, Integer.parseInt(textInfoList.get(i).getTxt_order()), textInfoList.get(i).getText(), textInfoList.get(i).getText_size().equals("") ? 0.0F : Float.parseFloat(textInfoList.get(i).getText_size()), Integer.parseInt(textInfoList.get(i).getFontstyle()), Integer.parseInt(textInfoList.get(i).getBold()), Integer.parseInt(textInfoList.get(i).getItalic()), Integer.parseInt(textInfoList.get(i).getStrick()), Integer.parseInt(textInfoList.get(i).getUnderline()), Integer.parseInt(textInfoList.get(i).getLockUnlock()), Integer.parseInt(textInfoList.get(i).getOpacity()), Float.valueOf(textInfoList.get(i).getTxt_x_pos()).floatValue(), Float.valueOf(textInfoList.get(i).getTxt_y_pos()).floatValue(), Float.valueOf(textInfoList.get(i).getTxt_width()).floatValue(), Float.valueOf(textInfoList.get(i).getTxt_height()).floatValue(), Float.parseFloat(textInfoList.get(i).getTxt_rotation()), textInfoList.get(i).getFont_family(), Color.parseColor("#" + textInfoList.get(i).getTxt_color()), Color.parseColor(textInfoList.get(i).getShadow_color().equals("") ? "#000000" : "#" + textInfoList.get(i).getShadow_color()), textInfoList.get(i).getShadow_progress().equals("") ? 0 : Integer.parseInt(textInfoList.get(i).getShadow_progress()), textInfoList.get(i).getVertical_spacing().equals("") ? 1.0f : Float.parseFloat(textInfoList.get(i).getVertical_spacing()), textInfoList.get(i).getLetter_spacing().equals("") ? 0.0F : Float.parseFloat(textInfoList.get(i).getLetter_spacing()), Integer.parseInt(textInfoList.get(i).getAlignment()), 0, 0);
                    texts.add(textItem);
                }
            }
            db.close();
            itemsByIndex = new HashMap<>();
            Iterator it = texts.iterator();
            while (it.hasNext()) {
                TextItem text = (TextItem) it.next();
                itemsByIndex.put(text.getOrder(), text);
            }
            Iterator it2 = stickers.iterator();
            while (it2.hasNext()) {
                ImageSticker image = (ImageSticker) it2.next();
                itemsByIndex.put(image.getOrder().intValue(), image);
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (stickerViewWidth == 0) {
                stickerViewWidth = canvasView.getStickerView().getWidth();
                stickerViewHeight = canvasView.getStickerView().getHeight();
            }
            // A colour design (hexColor set) keeps the colour LoadTemplateTask gave it.
            if (hexColor.equals("")) {
                // Scaled again to the current view size, so backgroundBitmap must already hold the
                // loaded image when this runs.
                backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, stickerViewWidth, stickerViewHeight, true);
                stickerView.invalidate();
                stickerView.setBackgroundStyle(BackgroundOptions.FillType.BACKGROUND);
                stickerView.setBg(backgroundBitmap);
            }
            stickerView.setBgOpacity(getBgOpacity(EditingActivity.this));
            // valueOf needs bgShape to equal a ShapeType constant name; the default is "SQUARE".
            stickerView.setBgShape(BackgroundOptions.ShapeType.valueOf(getBgShape(EditingActivity.this)));
            stickerView.invalidate();
            if (!backgroundEffectName.equals("")) {
                applyBackgroundEffect(getResources().getIdentifier(backgroundEffectName, "drawable", getPackageName()));
                stickerView.setBackgroudEffectAlpha(getBgEffectAlpha(EditingActivity.this));
                stickerView.invalidate();
            }

            // Layers are added in ascending order of their index
            if (categoryId == 0) {
                List<Integer> orders = new ArrayList(itemsByIndex.keySet());
                Collections.sort(orders);
                for (int i = 0; i < orders.size(); i++) {
                    Object item = itemsByIndex.get(orders.get(i));
                    if (item instanceof ImageSticker) {
                        ImageSticker sticker = (ImageSticker) item;
                        // Database stickers are restored from their filtered path. Those with an
                        // empty path are skipped.
                        if (!sticker.getFilteredPath().equals("")) {
                            restoreSticker(sticker);
                        }
                    } else {
                        restoreTextItem((TextItem) item);
                    }
                }
                // A short shake animation plays on the canvas after the layers are added.
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(stickerView);
                if (itemsByIndex.size() == expectedItemCount && dismissWhenLoaded) {
                    progressDialog.dismiss();
                }
            } else {
                List<Integer> orders = new ArrayList(itemsByIndex.keySet());
                Collections.sort(orders);
                for (int i = 0; i < orders.size(); i++) {
                    Object item = itemsByIndex.get(orders.get(i));
                    if (item instanceof ImageSticker) {
                        ImageSticker sticker = (ImageSticker) item;
                        // Template stickers with an empty path are skipped.
                        if (!sticker.getPath().equals("")) {
                            addImageSticker(sticker);
                        }
                    } else {
                        addTextSticker((TextItem) item);
                    }
                }
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(stickerView);
                if (itemsByIndex.size() == expectedItemCount && dismissWhenLoaded) {
                    progressDialog.dismiss();
                }
            }
            // The first undo snapshot is taken one second later on the main thread through a new
            // SnapshotTask, so it records the layers added above.
            handler = new Handler();
            handler.postDelayed(() -> runSnapshotTask(), 1000);
        }
    }

    /**
     * Path of the background image file, used by the tasks to load it.
     */
    public static String getBackgroundPath(EditingActivity activity) {
        return activity.imagePath;
    }

    /**
     * Effect overlay alpha, reapplied after applyBackgroundEffect in the load tasks.
     */
    public static int getBgEffectAlpha(EditingActivity activity) {
        return activity.backgroundAlpha;
    }

    /**
     * Background opacity for the load tasks, which set it on the sticker view.
     */
    public static int getBgOpacity(EditingActivity activity) {
        return activity.bgOpacity;
    }

    /**
     * Shape name for LoadLayersTask's valueOf lookup.
     */
    public static String getBgShape(EditingActivity activity) {
        return activity.bgShape;
    }

    /**
     * Canvas ratio "width:height" that applyCanvasSize splits.
     */
    public static String getCanvasSizeString(EditingActivity activity) {
        return activity.canvasRatio;
    }

    /**
     * Fade animation the sticker listener plays when hiding the edit panel.
     */
    public static Animation getFadeAnimation(EditingActivity activity) {
        return activity.fadeAnimation;
    }

    /**
     * Lets the ad listener reload the same InterstitialAd after a dismissal.
     */
    public static InterstitialAd getInterstitialAd(EditingActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Logo name passed as the name argument of applyBackground after a background pick.
     */
    public static String getLogoName(EditingActivity activity) {
        return activity.logoName;
    }

    /**
     * The saved USER designs LoadTemplateTask indexes by position.
     */
    public static List<LayerItem> getTemplateList(EditingActivity activity) {
        return activity.effectList;
    }

    /**
     * The scale bars compare their progress with the last value stored by applyScale, so a
     * larger progress zooms the sticker in and a smaller one zooms it out.
     */
    public static float getScaleLimit(EditingActivity activity) {
        return activity.currentTextSize;
    }

    /**
     * Records a scale bar's progress as the value the next change is compared with.
     */
    public static float applyScale(EditingActivity activity, float currentTextSize) {
        activity.currentTextSize = currentTextSize;
        return currentTextSize;
    }

    // The selected sticker is the one the mask and background results are applied to.
    public static StickerItem updateSelectedItem(EditingActivity activity, StickerItem selectedSticker) {
        activity.selectedSticker = selectedSticker;
        return selectedSticker;
    }

    /**
     * Static setters used by LoadTemplateTask's doInBackground to copy stored values into the
     * activity.
     */
    public static int setBackgroundAlpha(EditingActivity activity, int backgroundAlpha) {
        activity.backgroundAlpha = backgroundAlpha;
        return backgroundAlpha;
    }

    /**
     * Stores the background opacity read from a saved design.
     */
    public static int setBgOpacity(EditingActivity activity, int bgOpacity) {
        activity.bgOpacity = bgOpacity;
        return bgOpacity;
    }

    /**
     * Stores the parsed default opacity of a saved design.
     */
    public static int setDefaultOpacity(EditingActivity activity, int defaultOpacity) {
        activity.defaultOpacity = defaultOpacity;
        return defaultOpacity;
    }

    /**
     * Stores the background uri read from a saved design's font name field.
     */
    public static String setBackgroundUri(EditingActivity activity, String backgroundUri) {
        activity.backgroundUri = backgroundUri;
        return backgroundUri;
    }

    /**
     * Stores the canvas ratio read from a saved design's backup font name field.
     */
    public static String setCanvasRatio(EditingActivity activity, String canvasRatio) {
        activity.canvasRatio = canvasRatio;
        return canvasRatio;
    }

    // Runs after showBitmapPreview has set the background: loads the layers over it.
    public final void applyBackground(String name) {
        new PreloadBitmapTask(this, backgroundBitmap).execute(name);
    }

    /**
     * Direction 2 moves the shadow down by 1 on each repeat while the button is pressed.
     */
    private void onDownArrowTouch(View view) {
        if (view.isPressed()) {
            moveTextShadow(2);
        }
    }

    /**
     * Direction 3 moves the shadow up by 1 on each repeat while the button is pressed.
     */
    private void onUpArrowTouch(View view) {
        if (view.isPressed()) {
            moveTextShadow(3);
        }
    }

    /**
     * Posted from loadIntentData; the position becomes LoadTemplateTask's first parameter.
     */
    public final void loadTemplateAt(int position) {
        new LoadTemplateTask().execute(String.valueOf(position));
    }

    // Applies the "profile" image or the "hex" colour of a user frame to the canvas.
    public final void restoreUserFrame() {
        new LoadNonCreatedTask().execute();
    }

    // Applies the overlay effect of the chosen list entry, a drawable looked up by its name.
    public void onFontSelected(int position) {
        setDrawableByName(fontItems.get(position).getFontName());
    }

    /**
     * Leaves without saving.
     */
    private void exitEditor(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    // The bitmap as a Base64 PNG.
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 100 has no effect for PNG, which is lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    // The longest of the lines, which calculateTextSize measures as the widest line.
    public String joinLines(String[] lines) {
        // Ties keep the earlier line; collapseLines calls this only with two or more lines.
        String longest = lines[0];
        for (String line : lines) {
            if (line.length() > longest.length()) {
                longest = line;
            }
        }
        return longest;
    }

    // Copies the picked font file into the font directory and returns the copy.
    public File uriToFile(Uri uri) throws IOException {
        // The copy takes the last segment of the Uri's path as its name and replaces any font file
        // with that name.
        File file = new File(NativeAdUtils.getFontDirectory(this), new File(uri.getPath()).getName());
        InputStream inputStream = getContentResolver().openInputStream(uri);
        OutputStream outputStream = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int read;
        // Copies in 4 KB chunks until read returns -1 at the end of the stream.
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        inputStream.close();
        outputStream.close();
        return file;
    }
}

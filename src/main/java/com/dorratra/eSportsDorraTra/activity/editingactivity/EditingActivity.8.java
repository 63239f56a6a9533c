package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.model.StickerData;
import com.dorratra.eSportsDorraTra.model.Text_info;
import com.dorratra.eSportsDorraTra.view.CustomSeekBar;
import com.dorratra.eSportsDorraTra.view.IconToolView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;
import java.util.ArrayList;
import java.util.HashMap;
import unnamed.ActivityHelper;
import unnamed.PosterLayer;
import unnamed.ViewHelper;
import unnamed.StickerItem;
import unnamed.EditToolsFragment;
import unnamed.RotateTool;
import unnamed.TextSticker;
import unnamed.ToolbarHelper;
import unnamed.ImageStickerItem;
import unnamed.OpacityTool;
import unnamed.FontListAdapter;

/**
 * Editor screen that hosts the poster canvas. It is the click listener for the tool items, the
 * control rows and the toolbar icons, and it registers itself with canvasView through
 * setOnLGetSnapPoster.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {
    /**
     * These four statics point at the most recently created instance. onCreate overwrites them, so
     * a second EditingActivity replaces the first one's references.
     */
    public static FrameLayout layerListContainer;
    public static StickerView stickerView;
    public static EditingActivity instance;
    public static Activity activity;
    public FontListAdapter fontAdapter;
    public ImageView deleteIcon;
    public TextView fontsRotationLabel;
    public LinearLayout layControlColorMenu;
    public ImageView copyIcon;
    public TextView txtFontsCurveControl;
    public LinearLayout layControlZoomMenu;
    public RecyclerView fontRecycler;
    public ImageView textControlIcon;
    public LinearLayout layControlRotateMenu;
    public ImageView flipIcon;
    public ImageView imgColorControl;
    public LinearLayout layControlOpacityMenu;
    public boolean isProcessing;
    public ImageView imgColorStrokeControl;
    public HorizontalScrollView hsvSticker;
    public ProgressDialog progressDialog;
    public ImageView imgFontControl;
    public HorizontalScrollView hsvText;
    public ImageView imgFontAlign;
    public IconToolView itemArtTool;
    public float canvasHeight;
    public ImageView imgFontSpacing;
    public IconToolView itemTextTool;
    public float canvasWidth;
    public SeekBar stickerOpacitySeekBar;
    public ImageView imgFontOpacity;
    public IconToolView itemEffectTool;
    public SeekBar rotationSeekBar;
    public ImageView imgShadowControl;
    public IconToolView itemShapeTool;
    public ImageView imgSize;
    public IconToolView itemBackgroundTool;
    public HashMap<Integer, Object> itemsByIndex;
    public ImageView imgRotationControl;
    public IconToolView itemSaveTool;
    public SeekBar opacitySeekBar;
    public ImageView imgFontCurveControl;
    public ConstraintLayout controlsLayout;
    public ImageView imgEdit;
    public ConstraintLayout bottomPanel1;
    public ImageView imgColor;
    public ConstraintLayout arrangePanel;
    public ImageView imgZoom;
    public SeekBar seekBarEffectOpacity;
    public ImageView imgRotate;
    public SeekBar backgroundOpacitySeekBar;
    public ImageView imgOpacity;
    public ImageView imgCancel;
    public TextView controlEditLabel;
    public RecyclerView colorRecycler;
    public TextView controlColorLabel;
    public RecyclerView colorList;
    public TextView colorsZoomLabel;
    public TextView colorsRotateLabel;
    public TextView colorsOpacityLabel;
    public ConstraintLayout mainLayout;
    public PosterLayer layerListFragment;
    public LinearLayout textEditControlLinea;
    public ConstraintLayout bottomPanel;
    public Toolbar toolbar;
    public LinearLayout textAlignmentControlLinea;
    public CustomSeekBar curveSeekBar;
    public ImageView gridIcon;
    public SeekBar seekBarTextSize;
    public LinearLayout textColorControlLinea;
    public ImageView imgLayers;
    public SeekBar opacitySeek;
    public LinearLayout textShadowControlLinea;
    public ImageView imgLock;
    public SeekBar opacitySeekBar3;
    public LinearLayout textSpaceControlLinea;
    public ImageView undoIcon;
    public SeekBar seekBarTextStroke;
    public LinearLayout stickerEditControlLinea;
    public ImageView redoIcon;
    public SeekBar brightnessSeekBar;
    public RelativeLayout textFontControlRelative;
    public ConstraintLayout textStrokeControlCons;
    public ConstraintLayout textCurveControlCons;
    public FrameLayout editPanel;
    public ConstraintLayout textOpacityControlCons;
    public CanvasView canvasView;
    public ConstraintLayout textZoomControlCons;
    public BitmapFactory.Options decodeOptions;
    public ConstraintLayout rootLayout;
    public ImageView alignIcon;
    public ConstraintLayout textRotationControlCons;
    public ConstraintLayout stickerRotationControlCons;
    public ConstraintLayout stickerZoomControlCons;
    public ConstraintLayout stickerOpacityControlCons;
    public float bgScale;
    public TextView btnSave;
    public ConstraintLayout stickerColorControlCons;
    public ImageView btnBack;
    public ImageView bgTabIcon;
    public LinearLayout layControlsControl;
    public SeekBar seekBarTextSpacingValue;
    public LinearLayout layColorsControl;
    public LinearLayout layColorsStrokeControl;
    public Animation fadeAnimation;
    public LinearLayout layFontsControl;
    public Animation slideAnimation;
    public TextView colorsControlLabel;
    public LinearLayout layFontsCurveControl;
    public TextView colorsStrokeControlLabel;
    public LinearLayout layFontsAlign;
    public TextView txtFontsControl;
    public LinearLayout layFontsSpacing;
    public ImageView colorTabIcon;
    public TextView txtFontsAlign;
    public LinearLayout layFontsOpacity;
    public TextView txtFontsSpacing;
    public LinearLayout layShadowControl;
    public ImageView fontTabIcon;
    public TextView txtFontsOpacity;
    public LinearLayout layFontsSize;
    public ImageView flipTabIcon;
    public TextView shadowControlLabel;
    public LinearLayout layRotation;
    public ImageView alignTabIcon;
    public TextView fontsSizeLabel;
    public ImageView btnClose;
    public ImageView deleteTabIcon;
    public TextView txtTextControls;
    public LinearLayout layControlEditMenu;
    /**
     * Starting values for every new instance. bgOpacity is passed to OpacityTool.setOpacity during
     * onCreate, and capitalEnabled keeps its value when a selected text's case mode is neither 1
     * nor 2.
     */
    public int expectedItemCount = 0;
    public ArrayList<Text_info> textInfoList = new ArrayList<>();
    public String currentTag = "";
    public boolean isEditingText = false;
    public boolean capitalEnabled = false;
    public int bgOpacity = 255;

    /**
     * Runs updateCropSectionSelection on a worker thread, then showCropToolsPanel on the main
     * thread. The StickerItem argument is ignored and the result is always true. An AsyncTask
     * instance can execute only once, so each event creates a new one.
     */
    public class ExportTask2 extends AsyncTask<StickerItem, String, Boolean> {
        public ExportTask2() {
        }

        /**
         * This runs off the main thread, so any view changes belong in onPostExecute.
         */
        @Override
        public Boolean doInBackground(StickerItem... stickerItems) {
            EditingActivity.updateCropSectionSelection(EditingActivity.this);
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * AsyncTask delivers this on the main thread after doInBackground finishes, so the panel
         * is shown only after the selection update.
         */
        @Override
        public void onPostExecute(Boolean valid) {
            super.onPostExecute(valid);
            EditingActivity.showCropToolsPanel(EditingActivity.this);
        }
    }

    /**
     * Every findViewById call here must come after setContentView. The listeners are attached only
     * after their views have been looked up.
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
        new ViewHelper();
        new ViewHelper();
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
        bottomPanel1 = findViewById(R.id.lv_effect_cons);
        arrangePanel = findViewById(R.id.lv_shape_cons);
        seekBarEffectOpacity = findViewById(R.id.effect_seekbar_opacity);
        imgCancel = findViewById(R.id.img_cancel);
        colorRecycler = findViewById(R.id.overlay_recylr);
        backgroundOpacitySeekBar = findViewById(R.id.opacity_seekbar_tab1);
        ImageButton bgButton = findViewById(R.id.btn_Bg);
        colorList = findViewById(R.id.recylr_mask);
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
        // canvasView must be found before setOnClickListener and getStickerView use it further
        // down.
        canvasView = findViewById(R.id.posterView);
        rootLayout = findViewById(R.id.rootView);
        btnBack = findViewById(R.id.btnBack);
        layerListContainer = findViewById(R.id.layerListView);
        new ToolbarHelper(this);
        activity = this;
        instance = this;
        // inScaled = false keeps bitmaps decoded with these options at their stored pixel size
        // instead of scaling them to the screen density.
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inScaled = false;
        setSupportActionBar(toolbar);
        ActivityHelper.setupToolbar(toolbar, this);


        // bgScale takes the density factor and canvasWidth/canvasHeight take the pixel size
        // reported by getMetrics. On a 1080 x 2340 screen at density 2.75 that gives bgScale 2.75,
        // canvasWidth 1080 and canvasHeight 2340.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        bgScale = displayMetrics.density;
        slideAnimation = ActivityHelper.loadSlideAnimation(this);
        fadeAnimation = ActivityHelper.loadFadeAnimation(this);
        canvasWidth = displayMetrics.widthPixels;
        canvasHeight = displayMetrics.heightPixels;
        new StickerData<>();
        // The dialog is not cancelable, so back cannot dismiss it. Whatever shows it has to
        // dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        canvasView.setOnClickListener(this);
        canvasView.setOnLGetSnapPoster(this);
        OpacityTool.setOpacity(bgOpacity);
        EditToolsFragment.setMode(2);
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
        // The sticker view belongs to canvasView and must be fetched before the calls below
        // configure it.
        stickerView = canvasView.getStickerView();
        stickerView.Z(false);
        stickerView.X(true);
        stickerView.setDispatchToChild(true);
        // Six of these callbacks (a, b, c, e, f, h) only start a fresh ExportTask2. On current
        // platforms execute() runs the tasks one after another, so fast repeated events queue up
        // in order rather than overlapping.
        stickerView.a0(new StickerView.e() {
            @Override
            public void a(StickerItem stickerItem) {
                new EditingActivity.ExportTask2().execute(stickerItem);
            }

            @Override
            public void b(StickerItem stickerItem) {
                new EditingActivity.ExportTask2().execute(stickerItem);
            }

            @Override
            public void c(StickerItem stickerItem) {
                new EditingActivity.ExportTask2().execute(stickerItem);
            }

            @Override
            public void d(StickerItem stickerItem) {
                resetStickerControls(EditingActivity.this);
            }

            @Override
            public void e(StickerItem stickerItem) {
                new EditingActivity.ExportTask2().execute(stickerItem);
            }

            @Override
            public void f(StickerItem stickerItem) {
                new EditingActivity.ExportTask2().execute(stickerItem);
            }

            // The panel fades out only when it is not already invisible, which stops the animation
            // from replaying on repeated calls. The editor state is refreshed and the sticker view
            // redrawn in every case.
            @Override
            public void g() {
                if (editPanel.getVisibility() != View.INVISIBLE){
                    editPanel.startAnimation(EditingActivity.getFadeAnimation(EditingActivity.this));
                    editPanel.setVisibility(View.INVISIBLE);
                }
                refreshEditorState(EditingActivity.this);
                stickerView.invalidate();
            }

            @Override
            public void h(StickerItem stickerItem) {
                new EditingActivity.ExportTask2().execute(stickerItem);
            }

            @Override
            public void i(StickerItem stickerItem) {
                updateSelectedItem(EditingActivity.this,stickerItem);
            }

            // Configures the editing controls for the item just selected. Text items show the text
            // row and the text panel. Every other item shows the sticker row and the sticker
            // panel. The seek bars read below are not assigned in onCreate, so they must be
            // non-null before the first item reaches this callback.
            @Override
            public void j(StickerItem currentItemView) {
                updateSelectedItem(EditingActivity.this,currentItemView);
                if (currentItemView instanceof TextSticker){
                    hsvText.setVisibility(View.VISIBLE);
                    hsvSticker.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.GONE);
                    // The (int) casts drop fractions. For example, a text size of 24.7 sets the
                    // seek bar to 24.
                    brightnessSeekBar.setProgress((int) currentItemView.getInfo().getBrightness());
                    // The curve angle is turned into a seek-bar position by curveAngleToProgress,
                    // not used directly.
                    float textAngle = ((TextSticker) currentItemView).getCurveAngle();
                    float progressAngle = curveAngleToProgress(EditingActivity.this, textAngle);
                    curveSeekBar.setProgress((int) progressAngle);
                    opacitySeekBar3.setProgress((int) currentItemView.getOpacity());
                    opacitySeek.setProgress(((TextSticker)currentItemView).getTextAlpha());
                    seekBarTextStroke.setProgress((int) currentItemView.getInfo().getStrokeWidth());
                    seekBarTextSize.setProgress((int) currentItemView.getInfo().getTextSize());
                    seekBarTextSpacingValue.setProgress(currentItemView.getInfo().getLetterSpacing());
                    // Any nonzero editing state counts as editing.
                    isEditingText = currentItemView.getInfo().getEditingState() != 0;
                    // Only case modes 1 and 2 change capitalEnabled. Any other value leaves the
                    // setting from the previously selected item in place.
                    if (currentItemView.getInfo().getCaseMode() == 1) {
                        capitalEnabled = false;
                    } else if (currentItemView.getInfo().getCaseMode() == 2) {
                        capitalEnabled = true;
                    }

                    // Maps styleFlag/styleMode to the two flags (auto-save, exit). Flag 1 with
                    // mode 1 gives (true, true). Flag 0 with mode 2 gives (false, true). Flag 1
                    // with mode 0 gives (true, false). Every other pair, such as flag 1 with mode
                    // 2, gives (false, false).
                    if (currentItemView.getInfo().getStyleFlag() == 1 && currentItemView.getInfo().getStyleMode() == 1) {
                        setAutoSaveFlag(EditingActivity.this,true);
                        setExitFlag(EditingActivity.this, true);
                    } else if (currentItemView.getInfo().getStyleMode() == 2 && currentItemView.getInfo().getStyleFlag() == 0) {
                        setAutoSaveFlag(EditingActivity.this,false);
                        setExitFlag(EditingActivity.this, true);
                    } else if (currentItemView.getInfo().getStyleFlag() == 1 && currentItemView.getInfo().getStyleMode() == 0) {
                        setAutoSaveFlag(EditingActivity.this,true);
                        setExitFlag(EditingActivity.this, false);
                    } else{
                        setAutoSaveFlag(EditingActivity.this,false);
                        setExitFlag(EditingActivity.this, false);
                    }
                } else {

                    hsvText.setVisibility(View.GONE);
                    hsvSticker.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                    bottomPanel.setVisibility(View.VISIBLE);


                    // Only ImageStickerItem updates these bars. Other non-text items leave them
                    // showing the values of the last image sticker.
                    if ((currentItemView instanceof ImageStickerItem)) {
                        opacitySeekBar.setProgress((int) ((ImageStickerItem) currentItemView).getImageOpacity());
                        rotationSeekBar.setProgress((int) currentItemView.getTransform().getRotation());
                        stickerOpacitySeekBar.setProgress((int) currentItemView.getOpacity());
                    }
                }
                // Whatever the item type, the sticker/text controls are shown and the effect and
                // shape panels are hidden, so only one tool panel stays open.
                controlsLayout.setVisibility(View.VISIBLE);
                bottomPanel1.setVisibility(View.GONE);
                arrangePanel.setVisibility(View.GONE);
                // The slide animation plays only when the panel goes from hidden to visible.
                // Reselecting while the panel is open does not replay it.
                if (editPanel.getVisibility() != View.VISIBLE) {
                    editPanel.startAnimation(EditingActivity.getSlideAnimation(EditingActivity.this));
                    editPanel.setVisibility(View.VISIBLE);
                }

                // The font highlight is skipped until both the font list and its adapter exist,
                // and when the item has no info.
                if (currentItemView != null && fontRecycler != null && fontAdapter != null && currentItemView.getInfo() != null) {
                    fontAdapter.selectFontName(currentItemView.getInfo().getFontName());
                }

                // Refreshes after the panels and bars above are set, so it sees the final state
                // for this selection.
                refreshEditorState(EditingActivity.this);
            }
        });

        loadIntentData();
        showLayerListFragment();

        // The toolbar back arrow goes through onBackPressed, so it behaves the same as the system
        // back button.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initBackgroundPicker();
        initColorPickers();
        initFontPicker();
        initCurveSeekBar();
        initStickerControls();
        initSaveTool();
        initMaskPicker();
    }
}

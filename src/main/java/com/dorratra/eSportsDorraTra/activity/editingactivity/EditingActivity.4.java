package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.activity.backgroundactivity.BGImageActivity;
import com.dorratra.eSportsDorraTra.model.LogoCo;
import com.dorratra.eSportsDorraTra.model.Sticker_info;
import com.dorratra.eSportsDorraTra.model.Text_info;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AutoRepeatTouchListener;
import unnamed.BackgroundStyles;
import unnamed.DrawableLoader;
import unnamed.FontChangeListener;
import unnamed.FontListAdapter;
import unnamed.LayerItem;
import unnamed.LogoDatabase;
import unnamed.MaskAdapter;
import unnamed.NativeAdUtils;

/**
 * Main editing screen. The static fields are shared by every instance of this class, so a newly
 * created instance replaces the values left by an earlier one.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {
    /**
     * Replaced by applyBackground with a copy scaled to canvasWidth2 x canvasHeight2. That copy is
     * what the sticker view draws.
     */
    public static Bitmap backgroundBitmap;
    public static FrameLayout layerListContainer;
    public static StickerView stickerView;
    public static Activity activity;
    public FontListAdapter fontAdapter;
    public TextView txtFontsRotation;
    public LinearLayout customFontLayout;
    public ImageView btnLayerUp;
    public TextView labelTabB;
    public RecyclerView fontRecycler;
    public ImageView rightStickerButton;
    public ImageView fontTabIcon;
    public ImageView btnLayerDown;
    public ImageView imgColorControl;
    public boolean isEditing;
    public ImageView tabIconShape;
    public ImageView alignTabIcon;
    public ProgressDialog progressDialog;
    public ImageView stickerLayerButton;
    public ImageView colorTabIcon;
    public ImageView backgroundIcon;
    public ImageView imgFontAlign;
    public ImageView alignButton;
    public ImageView imgFontSpacing;
    public SeekBar opacitySeekBar;
    public ImageView imgFontOpacity;
    public SeekBar rotationSeekBar;
    public ImageView flipTabIcon;
    public int logoId;
    public ImageView flipImage;
    public ImageView imgSize;
    public ImageView layerButton;
    public ImageView imgRotationControl;
    public int categoryId;
    public SeekBar opacitySeekBar2;
    public ImageView deleteTabIcon;
    public ImageView btnGridToggle;
    public ConstraintLayout arrangePanel;
    public ImageView minusOpacityButton;
    public ConstraintLayout colorLayout;
    public SeekBar seekBarEffectOpacity;
    public ImageView copyButton;
    public SeekBar backgroundOpacitySeekBar;
    public RecyclerView colorRecycler;
    public RecyclerView colorList;
    public Handler handler;
    public TextView colorHex;
    public MaskAdapter adapter;
    public RelativeLayout contentLayout;
    public LinearLayout toolPanel1;
    public LinearLayout panelLayoutB;
    public LinearLayout alignLayout;
    public LinearLayout panelLayoutD;
    public LinearLayout opacityLayout;
    public LinearLayout backgroundPanel;
    public RelativeLayout layerLayout;
    public ConstraintLayout fontPanel;
    public ConstraintLayout colorPanel;
    public ConstraintLayout lockLayout;
    public ConstraintLayout deleteLayout;
    public BitmapFactory.Options decodeOptions;
    public ConstraintLayout rootLayout;
    public ImageView imgDeleteTool;
    public ConstraintLayout bottomLayout;
    public String fontName;
    public String extraInfo;
    public ImageView imgResetCanvas;
    public String fontNameBackup;
    public String saveSize;
    public TextView fontLabel;
    public TextView labelTabD;
    public TextView alignLabel;
    public TextView colorLabel;
    public TextView fontNameText;
    public TextView fontSizeText;
    public TextView labelTabI;
    public TextView flipLabel;
    public TextView labelTabK;
    /**
     * loadIntentData replaces this list with the "text" extra when cat_id is nonzero. If that
     * extra is absent, the field becomes null.
     */
    public ArrayList<Text_info> textInfoList = new ArrayList<>(); //array of text
    /**
     * loadIntentData replaces this list with the "sticker" extra when cat_id is nonzero. If that
     * extra is absent, the field becomes null.
     */
    public ArrayList<Sticker_info> stickerInfoList = new ArrayList<>(); //array of stickers
    public String imagePath = "";
    public String tempType = "";
    public String hexColor = "";
    public int canvasWidth2 = 0;
    public int canvasHeight2 = 0;
    public boolean exitFlag = false;
    public List<LayerItem> effectList = new ArrayList<>();
    /**
     * Background alpha in the range 0 to 255, so the default is fully opaque. initMaskPicker
     * copies it into backgroundOpacitySeekBar, and applyBackground passes it to the sticker view.
     */
    public int bgOpacity = 255;

    /**
     * Highlights deleteTabIcon and labelTabB in the accent color and all other tab icons and
     * labels in white. colorPanel is the only panel left visible.
     */
    public final void selectTab1() {
        this.fontTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgColorControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.alignTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.colorTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontAlign.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontSpacing.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontOpacity.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.flipTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgSize.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgRotationControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.deleteTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.colorAccent));
        this.labelTabK.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabD.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.alignLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.colorLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontNameText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontSizeText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabI.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.flipLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.txtFontsRotation.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabB.setTextColor(DrawableLoader.getColor(this, R.color.colorAccent));
        this.toolPanel1.setVisibility(View.GONE);
        this.layerLayout.setVisibility(View.GONE);
        this.panelLayoutB.setVisibility(View.GONE);
        this.alignLayout.setVisibility(View.GONE);
        this.fontPanel.setVisibility(View.GONE);
        this.panelLayoutD.setVisibility(View.GONE);
        this.lockLayout.setVisibility(View.GONE);
        this.deleteLayout.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.GONE);
    }
    /**
     * The current ratio is sent under the "isRatio" key. The result comes back with request code
     * 9082, so the result handling must use the same number.
     */
    public void openBackgroundPicker() {
        Intent intent = new Intent(this, BGImageActivity.class);
        intent.putExtra("isRatio", this.fontNameBackup);
        intent.putExtra("isActivityResult", true);
        startActivityForResult(intent, 9082);
    }

    /**
     * Fills the horizontal font list with the bundled names from fonts_array, followed by the
     * files found in the app's font directory.
     */
    public final void initFontPicker() {
        this.customFontLayout = (LinearLayout) findViewById(R.id.lv_add_custome_font);
        this.fontRecycler = (RecyclerView) findViewById(R.id.font_recycler);
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        File fontDirectory = NativeAdUtils.getFontDirectory(this);
        // The directory is created first so listFiles has a directory to read. File.listFiles
        // returns null for a path that does not exist.
        if (!fontDirectory.exists()) {
            fontDirectory.mkdir();
        }
        FontListAdapter fontListAdapter = new FontListAdapter(getResources().getStringArray(R.array.fonts_array), fontDirectory.listFiles(), this, new FontChangeListener() {
            @Override
            public void onFontSelected(String str, Typeface typeface) {
                EditingActivity.this.setTextFont(str, typeface);
            }
        });
        this.fontAdapter = fontListAdapter;
        this.fontRecycler.setAdapter(fontListAdapter);
        this.customFontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts any MIME type. The picked file returns with request code 12345.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                EditingActivity.this.startActivityForResult(Intent.createChooser(intent, "Choose a file"), 12345);
            }
        });
    }
    /**
     * Looks for the font in the "font/" asset folder first. If that fails with any exception, it
     * loads the same name from the font directory instead. An exception thrown by that second
     * attempt is not caught here and reaches the caller.
     */
    public Typeface loadTypeface(String str) {
        Typeface createFromAsset;
        try {
            createFromAsset = Typeface.createFromAsset(getAssets(), "font/" + str);
        } catch (Exception unused) {
            createFromAsset = Typeface.createFromFile(NativeAdUtils.getFontDirectory(this) + "/" + str);
            Log.e("EditingActivity", "setTextFont: ");
        }
        return createFromAsset;
    }

    /**
     * object must not be null. When it is "created", the bitmap goes to showBitmapPreview
     * unchanged. For any other value, canvasWidth2 and canvasHeight2 must already be positive,
     * because Bitmap.createScaledBitmap rejects a zero size.
     */
    public final void applyBackground(String str, Bitmap bitmap,String object ) {
        if (object.equals("created")) {
            showBitmapPreview(bitmap, object);
        } else {
            backgroundBitmap = Bitmap.createScaledBitmap(bitmap, this.canvasWidth2, this.canvasHeight2, true);
            // The bitmap, fill style and opacity are all set before invalidate. This way the
            // redraw shows the new background with the current bgOpacity.
            stickerView.setBg(backgroundBitmap);
            stickerView.setBackgroundStyle(BackgroundStyles.FillType.BACKGROUND);
            stickerView.setBgOpacity(this.bgOpacity);
            stickerView.invalidate();
        }
    }
    public final void initMaskPicker() {
        // The order of this array fixes each mask's position in the list, and the first entry is
        // R.drawable.squre.
        this.adapter = new MaskAdapter(this, new int[]{R.drawable.squre, R.drawable.msk_1,
                R.drawable.msk_2, R.drawable.msk_4, R.drawable.msk_5, R.drawable.msk_6,R.drawable.msk_7,
                R.drawable.msk_8, R.drawable.msk_9, R.drawable.msk_10, R.drawable.msk_11, R.drawable.msk_12,
                R.drawable.msk_13, R.drawable.msk_14, R.drawable.msk_15});
        this.colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.colorList.setHasFixedSize(false);
        this.colorList.setAdapter(this.adapter);
        this.adapter.setOnMaskSelected(this::applyMask);
        // The progress is set before the listener is attached. That keeps this initial value from
        // calling setBackgroundOpacity.
        backgroundOpacitySeekBar.setProgress(bgOpacity);
        this.backgroundOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                EditingActivity.this.setBackgroundOpacity(i);
            }
        });
    }

    /**
     * Highlights colorTabIcon and alignLabel in the accent color. layerLayout is the only panel
     * left visible.
     */
    public final void selectTab2() {
        this.fontTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgColorControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.alignTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.colorTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.colorAccent));
        this.imgFontAlign.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontSpacing.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontOpacity.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.flipTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgSize.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgRotationControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.deleteTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.labelTabK.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabD.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.alignLabel.setTextColor(DrawableLoader.getColor(this, R.color.colorAccent));
        this.colorLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontNameText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontSizeText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabI.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.flipLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.txtFontsRotation.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabB.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.toolPanel1.setVisibility(View.GONE);
        this.layerLayout.setVisibility(View.VISIBLE);
        this.panelLayoutB.setVisibility(View.GONE);
        this.alignLayout.setVisibility(View.GONE);
        this.fontPanel.setVisibility(View.GONE);
        this.panelLayoutD.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.lockLayout.setVisibility(View.GONE);
        this.deleteLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.GONE);
    }

    public final void initStickerControls() {
        // Field names do not match the view ids. btnLayerUp is the left arrow, rightStickerButton
        // is the right arrow, btnLayerDown is the down arrow, and tabIconShape is the up arrow.
        this.btnLayerUp = (ImageView) findViewById(R.id.btn_left_sticker);
        this.rightStickerButton = (ImageView) findViewById(R.id.btn_right_sticker);
        this.btnLayerDown = (ImageView) findViewById(R.id.btn_down_sticker);
        this.tabIconShape = (ImageView) findViewById(R.id.btn_up_sticker);
        this.stickerLayerButton = (ImageView) findViewById(R.id.lay_sticker);
        this.stickerLayerButton.setOnClickListener(this);
        // All four arrows use touch listeners built with the same arguments (10, 10). Each one
        // calls its own direction handler.
        this.btnLayerUp.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onLeftArrowTouch(view)));
        this.rightStickerButton.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onRightArrowTouch(view)));
        this.btnLayerDown.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onDownArrowTouch(view)));
        this.tabIconShape.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> onUpArrowTouch(view)));
        // backgroundIcon is the clockwise rotation button and alignButton is the anticlockwise
        // one. opacitySeekBar is the rotation bar, and it drives setStickerAngle.
        this.backgroundIcon = (ImageView) findViewById(R.id.btn_rotation_clock_sticker);
        this.alignButton = (ImageView) findViewById(R.id.btn_rotation_anticlock_sticker);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.rotation_seekbar_sticker);
        this.backgroundIcon.setOnClickListener(this);
        this.alignButton.setOnClickListener(this);
        this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                EditingActivity.this.setStickerAngle(i);
            }
        });
        // flipImage is the scale minus button and layerButton is the scale plus button.
        // rotationSeekBar is the scale bar.
        this.flipImage = (ImageView) findViewById(R.id.btn_minus_sticker);
        this.layerButton = (ImageView) findViewById(R.id.btn_plus_sticker);
        this.layerButton.setOnClickListener(this);
        this.flipImage.setOnClickListener(this);
        this.rotationSeekBar = (SeekBar) findViewById(R.id.scale_seekbar_sticker);
        this.rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Passes true once progress reaches the limit, and false below it. For example,
                // with a limit of 50, progress 50 gives true and progress 49 gives false. The
                // scale is then applied on every change.
                EditingActivity.this.applyEffectToSticker(!(EditingActivity.getScaleLimit(EditingActivity.this) > ((float) seekBar.getProgress())));
                EditingActivity.applyScale(EditingActivity.this, seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applies the final progress once more when the thumb is released.
                EditingActivity.applyScale(EditingActivity.this, seekBar.getProgress());
            }
        });
        // btnGridToggle is the opacity plus button and minusOpacityButton is the opacity minus
        // button. opacitySeekBar2 drives setStickerAlpha.
        this.btnGridToggle = (ImageView) findViewById(R.id.btn_plus_sticker_opacity);
        this.minusOpacityButton = (ImageView) findViewById(R.id.btn_minus_sticker_opacity);
        this.btnGridToggle.setOnClickListener(this);
        this.minusOpacityButton.setOnClickListener(this);
        this.opacitySeekBar2 = (SeekBar) findViewById(R.id.seekbar_sticker_opacity);
        this.opacitySeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                EditingActivity.this.setStickerAlpha(i);
            }
        });
    }

    public final void selectTab3() {
        this.fontTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgColorControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.alignTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.colorTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontAlign.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontSpacing.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontOpacity.setColorFilter(DrawableLoader.getColor(this, R.color.colorAccent));
        this.flipTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgSize.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgRotationControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.deleteTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.labelTabK.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabD.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.alignLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.colorLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontNameText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontSizeText.setTextColor(DrawableLoader.getColor(this, R.color.colorAccent));
        this.labelTabI.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.flipLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.txtFontsRotation.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabB.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.toolPanel1.setVisibility(View.GONE);
        this.layerLayout.setVisibility(View.GONE);
        this.panelLayoutB.setVisibility(View.GONE);
        this.alignLayout.setVisibility(View.GONE);
        this.fontPanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.panelLayoutD.setVisibility(View.GONE);
        this.lockLayout.setVisibility(View.VISIBLE);
        this.deleteLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.GONE);
    }

    /**
     * Uses the static activity rather than this, so that field must be set before the call. For
     * example, 48 px with a scaledDensity of 2.0 gives 24 sp.
     */
    public final float pixelsToSp(float f) {
        return f / activity.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Chooses one of three start modes. A nonzero cat_id opens a template, the loadUserFrame flag
     * restores a user frame, and anything else loads a saved entry by position.
     */
    public final void loadIntentData() {
        int intExtra = getIntent().getIntExtra("cat_id", 0);
        this.categoryId = intExtra;
        if (intExtra != 0) {
            // This dialog cannot be cancelled by the user and is not dismissed in this method.
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getResources().getString(R.string.plzwait));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            List arrayListExtra  = getIntent().getParcelableArrayListExtra("template");
            this.textInfoList = getIntent().getParcelableArrayListExtra("text");
            this.stickerInfoList = getIntent().getParcelableArrayListExtra("sticker");
            this.fontName = getIntent().getStringExtra("profile");
            // Only the first entry of the "template" list is used, and that list must not be null
            // or empty. The post id must be numeric, because Integer.parseInt throws a
            // NumberFormatException otherwise.
            LogoCo logo = (LogoCo) arrayListExtra.get(0);
            this.logoId = Integer.parseInt(logo.getPost_id());
            this.imagePath = logo.getBack_image();
            this.fontNameBackup = logo.getRatio();
            // extraInfo and the applyCanvasSize argument are both "created", which keeps the later
            // background step on its preview path.
            this.extraInfo = "created";
            applyCanvasSize("created");
            loadBitmapAndApply(fontNameBackup,"created");

        } else if (getIntent().getBooleanExtra("loadUserFrame", false)) {
            Bundle extras = getIntent().getExtras();
            this.fontNameBackup = extras.getString("ratio");
            // saveSize changes only when the key is present. Otherwise it keeps its previous
            // value.
            if (extras.containsKey("saveSize")) {
                this.saveSize = extras.getString("saveSize");
            }
            extras.getString("position");
            this.fontName = extras.getString("profile");
            this.hexColor = extras.getString("hex");
            applyCanvasSize(this.extraInfo);
            // The call is queued on the UI thread, so it runs only after the current setup has
            // returned.
            this.rootLayout.post(() -> restoreUserFrame());
        } else {
            // Without a template or a user frame, the ratio falls back to 1:1.
            this.fontNameBackup = "1:1";
            // The Temp_Type extra is required. If the extras or that key are missing, the next
            // comparison throws.
            this.tempType = getIntent().getExtras().getString("Temp_Type");
            LogoDatabase dbHelper = LogoDatabase.getInstance(getApplicationContext());
            if (this.tempType.equals("MY_TEMP")) {
                // Only MY_TEMP loads the "USER" entries. For any other type, effectList keeps its
                // current contents, which start empty.
                this.effectList = dbHelper.getLogosByType("USER");
            }
            // The helper is closed as soon as the read is done, before the template is loaded.
            dbHelper.close();
            // The position defaults to 0 when the extra is absent. It is read into a local so the
            // posted lambda can capture it.
            int intExtra2 = getIntent().getIntExtra("position", 0);
            this.rootLayout.post(() ->loadTemplateAt(intExtra2));

        }
    }
}

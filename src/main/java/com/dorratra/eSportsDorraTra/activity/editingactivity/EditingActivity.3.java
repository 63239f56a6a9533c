package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.model.StickerData;
import com.dorratra.eSportsDorraTra.model.UndoBackground;
import com.dorratra.eSportsDorraTra.view.IconToolView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.ActivityHelper;
import unnamed.StickerItem;
import unnamed.LayerItem;
import unnamed.TextSticker;
import unnamed.FontAdapter;
import unnamed.DrawableLoader;
import unnamed.ImageSticker;
import unnamed.TextItem;
import unnamed.AutoRepeatTouchListener;

/**
 * Editing screen; it handles all button clicks itself through onClick.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {
    /**
     * Static, so it is reached through the class rather than an instance. restoreTextItem and
     * pushUndoSnapshot both work on it.
     */
    public static StickerView stickerView;
    /**
     * Shared by every instance in the process and never reset here, so sort orders keep rising
     * across snapshots. For example, a first snapshot of 3 stickers gets 1, 2, 3 and the next gets
     * 4, 5, 6.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    public TextView txtFontsRotation;
    public TextView stickerTabLabel2;
    public ImageView fontTabIcon;
    public ImageView imgColorControl;
    public boolean isEditing;
    public ImageView alignTabIcon;
    public ImageView colorTabIcon;
    public ImageView imgFontAlign;
    public ImageView imgFontSpacing;
    public ImageView imgFontOpacity;
    public ImageView flipTabIcon;
    public ImageView imgSize;
    public IconToolView firstIconTool;
    public ImageView layerButton;
    public ImageView imgRotationControl;
    public IconToolView secondIconTool;
    public SeekBar opacitySeek;
    public ImageView deleteTabIcon;
    public ConstraintLayout controlsLayout;
    public ImageView copyIcon;
    public ImageView gridIcon;
    public SeekBar seekBarEffectOpacity;
    public ImageView colorButton;
    public ImageView bgIcon;
    public ImageView btnLockToggle;
    public RecyclerView colorRecycler;
    public TextView labelTabK;
    public Handler handler;
    public FontAdapter fontAdapter2;
    public LinearLayout toolPanel1;
    public Toolbar toolbar;
    public LinearLayout panelLayoutB;
    public ImageView backButton;
    public SeekBar lineSpacingSeekBar;
    public LinearLayout opacityLayout;
    public ImageView undoButton;
    public SeekBar opacitySeekBar;
    public LinearLayout alignLayout;
    public ImageView redoButton;
    public SeekBar rotationSeekBar;
    public LinearLayout panelLayoutD;
    public SeekBar letterSpacingSeekBar;
    public SeekBar scaleSeekBar;
    public RelativeLayout layerLayout;
    public ImageView btnRotationAnticlock;
    public ConstraintLayout fontPanel;
    public Bitmap cachedBitmap;
    public ImageView btnRotationClock;
    public ConstraintLayout colorPanel;
    public Uri imageUri;
    public ImageView btnOpacityPlus;
    public ConstraintLayout lockLayout;
    public CanvasView canvasView;
    public ImageView btnOpacityMinus;
    public ConstraintLayout deleteLayout;
    public BitmapFactory.Options decodeOptions;
    public ImageView btnZoomMinus;
    public ConstraintLayout bottomLayout;
    public ImageView btnZoomPlus;
    public ImageView btnAlignCenter;
    public String fontNameBackup;
    public ImageView btnAlignLeft;
    /**
     * Passed unchanged when placing restored text stickers.
     */
    public float bgScale;
    public ImageView btnAlignRight;
    public ImageView btnBoldFont;
    public ImageView btnItalicFont;
    public ImageView underlineButton;
    public ImageView btnDown;
    public ImageView btnCapitalFont;
    public ImageView btnEdit;
    public TextView labelTabB;
    public ImageView btnLeft;
    public TextView labelTabD;
    public ImageView btnRight;
    public TextView alignLabel;
    public ImageView btnUp;
    public TextView colorLabel;
    public ImageView btnDuplicateText;
    public TextView fontNameText;
    public InterstitialAd interstitialAd;
    public TextView fontSizeText;
    public TextView labelTabI;
    public TextView flipLabel;
    public TextView fontLabel;
    /**
     * Copied into each snapshot's background image, so it is empty until set.
     */
    public String imagePath = "";
    public String projectName = "";
    /**
     * One entry per pushUndoSnapshot call, oldest first; entries are never removed here.
     */
    public ArrayList<StickerData> stickerDataList = new ArrayList<>();
    public List<LayerItem> layerList = new ArrayList<>();
    /**
     * Starts fully opaque and seeds seekBarEffectOpacity in initFontRecycler.
     */
    public int backgroundAlpha = 255;

    /**
     * Looks up the edit controls and wires their listeners. It must run after the layout holding
     * these ids is set; otherwise findViewById returns null and the listener calls throw.
     */
    public final void initEditControls() {
        btnOpacityPlus = (ImageView) findViewById(R.id.btn_opacity_plus);
        btnOpacityMinus = (ImageView) findViewById(R.id.btn_opacity_minus);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacity_seekbar);

        btnZoomMinus = (ImageView) findViewById(R.id.btn_zoom_minus);
        btnZoomPlus = (ImageView) findViewById(R.id.btn_zoom_plus);
        scaleSeekBar = (SeekBar) findViewById(R.id.scale_seekbar);

        rotationSeekBar = (SeekBar) findViewById(R.id.rotation_seekbar);
        btnRotationAnticlock = (ImageView) findViewById(R.id.btn_rotation_anticlock);
        btnRotationClock = (ImageView) findViewById(R.id.btn_rotation_clock);
        btnRotationClock.setOnClickListener(this);
        btnRotationAnticlock.setOnClickListener(this);
        btnZoomMinus.setOnClickListener(this);
        btnZoomPlus.setOnClickListener(this);
        btnOpacityPlus.setOnClickListener(this);
        btnOpacityMinus.setOnClickListener(this);
        letterSpacingSeekBar = (SeekBar) findViewById(R.id.seekLetterSpacing);
        lineSpacingSeekBar = (SeekBar) findViewById(R.id.linespacing_seekbar);

        // Progress goes unconverted to setTextLetterSpacing and setTextLineSpacing, so those
        // setters receive 0 to 100 and 0 to 10.
        letterSpacingSeekBar.setMax(100);
        lineSpacingSeekBar.setMax(10);
        btnAlignCenter = (ImageView) findViewById(R.id.btnAlignCenter);
        btnAlignLeft = (ImageView) findViewById(R.id.btnAlignLeft);
        btnAlignRight = (ImageView) findViewById(R.id.btnAlignRight);

        btnBoldFont = (ImageView) findViewById(R.id.btnBoldFont);
        btnItalicFont = (ImageView) findViewById(R.id.btnItalicFont);
        underlineButton = (ImageView) findViewById(R.id.btnUnderlineFont);
        btnCapitalFont = (ImageView) findViewById(R.id.btnCapitalFont);

        btnAlignCenter.setOnClickListener(this);
        btnAlignRight.setOnClickListener(this);
        btnAlignLeft.setOnClickListener(this);
        btnBoldFont.setOnClickListener(this);
        btnItalicFont.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        btnCapitalFont.setOnClickListener(this);
        btnEdit = (ImageView) findViewById(R.id.lay_edit);
        btnLeft = (ImageView) findViewById(R.id.btn_left);
        btnRight = (ImageView) findViewById(R.id.btn_right);
        btnDown = (ImageView) findViewById(R.id.btn_down);
        btnUp = (ImageView) findViewById(R.id.btn_up);
        btnDuplicateText = (ImageView) findViewById(R.id.lay_dupliText);
        btnEdit.setOnClickListener(this);
        btnDuplicateText.setOnClickListener(this);
        // Arrow buttons repeat their move while held down
        btnLeft.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> {
            EditingActivity.this.onLeftArrowTouch(view);
        }));
        btnRight.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> {
            EditingActivity.this.onRightArrowTouch(view);
        }));
        btnDown.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> {
            EditingActivity.this.onDownArrowTouch(view);
        }));
        btnUp.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view -> {
            EditingActivity.this.onUpArrowTouch(view);
        }));
        lineSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // onProgressChanged also fires for setProgress calls from code, since fromUser is
                // not checked. Syncing a bar to a sticker therefore reapplies the value.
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
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress equal to the limit counts as growing. With a limit of 50, progress 50
                // passes true and 49 passes false.
                boolean growing = true;
                EditingActivity editingActivity = EditingActivity.this;
                if (EditingActivity.getScaleLimit(editingActivity) > seekBar.getProgress()) {
                    growing = false;
                }
                editingActivity.applyEffectToSticker(growing);
                // fromUser is ignored, so a setProgress from code also rescales the sticker, just
                // like a drag does.
                EditingActivity.applyScale(EditingActivity.this, (float) seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applies the final position once more when the drag ends.
                EditingActivity.applyScale(EditingActivity.this, (float) seekBar.getProgress());
            }
        });
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the angle.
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
     * Highlights alignTabIcon and labelTabD in the accent colour, sets all other tabs to white,
     * and shows only fontPanel. 8 and 0 are View.GONE and View.VISIBLE. Any new panel has to be
     * hidden here and in showTextPanel, or two panels can show at once.
     */
    public final void showFontPanel() {
        fontTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        imgColorControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        alignTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.colorAccent));
        colorTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        imgFontAlign.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        imgFontSpacing.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        imgFontOpacity.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        flipTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        imgSize.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        imgRotationControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        deleteTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));

        fontLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        labelTabB.setTextColor(DrawableLoader.getColor(this, R.color.white));
        labelTabD.setTextColor(DrawableLoader.getColor(this, R.color.colorAccent));

        alignLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        colorLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        fontNameText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        fontSizeText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        labelTabI.setTextColor(DrawableLoader.getColor(this, R.color.white));
        flipLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        txtFontsRotation.setTextColor(DrawableLoader.getColor(this, R.color.white));
        stickerTabLabel2.setTextColor(DrawableLoader.getColor(this, R.color.white));

        toolPanel1.setVisibility(8);
        layerLayout.setVisibility(8);
        panelLayoutB.setVisibility(8);
        opacityLayout.setVisibility(8);
        fontPanel.setVisibility(0);
        alignLayout.setVisibility(8);
        colorPanel.setVisibility(8);
        lockLayout.setVisibility(8);
        deleteLayout.setVisibility(8);
        bottomLayout.setVisibility(8);
        panelLayoutD.setVisibility(8);
    }

    /**
     * Rebuilds a TextSticker from a saved TextItem and places it with the canvas sticker view's
     * current size, the saved position and rotation, and bgScale.
     */
    public void restoreTextItem(TextItem sd) {
        // Called with the saved id before the replacement sticker is built.
        stickerView.N(sd.getId());
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(sd.getText());
        textSticker.setLetterSpacing(sd.getLetterSpacing());
        textSticker.setLineSpacingMultiplier(sd.getLineSpacing());
        textSticker.setTextColor(sd.getTextColor());
        // The saved scale is folded into the text size before the conversion to sp. For example, a
        // size of 40 with scale 1.5 gives 60 px, which is then converted. Min and current size
        // both get this value.
        float txtRotation = pixelsToSp(sd.getTextSize() * sd.getScale());
        textSticker.setMinTextSizeSp(txtRotation);
        textSticker.setTextSizeSp(txtRotation);
        int alignment = sd.getAlignment();
        Layout.Alignment reqAlignment;
        // Codes 2, 1 and 3 map to center, normal and opposite. Any other code leaves the sticker's
        // own default alignment.
        if (alignment == 2) {
            reqAlignment = Layout.Alignment.ALIGN_CENTER;
            textSticker.setAlignment(reqAlignment);
        } else if (alignment == 1) {
            reqAlignment = Layout.Alignment.ALIGN_NORMAL;
            textSticker.setAlignment(reqAlignment);
        } else if (alignment == 3) {
            reqAlignment = Layout.Alignment.ALIGN_OPPOSITE;
            textSticker.setAlignment(reqAlignment);
        }
        // Any non-zero saved value turns underline on; strike-through below follows the same rule.
        boolean underline = sd.getUnderline() != 0;
        textSticker.setUnderline(underline);
        // Both style flags set give 3, otherwise the set flag decides
        int fontStyle = 0;
        // Only the value 1 counts as set, so any other value for a flag is treated as unset. With
        // neither flag set, the style stays 0.
        if (sd.getFontStyleA() == 1 && sd.getFontStyleB() == 1) {
            fontStyle = 3;
        } else if (sd.getFontStyleB() == 1) {
            fontStyle = 2;
        } else if (sd.getFontStyleA() == 1) {
            fontStyle = 1;
        }
        Typeface font = loadTypeface(sd.getFontName());
        textSticker.setTypeface(font);

        textSticker.setFontStyle(fontStyle);
        textSticker.setTextCase(sd.getTextCase());
        textSticker.setStickerId(sd.getId());
        textSticker.setItemSource(sd);
        boolean isStriked = sd.getStrikeThrough() != 0;
        textSticker.setStrikeThrough(isStriked);
        textSticker.setOpacity(sd.getOpacity());
        textSticker.setShadowRadiusAndColor(sd.getShadowRadius(), sd.getShadowColor());
        textSticker.setShadowOffset(sd.getShadowDx(), sd.getShadowDy());
        textSticker.setCurveAngle(sd.getCurve());
        textSticker.setOutlineWidth(sd.getOutlineWidth());
        textSticker.setOutlineColor(sd.getOutlineColor());
        // Called after every text property above is set, then the sticker is fitted to the result.
        textSticker.rebuildLayouts();
        textSticker.fitTextAndBackground();
        // Saved value 2 and saved value 0 both restore as unlocked. Any other value restores as
        // locked, so 1 gives a locked sticker.
        boolean isLock = sd.getLocked() != 2;
        if (!isLock) {
            textSticker.isLocked = false;
        } else {
            textSticker.isLocked = sd.getLocked() != 0;
        }
        stickerView.b(textSticker, sd.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), sd.getPositionX(), sd.getPositionY(), bgScale, sd.getRotation(), false);
        stickerView.Y();
    }

    /**
     * Fills colorRecycler with the font list and wires the background alpha bar and lock toggle.
     * The 0 passed to LinearLayoutManager is the horizontal orientation.
     */
    public final void initFontRecycler() {
        // The progress is set before the listener below is attached, so this first setProgress
        // does not call setBackgroundAlpha. If the two steps are swapped, opening the panel would
        // also apply the alpha.
        seekBarEffectOpacity.setProgress(backgroundAlpha);
        fontAdapter2 = new FontAdapter(this, ActivityHelper.fontItems);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setAdapter(fontAdapter2);

        fontAdapter2.setOnFontSelectedListener(position -> {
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

        btnLockToggle.setOnClickListener(v -> {
            onLockToggleClick(v);
        });
    }

    /**
     * Highlights fontTabIcon and fontLabel and shows only toolPanel1. It mirrors showFontPanel, so
     * both must list the same views.
     */
    public final void showTextPanel() {
        this.fontTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.colorAccent));
        this.imgColorControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.alignTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.colorTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontAlign.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontSpacing.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgFontOpacity.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.flipTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgSize.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.imgRotationControl.setColorFilter(DrawableLoader.getColor(this, R.color.white));
        this.deleteTabIcon.setColorFilter(DrawableLoader.getColor(this, R.color.white));

        this.fontLabel.setTextColor(DrawableLoader.getColor(this, R.color.colorAccent));
        this.labelTabB.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabD.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.alignLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.colorLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontNameText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.fontSizeText.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.labelTabI.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.flipLabel.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.txtFontsRotation.setTextColor(DrawableLoader.getColor(this, R.color.white));
        this.stickerTabLabel2.setTextColor(DrawableLoader.getColor(this, R.color.white));

        this.toolPanel1.setVisibility(View.VISIBLE);
        this.layerLayout.setVisibility(View.GONE);
        this.panelLayoutB.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.GONE);
        this.fontPanel.setVisibility(View.GONE);
        this.alignLayout.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.lockLayout.setVisibility(View.GONE);
        this.deleteLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        this.panelLayoutD.setVisibility(View.GONE);
    }

    /**
     * Captures every sticker currently on the canvas into one entry appended to stickerDataList.
     * An empty canvas still appends an entry with an empty list. The background colour is always
     * stored empty and the image is imagePath at the time of the call.
     */
    public final void pushUndoSnapshot() {
        StickerData stickerData = new StickerData<>();

        UndoBackground undoBackground = new UndoBackground();
        undoBackground.setBackground_image(imagePath);
        undoBackground.setBackground_color("");
        stickerData.setBackground(undoBackground);
        List myList = stickerView.getStickers();
        List<Object> changeJsonData = new ArrayList<>();

        for (int i = 0; i < myList.size(); i++) {
            Object stickerItem;

            // Every sticker that is not a TextSticker goes down the ImageSticker branch.
            if (myList.get(i) instanceof TextSticker) {
                TextItem textItem = (TextItem) toSaveDataWithLock((StickerItem) myList.get(i), true);
                stickerItem = textItem;
                // Sort order follows the order of getStickers(), using the shared counter.
                textItem.setSortOrder(requestCounter.incrementAndGet());
            } else {
                ImageSticker imageItem = (ImageSticker) toSaveDataWithLock((StickerItem) myList.get(i), true);
                stickerItem = imageItem;
                imageItem.setSortOrder(requestCounter.incrementAndGet());
            }

            changeJsonData.add(stickerItem);
        }
        stickerData.setChangeJsonData(changeJsonData);
        stickerDataList.add(stickerData);
    }

    /**
     * Creates the interstitial from the configured placement, attaches the listener, then starts
     * loading.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, ActivityHelper.config.getFacebookIntertial());
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("EditingActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("EditingActivity", "Interstitial ad dismissed.");
                // proceedAfterAd runs only when the ad is dismissed. A load error only logs.
                proceedAfterAd(EditingActivity.this);
                // Starts loading the next ad so a later show can use it.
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

        // The listener is attached before loadAd so load callbacks are received.
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
    }
}

package com.dorratra.eSportsDorraTra.activity.editingactivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.ads.InterstitialAd;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.activity.shareactivity.ShareImageActivity;
import com.dorratra.eSportsDorraTra.activity.stickeractivity.StickerImageActivity;
import com.dorratra.eSportsDorraTra.model.StickerData;
import com.dorratra.eSportsDorraTra.model.Text_info;
import com.dorratra.eSportsDorraTra.view.IconToolView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import unnamed.ActivityHelper;
import unnamed.BitmapRequestOptions;
import unnamed.BitmapTransition;
import unnamed.CanvasBackground;
import unnamed.DrawableLoader;
import unnamed.FontAdapter;
import unnamed.FontListAdapter;
import unnamed.ImageLoader;
import unnamed.ImageStickerItem;
import unnamed.ImageTarget;
import unnamed.PosterLayer;
import unnamed.StickerItem;
import unnamed.TextSticker;

/**
 * Main editor screen. All button clicks are handled in onClick, and all results from launched
 * screens are handled in onActivityResult, keyed by request code.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {

    public String hexColor = "";
    /**
     * Static, so it holds one view shared by every instance of this class in the process.
     */
    public static StickerView stickerView;
    public float canvasHeight;
    public float initialX;
    /**
     * Alpha values run from 0 to 255, so both start fully opaque.
     */
    public int backgroundAlpha = 255;
    public int bgOpacity = 255;
    public StickerItem backgroundSticker = null;
    public FontAdapter fontAdapter2;
    public FontListAdapter fontAdapter;
    public RecyclerView fontRecycler;

    public SeekBar fontSizeSeek;
    public ImageView btnLayerUp, btnLayerDown;
    public ConstraintLayout fontPanel;
    public ConstraintLayout colorPanel;
    public ConstraintLayout controlsLayout;
    public SeekBar seekBarTextStroke;
    public SeekBar seekBarTextSpacingValue;
    public SeekBar seekBarShadow;
    public SeekBar opacitySeek;
    public SeekBar opacitySeekBar2;
    public SeekBar stickerRotationSeek;
    public SeekBar rotationSeekBar;

    public String fontNameBackup;
    public String fontName;
    public String templateName;
    public ArrayList<Text_info> textInfoList = new ArrayList();
    public FrameLayout editPanel;
    public Animation slideAnimation, fadeAnimation;
    public static Bitmap backgroundBitmap;

    public String backgroundEffectName = "";
    public ArrayList<StickerData> stickerDataList = new ArrayList();
    public boolean gridEnabled = false;

    public boolean underlineEnabled = false;
    public boolean capitalEnabled = false;
    public boolean boldEnabled = false;
    public boolean italicEnabled = false;

    public static FrameLayout layerListContainer;
    public PosterLayer layerListFragment;
    public IconToolView itemTextTool, itemSaveTool, itemArtTool, itemBackgroundTool;
    public IconToolView itemShapeTool, itemEffectTool;

    public ImageView imgLock, gridIcon, closeButton, imgBgTool, backgroundIcon, effectIcon;
    public ImageView alignButton, deleteButton, btnLockToggle, btnGridToggle, btnSwitchTool, imgToolbarRedo;
    public ImageView imgToolbarUndo, btnLayerDelete, btnLayerDuplicate;

    public InterstitialAd interstitialAd;

    public RelativeLayout colorLayout, collapsedMenu;

    public Uri imageUri;
    public Uri maskUri;

    // Flag 1 loads an interstitial, any other non-zero flag shows a banner.
    public final void showAdByFlag() {
        // Nothing happens when advertise is null or when its flag is 0.
        if (ActivityHelper.advertise != null && ActivityHelper.advertise.getFlag() != 0) {
            if (ActivityHelper.advertise.getFlag() == 1) {
                loadInterstitialAd();
            } else {
                showBannerAd();
            }
        }
    }

    // Direction: 0 right, 1 left, 2 down, otherwise up.
    public void moveTextShadow(int imgButton) {
        TextSticker textSticker;
        TextSticker textSticker2;
        // The instanceof test also rejects null, so only a selected text sticker is moved.
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                if (imgButton == 0) {
                    textSticker2 = (TextSticker) stickerView.getCurrentSticker();
                    // Each press moves the shadow by one unit along one axis. For example, dx 3
                    // becomes 4 and dy is unchanged.
                    textSticker2.setShadowOffset(textSticker.getShadowDx() + 1.0f, textSticker.getShadowDy());
                } else if (imgButton == 1) {
                    textSticker2 = (TextSticker) stickerView.getCurrentSticker();
                    textSticker2.setShadowOffset(textSticker.getShadowDx() - 1.0f, textSticker.getShadowDy());
                } else if (imgButton == 2) {
                    textSticker2 = (TextSticker) stickerView.getCurrentSticker();
                    textSticker2.setShadowOffset(textSticker.getShadowDx(), textSticker.getShadowDy() + 1.0f);
                } else {
                    textSticker2 = (TextSticker) stickerView.getCurrentSticker();
                    textSticker2.setShadowOffset(textSticker.getShadowDx(), textSticker.getShadowDy() - 1.0f);
                }
                stickerView.P(textSticker);
                // Redraws the view so the new shadow offset shows at once.
                stickerView.invalidate();
            }
        }

    }


    /**
     * The receiving screen reads the "uri" and "way" keys. imageUri is passed as it stands, even
     * if nothing has been exported yet.
     */
    public final void openShareScreen() {
        Intent intent = new Intent(this, ShareImageActivity.class);
        intent.putExtra("uri", imageUri);
        intent.putExtra("way", "Poster");
        startActivity(intent);
    }

    public void setBackgroundShape(CanvasBackground.Shape shape) {
        stickerView.setBgShape(shape);
        stickerView.invalidate();
    }

    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        // A result can arrive while the screen is closing. It is dropped then, so no views are
        // touched.
        if (isFinishing()) {
            return;
        }
        // This check sits outside the else-if chain below. The chain still cannot match, because
        // the code is already 12345.
        if (resultCode == RESULT_OK && i == 12345) {
            Uri uri = intent.getData();
            try {
                // If the file cannot be read, the IOException is only logged and no font is added.
                File file = uriToFile(uri);
                fontAdapter.addFontFile(file);
                // Deferred to the next layout pass, so the list already holds the added font. The
                // listener removes itself, so it runs only once.
                fontRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fontRecycler.m1(fontRecycler.getAdapter().d() - 1);
                        fontRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        if (resultCode == RESULT_OK && i == 9072) {
            try {
                Uri data = intent.getData();
                // Only image stickers can be masked. Their width and height go along so the mask
                // screen works at the sticker's size.
                if (backgroundSticker != null && data != null && backgroundSticker instanceof ImageStickerItem) {
                    Intent intent2 = new Intent(this, MaskImageAc.class);
                    intent2.setData(data);
                    intent2.putExtra("str_image", backgroundSticker.getSettings().getContent());
                    intent2.putExtra("width", ((ImageStickerItem) backgroundSticker).getWidth());
                    intent2.putExtra("height", ((ImageStickerItem) backgroundSticker).getHeight());
                    // Both mask paths, 9072 and 9062, report back under 9093.
                    startActivityForResult(intent2, 9093);
                }
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && i == 9062) {
            try {
                // This path uses maskUri stored before the launch, not the result's data, which
                // may be empty here.
                if (backgroundSticker != null && this.maskUri != null && backgroundSticker instanceof ImageStickerItem) {
                    Intent intent2 = new Intent(this, MaskImageAc.class);
                    intent2.setData(this.maskUri);
                    intent2.putExtra("str_image", backgroundSticker.getSettings().getContent());
                    intent2.putExtra("width", ((ImageStickerItem) backgroundSticker).getWidth());
                    intent2.putExtra("height", ((ImageStickerItem) backgroundSticker).getHeight());
                    startActivityForResult(intent2, 9093);
                }
            } catch (Exception e222) {
                e222.printStackTrace();
            }
        } else if (i == 9093) {
            if (resultCode == RESULT_OK) {
                String stringExtra = intent.getStringExtra("str");
                // An empty "str" means the mask screen made no change, so the sticker is left as
                // it was.
                if (!stringExtra.equals("")) {
                    if (backgroundSticker != null) {
                        backgroundSticker.getSettings().setContent(stringExtra);
                        // The sticker's settings now hold the masked content and are applied again
                        // to redraw it.
                        applyBackground("", backgroundSticker.getSettings(), null);
                    }
                    return;
                }
                return;
            }
        } else if (i == 9092) {
            if (resultCode == RESULT_OK) {
                String stringExtra = intent.getStringExtra("sticker");
                // Code 9092 comes from StickerImageActivity. An empty "sticker" extra adds
                // nothing.
                if (!stringExtra.equals("")) {
                    addNewSticker("", stringExtra, null);
                }
                return;
            }
        } else if (i == 9082 && resultCode == RESULT_OK) {
            Uri localuri = intent.getData();
            if (localuri != null) {
                // "Temp_Path" marks the background as coming from a picked image rather than a
                // colour, and the colour is cleared.
                fontName = "Temp_Path";
                hexColor = "";

                // The memory cache is skipped, so picking the same URI again loads it fresh.
                ImageLoader.with(getApplicationContext()).asBitmap().apply(new BitmapRequestOptions().skipMemoryCache(true)).load(localuri).into(new ImageTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, BitmapTransition<? super Bitmap> transition) {
                        // Kept in a static field, so the latest picked bitmap outlives this
                        // instance.
                        backgroundBitmap = bitmap;
                        loadBitmapBackground(EditingActivity.this, getLogoName(EditingActivity.this), bitmap, "nonCreated");
                    }
                });
            } else {
                // Without a URI, the result carries a colour in "hex" instead.
                String stringExtra = intent.getStringExtra("hex");
                hexColor = stringExtra;

                if (!stringExtra.equals("")) {
                    stickerView.setBackgroundStyle(CanvasBackground.Style.COLOR);
                    // Color.parseColor needs a form such as "#FF0000" and throws
                    // IllegalArgumentException on anything else.
                    stickerView.setBgColor(Color.parseColor(hexColor));
                    // The current bgOpacity is applied again, so a new colour keeps the chosen
                    // opacity.
                    stickerView.setBgOpacity(bgOpacity);
                }
            }
        }
        super.onActivityResult(i, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the layer list. Only when it is already hidden does the
        // leave dialog show.
        if (layerListContainer.getVisibility() == View.VISIBLE) {
            // If layer list is visible, hide it instead of closing the activity
            layerListContainer.setVisibility(View.VISIBLE);
            // Sliding left by its right edge moves the panel fully off screen.
            layerListContainer.animate()
                    .translationX(-layerListContainer.getRight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            // The 200 ms delay matches the animation duration, so the panel is hidden only once
            // the slide ends. Change both together.
            new Handler().postDelayed(() -> layerListContainer.setVisibility(View.GONE), 200);
        } else {
            showLeaveDialog();
        }
    }


    /**
     * doInBackground does no work. The task exists so that onPostExecute starts the export on the
     * main thread afterwards.
     */
    public class PreloadBitmapTask extends AsyncTask<String, Void, String> {
        public PreloadBitmapTask(EditingActivity mainActivity, Bitmap bitmap) {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... strArr) {

            return "yes";
        }

        @Override
        public void onPostExecute(String str) {
            // logoId is passed as a string, the export's only argument.
            new ExportTask(null).execute(new String[]{""+logoId});
        }
    }

    @Override
    public void onClick(View v) {
        SeekBar seekBar;
        int id = v.getId();
        // Three nested switches route the ids. Nothing follows them, so break and return both end
        // handling.
        switch (id) {
            case R.id.btnAlignCenter:
                // Alignment codes: 1 is left, 2 is centre, 3 is right.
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
                updateTextStyle();
                break;
            case R.id.btnCapitalFont:
                // setTextCapital takes 2 to turn capitals on and 1 to turn them off. The flag is
                // updated after the call.
                if (capitalEnabled) {
                    setTextCapital(1);
                    capitalEnabled = false;
                } else {
                    setTextCapital(2);
                    capitalEnabled = true;
                }
                break;
            case R.id.btnItalicFont:
                italicEnabled = !italicEnabled;
                updateTextStyle();
                break;
            case R.id.btnSave:
                saveDesign();
                break;
            case R.id.btnUnderlineFont:
                if (underlineEnabled) {
                    // setTextUnderline takes 1 to turn underline on and 0 to turn it off.
                    setTextUnderline(0);
                    underlineEnabled = false;
                } else {
                    setTextUnderline(1);
                    underlineEnabled = true;
                }
                break;
            case R.id.btn_close:
                // Hides the panel only if it is showing, so the fade never plays on a panel that
                // is already hidden.
                if (editPanel.getVisibility() != View.INVISIBLE) {
                    editPanel.startAnimation(fadeAnimation);
                    editPanel.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case R.id.btn_minus:
                seekBar = fontSizeSeek;
                // SeekBar.setProgress clamps to the range 0 to max, so minus at 0 stays at 0 and
                // plus at max stays at max.
                seekBar.setProgress(seekBar.getProgress() - 1);
                return;
            case R.id.btn_minus_sticker:
            case R.id.btn_zoom_minus:
                zoomSticker(false);
                return;
            case R.id.btn_minus_sticker_opacity:
                seekBar = opacitySeekBar2;
                seekBar.setProgress(seekBar.getProgress() - 1);
                return;
            case R.id.btn_minus_stroke:
                // At 1 or below, minus goes to 0.
                if (seekBarTextStroke.getProgress() > 1) {
                    seekBarTextStroke.setProgress(seekBarTextStroke.getProgress() - 1);
                    return;
                } else {
                    seekBarTextStroke.setProgress(0);
                    return;
                }
            case R.id.btn_opacity_minus:
                seekBar = opacitySeek;
                seekBar.setProgress(seekBar.getProgress() - 1);
                return;
            case R.id.btn_opacity_plus:
                seekBar = opacitySeek;
                seekBar.setProgress(seekBar.getProgress() + 1);
                return;
            case R.id.btn_plus:
                seekBar = fontSizeSeek;
                seekBar.setProgress(seekBar.getProgress() + 1);
                return;
            case R.id.btn_plus_sticker:
            case R.id.btn_zoom_plus:
                zoomSticker(true);
                return;
            case R.id.btn_plus_sticker_opacity:
                seekBar = opacitySeekBar2;
                seekBar.setProgress(seekBar.getProgress() + 1);
                return;
            case R.id.btn_plus_stroke:
                // Plus at 100 or above wraps to 0.
                if (seekBarTextStroke.getProgress() < 100) {
                    seekBarTextStroke.setProgress(seekBarTextStroke.getProgress() + 1);
                    return;
                } else {
                    seekBarTextStroke.setProgress(0);
                    return;
                }
            case R.id.btn_rotation_anticlock:
                // Text rotation: anticlockwise raises the progress and wraps from 360 to 0, and
                // clockwise lowers it. Sticker rotation runs the other way.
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
                // At 1 or below, clockwise jumps to 360. For example, progress 1 becomes 360, not
                // 0.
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
                redoLastAction();
                break;
            case R.id.img_action_undo:
                undoLastAction();
                break;
            default:
                switch (id) {
                    case R.id.lay_colors_control:
                        showColorsPanel();
                        break;
                    case R.id.lay_colors_stroke_control:
                        showStrokePanel();
                        return;
                    case R.id.lay_control_color_menu:
                        showColorMenu();
                        return;
                    case R.id.lay_control_edit_menu:
                        showEditMenu();
                        return;
                    case R.id.lay_control_opacity_menu:
                        showOpacityMenu();
                        return;
                    case R.id.lay_control_rotate_menu:
                        showRotateMenu();
                        return;
                    case R.id.lay_control_zoom_menu:
                        showZoomMenu();
                        return;
                    case R.id.lay_controls_control:
                        showControlsPanel();
                        return;
                    case R.id.lay_dupliText:
                    case R.id.lay_sticker:
                        // Both ids trigger the same menu action 2. lay_edit uses action 1.
                        onMenuAction(2);
                        break;
                    case R.id.lay_edit:
                        onMenuAction(1);
                        return;
                    case R.id.lay_fonts_Spacing:
                        showSpacingPanel();
                        return;
                    case R.id.lay_fonts_align:
                        showFontAlignPanel();
                        return;
                    case R.id.lay_fonts_control:
                        showFontsPanel();
                        return;
                    case R.id.lay_fonts_curve_control:
                        showCurvePanel();
                        return;
                    case R.id.lay_fonts_opacity:
                        showFontOpacityPanel();
                        return;
                    case R.id.lay_fonts_size:
                        showFontSizePanel();
                        return;
                    case R.id.lay_rotation:
                        showRotationPanel();
                        return;
                    case R.id.lay_shadow_control:
                        showShadowPanel();
                        return;
                    case R.id.posterView:
                        // A tap on the poster area redraws it and closes any side panel.
                        stickerView.Y();
                        stickerView.invalidate();
                        hideSidePanel();
                        return;
                    default:
                        switch (id) {
                            case R.id.img_collps:
                            case R.id.img_expand:
                                // The full and collapsed colour menus are swapped, so exactly one
                                // of them is visible.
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
                                        // gridEnabled mirrors the state passed to the view, and
                                        // the icon is switched to match.
                                        if (gridEnabled) {
                                            gridEnabled = false;
                                            stickerView.G(false);
                                            gridIcon.setImageResource(R.drawable.ic_grid_off_white);
                                        } else {
                                            gridEnabled = true;
                                            stickerView.G(true);
                                            gridIcon.setImageResource(R.drawable.ic_grid_on_white);
                                        }
                                        return;
                                    case R.id.img_layers:
                                        if (layerListContainer.getVisibility() == View.GONE) {
                                            // Refreshed before it is shown, so the list matches
                                            // the current layers.
                                            layerListFragment.refreshLayers();
                                            layerListContainer.setVisibility(View.VISIBLE);
                                            // Slides in from the left, the reverse of the close
                                            // animation below, with the same 200 ms.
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
                                    case R.id.img_lock:
                                        // The icon follows the lock state read from the view, so
                                        // it stays in step even if the state was changed
                                        // elsewhere.
                                        if (stickerView.I()) {
                                            stickerView.Z(false);
                                            imgLock.setImageResource(R.drawable.ic_unlock);
                                        } else {
                                            stickerView.Z(true);
                                            imgLock.setImageResource(R.drawable.ic_lock);
                                        }
                                        break;
                                    case R.id.itemArt:
                                        // Colour 0 is transparent. The other tool tabs are cleared
                                        // first, then the chosen one is highlighted, so only one
                                        // tab stays marked.
                                        itemTextTool.setBackgroundColor(0);
                                        itemEffectTool.setBackgroundColor(0);
                                        itemShapeTool.setBackgroundColor(0);
                                        itemBackgroundTool.setBackgroundColor(0);
                                        itemArtTool.setBackgroundColor(DrawableLoader.getColor(EditingActivity.this, R.color.unselected));
                                        // The result returns under 9092 and adds the chosen
                                        // sticker.
                                        startActivityForResult(new Intent(this, StickerImageActivity.class), 9092);
                                        return;
                                    case R.id.itemBackground:
                                        itemTextTool.setBackgroundColor(0);
                                        itemArtTool.setBackgroundColor(0);
                                        itemEffectTool.setBackgroundColor(0);
                                        itemShapeTool.setBackgroundColor(0);
                                        itemBackgroundTool.setBackgroundColor(DrawableLoader.getColor(EditingActivity.this, R.color.unselected));
                                        openBackgroundPicker();
                                        return;
                                    case R.id.itemEffect:
                                        itemTextTool.setBackgroundColor(0);
                                        itemArtTool.setBackgroundColor(0);
                                        itemShapeTool.setBackgroundColor(0);
                                        itemBackgroundTool.setBackgroundColor(0);
                                        itemEffectTool.setBackgroundColor(DrawableLoader.getColor(EditingActivity.this, R.color.unselected));
                                        showEffectPanel();
                                        return;
                                    case R.id.itemSave:
                                        // Only clears its own highlight. Saving itself is done by
                                        // btnSave.
                                        itemSaveTool.setBackgroundColor(0);
                                        return;
                                    case R.id.itemShape:
                                        itemTextTool.setBackgroundColor(0);
                                        itemArtTool.setBackgroundColor(0);
                                        itemEffectTool.setBackgroundColor(0);
                                        itemBackgroundTool.setBackgroundColor(0);
                                        itemShapeTool.setBackgroundColor(DrawableLoader.getColor(EditingActivity.this, R.color.unselected));
                                        showShapePanel();
                                        return;
                                    case R.id.itemText:
                                        itemArtTool.setBackgroundColor(0);
                                        itemEffectTool.setBackgroundColor(0);
                                        itemShapeTool.setBackgroundColor(0);
                                        itemBackgroundTool.setBackgroundColor(0);
                                        itemTextTool.setBackgroundColor(DrawableLoader.getColor(EditingActivity.this, R.color.unselected));
                                        // Opens the text dialog with an empty string as its
                                        // starting text.
                                        showAddTextDialog("");
                                        break;
                                }
                                break;
                        }
                }
                break;
        }
    }

}

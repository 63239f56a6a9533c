package com.dorratra.eSportsDorraTra.activity.editingactivity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.model.StickerData;
import com.dorratra.eSportsDorraTra.model.Sticker_info;
import com.dorratra.eSportsDorraTra.model.Text_info;
import com.dorratra.eSportsDorraTra.view.CustomSeekBar;
import com.dorratra.eSportsDorraTra.view.FitEditText;
import com.dorratra.eSportsDorraTra.view.IconToolView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;
import java.util.ArrayList;

import unnamed.ItemAdapter;
import unnamed.TextSticker;
import unnamed.ColorChangedListener;
import unnamed.DrawableLoader;
import unnamed.ImageStickerItem;
import unnamed.ImageSticker;
import unnamed.TextItem;
import unnamed.AutoRepeatTouchListener;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Editor screen that places saved image and text stickers onto the canvas's sticker view and
 * switches the bottom tool panels. Tab highlighting works by recoloring every icon and label in
 * each show method.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {

    public static StickerView stickerView;
    public float bgScale, canvasWidth;
    public Animation fadeAnimation;
    public ImageView fontTabIcon, alignTabIcon, flipTabIcon;
    public TextView fontSizeText, fontNameText, fontTabLabel, deleteTabLabel, alignTabLabel, flipTabLabel;
    public ImageView imgSize, imgFontSpacing;
    public TextView colorLabel, fontLabel, txtFontsRotation, flipLabel, alignLabel;
    public ImageView colorTabIcon, imgRotationControl, rotationTabIcon, imgFontAlign;
    public TextView stickerZoomLabel;
    public ImageView deleteTabIcon;
    public ImageView deleteIcon, imgTextBgTool;
    public ImageView imgColorControl;
    public ImageView addStickerColorButton;
    public ImageView colorButton;

    public ImageView imgZoom, imgRotate;
    public ImageView imgEdit, imgColor, imgOpacity;
    public TextView stickerEditLabel, stickerColorLabel, stickerOpacityLabel, stickerRotateLabel;
    public ImageView imgFontOpacity;
    public ArrayList<Text_info> textInfoList = new ArrayList<>();
    public ArrayList<Sticker_info> stickerInfoList = new ArrayList<>();
    public String currentText = "";
    public ImageView imgTextOpacityTool, imgTextSizeTool, imgSpacingIcon;
    public ImageView expandButton, closeIcon, imgAlignLeft;
    public ArrayList<StickerData> redoStack = new ArrayList<>();
    public ImageView imgAlignCenter, imgAlignRight, imgAlignJustify;
    public LineColorPicker stickerColorPicker;
    public RelativeLayout layerLayout, colorLayout, collapsedMenu;
    public ItemAdapter adapter;
    public ConstraintLayout mainLayout, fontPanel, bottomLayout, deleteLayout, lockLayout, colorPanelLayout, colorPanel, effectPanelLayout, effectPanel, iconPanel;
    public LinearLayout opacityLayout, toolPanel, panelLayoutB, panelLayoutD, alignLayout, backgroundPanel;
    public CanvasView canvasView;
    /**
     * This stays 0 until set and feeds the text scale factor in addTextSticker.
     */
    public int canvasDisplayWidth = 0;
    public IconToolView itemShapeTool, itemEffectTool;
    public SeekBar opacitySeekBar, rotationSeekBar, brightnessSeekBar, fontSizeSeek, seekBarTextSpacingValue;

    public CustomSeekBar curveSeekBar;
    public TextView curveValueText;

    /**
     * Shows the sticker effect panel with the zoom tab highlighted. Every tab icon and label is
     * recolored, not only the new one, so any earlier highlight is cleared.
     */
    public final void showStickerPanel() {
        imgEdit.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgColor.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgOpacity.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgZoom.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        imgRotate.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerEditLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerColorLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerOpacityLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        stickerZoomLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        stickerRotateLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        backgroundPanel.setVisibility(View.GONE);
        colorPanelLayout.setVisibility(View.GONE);
        effectPanel.setVisibility(View.VISIBLE);
        iconPanel.setVisibility(View.GONE);
        effectPanelLayout.setVisibility(View.GONE);

    }

    /**
     * Places a saved image sticker: it decodes the file, applies the stored tint, and passes the
     * stored percents, rotation and bgScale to the sticker view.
     */
    public void addSticker(ImageSticker sticker) {
        stickerView.N(sticker.getId());
        String path = sticker.getPath();
        int x = (int) sticker.getX();
        int y = (int) sticker.getY();
        // A fresh Options decodes the file at full size with no sampling.
        Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        ImageStickerItem stickerItem = new ImageStickerItem(drawable, x, y);
        stickerItem.setSourceItem(sticker);
        // Sticker types 0 and 2 cannot be flipped; every other type can. Text stickers apply the
        // same rule to their background type.
        stickerItem.flipEnabled = sticker.getStickerType() != 2 && sticker.getStickerType() != 0;
        // -1 is the int form of opaque white (0xFFFFFFFF) and here means no tint. A sticker stored
        // as pure white therefore shows its own colors.
        if (sticker.getColor() == -1) {
            // mutate() gives this drawable its own state, so clearing or setting the filter does
            // not reach other drawables built from the same source.
            stickerItem.getDrawable().mutate().clearColorFilter();
        } else {
            // SRC_IN keeps the image's alpha and paints every visible pixel in the chosen color,
            // so the sticker becomes a solid silhouette.
            stickerItem.getDrawable().mutate().setColorFilter(sticker.getColor(), PorterDuff.Mode.SRC_IN);
        }
        // Width and height are read from the canvas's sticker view at call time and are 0 before
        // layout, so this must run after the view is measured. Image stickers pass their stored
        // percents unchanged.
        stickerView.b(stickerItem, sticker.getId(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), sticker.getXPercent(), sticker.getYPercent(), bgScale, sticker.getRotation(), false);

        stickerView.Y();
    }

    /**
     * Wires the main, sticker, stroke and shadow color pickers, the stroke and shadow seek bars,
     * and the arrow buttons. It must run after the content view is set, since every view is looked
     * up by id.
     */
    public final void initColorPickers() {
        LineColorPicker mainPicker = findViewById(com.dorratra.eSportsDorraTra.R.id.picker);
        ImageView mainAddColor = findViewById(com.dorratra.eSportsDorraTra.R.id.img_add_color);

        int[] colorList = new int[colorHexes.length];
        for (int i = 0; i < colorList.length; i++) {
            // parseColor throws IllegalArgumentException for any entry it cannot parse, and that
            // aborts setup of every picker in this method.
            colorList[i] = Color.parseColor(colorHexes[i]);
        }

        // One parsed array backs all four pickers, so they offer the same palette.
        mainPicker.setColors(colorList);
        mainPicker.setOnColorChangedListener(new ColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setStickerShade(color);
            }
        });
        mainAddColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextColorPicker();
            }
        });
        addStickerColorButton = findViewById(com.dorratra.eSportsDorraTra.R.id.img_add_sticker_color);
        colorButton = findViewById(com.dorratra.eSportsDorraTra.R.id.img_remove_color);
        stickerColorPicker = findViewById(com.dorratra.eSportsDorraTra.R.id.sticker_color_picker);
        stickerColorPicker.setColors(colorList);
        stickerColorPicker.setOnColorChangedListener(color -> onStickerColorChanged(color));

        addStickerColorButton.setOnClickListener(view -> onAddStickerColorClick(view));
        colorButton.setOnClickListener(view -> onUndoClick(view));

        seekBarTextSpacingValue = findViewById(com.dorratra.eSportsDorraTra.R.id.seek_bar_stroke);
        // The reset happens before the listener below is attached, so it does not call
        // setTextStrokeWidth.
        seekBarTextSpacingValue.setProgress(0);

        ImageView strokeAdd = findViewById(com.dorratra.eSportsDorraTra.R.id.btn_plus_stroke);
        ImageView strokeRemove = findViewById(com.dorratra.eSportsDorraTra.R.id.btn_minus_stroke);
        // These two buttons and the four wired below are handled in this activity's onClick, so it
        // must recognise each of these views.
        strokeAdd.setOnClickListener(this);
        strokeRemove.setOnClickListener(this);

        LineColorPicker strokePicker = findViewById(com.dorratra.eSportsDorraTra.R.id.stoke_color_picker);
        ImageView strokeAddColor = findViewById(com.dorratra.eSportsDorraTra.R.id.img_add_stoke_color);

        strokePicker.setColors(colorList);
        strokePicker.setOnColorChangedListener(new ColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setTextColor(color);
            }
        });
        strokeAddColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextStrokeColorPicker();
            }
        });
        seekBarTextSpacingValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs on every progress change, including ones set from code, since fromUser
                // is ignored.
                setTextStrokeWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        fontSizeSeek = (SeekBar) findViewById(com.dorratra.eSportsDorraTra.R.id.shadow_seekbar);

        imgTextOpacityTool = findViewById(com.dorratra.eSportsDorraTra.R.id.btn_shadow_left);
        imgTextSizeTool = findViewById(com.dorratra.eSportsDorraTra.R.id.btn_shadow_right);
        imgTextBgTool = findViewById(com.dorratra.eSportsDorraTra.R.id.btn_shadow_up);
        imgSpacingIcon = findViewById(com.dorratra.eSportsDorraTra.R.id.btn_shadow_down);
        imgColorControl = (ImageView) findViewById(com.dorratra.eSportsDorraTra.R.id.img_collps);
        expandButton = (ImageView) findViewById(com.dorratra.eSportsDorraTra.R.id.img_expand);

        colorLayout = (RelativeLayout) findViewById(com.dorratra.eSportsDorraTra.R.id.lv_color);
        collapsedMenu = (RelativeLayout) findViewById(com.dorratra.eSportsDorraTra.R.id.lv_controll);

        closeIcon = findViewById(com.dorratra.eSportsDorraTra.R.id.btn_plus);
        deleteIcon = findViewById(com.dorratra.eSportsDorraTra.R.id.btn_minus);
        closeIcon.setOnClickListener(this);
        imgColorControl.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);


        LineColorPicker shadowPicker = findViewById(com.dorratra.eSportsDorraTra.R.id.pickerShadow);
        ImageView shadowAddColor = findViewById(com.dorratra.eSportsDorraTra.R.id.img_add_shadow_color);

        shadowPicker.setColors(colorList);
        shadowPicker.setOnColorChangedListener(new ColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                setTextStrokeColor(color);
            }
        });
        shadowAddColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextFillColorPicker();
            }
        });

        fontSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Like the stroke bar, this applies programmatic progress changes too, because
                // fromUser is ignored.
                setTextShadowRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        imgTextOpacityTool.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view5 -> onLeftArrowTouch(view5)));
        imgTextSizeTool.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view5 -> onRightArrowTouch(view5)));

        imgSpacingIcon.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view5 -> onDownArrowTouch(view5)));
        imgTextBgTool.setOnTouchListener(new AutoRepeatTouchListener(10, 10, view5 -> onUpArrowTouch(view5)));


    }

    /**
     * Opens panelLayoutB with imgFontAlign and colorLabel highlighted. Every other text-tool icon
     * and label is reset to white and every other panel hidden, so only one panel is open at a
     * time.
     */
    public final void showStylePanel() {

        fontTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        rotationTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        alignTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        colorTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgFontAlign.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        imgFontSpacing.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgFontOpacity.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        flipTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgSize.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));

        imgRotationControl.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        deleteTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        fontTabLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        txtFontsRotation.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        alignTabLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        fontLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));

        colorLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        fontNameText.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        fontSizeText.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        flipTabLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));

        flipLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        alignLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        deleteTabLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));


        toolPanel.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
        panelLayoutB.setVisibility(View.VISIBLE);
        alignLayout.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        panelLayoutD.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);

    }

    public void showAddTextDialog(final String str) {
        final Dialog dialog = new Dialog(this, com.dorratra.eSportsDorraTra.R.style.ThemeWithCorners);
        dialog.setContentView(com.dorratra.eSportsDorraTra.R.layout.add_text_popup);
        // Back presses and outside taps do not close this dialog, so closing is left to the two
        // button handlers.
        dialog.setCancelable(false);
        TextView dialogTitle = (TextView) dialog.findViewById(com.dorratra.eSportsDorraTra.R.id.txtTitle);
        FitEditText fitEditText = (FitEditText) dialog.findViewById(com.dorratra.eSportsDorraTra.R.id.auto_fit_edit_text);
        Button cancelButton = (MaterialButton) dialog.findViewById(com.dorratra.eSportsDorraTra.R.id.btnCancelDialog);
        Button addButton = (MaterialButton) dialog.findViewById(com.dorratra.eSportsDorraTra.R.id.btnAddTextSDialog);
        // The field is prefilled with the text passed in.
        fitEditText.setText(str);

        dialogTitle.setTypeface(getSemiBoldTypeface());
        fitEditText.setTypeface(getMediumTypeface());
        cancelButton.setTypeface(getMediumTypeface());
        addButton.setTypeface(getMediumTypeface());

        cancelButton.setOnClickListener(view -> dialog.dismiss());
        // The handler receives the text the dialog opened with, as well as the edit field and the
        // dialog itself.
        addButton.setOnClickListener(view -> applyTextSticker(str, fitEditText, dialog, view));
        dialog.show();
    }

    /**
     * The curve bar starts at 360 with its value label hidden.
     */
    public final void initCurveSeekBar() {
        curveValueText = findViewById(com.dorratra.eSportsDorraTra.R.id.txt_curve_value);
        curveValueText.setVisibility(View.GONE);
        curveSeekBar = findViewById(com.dorratra.eSportsDorraTra.R.id.curve_seekbar);
        // This is set before the listener is attached, so the starting value does not reach
        // setStickerBlur.
        curveSeekBar.setProgress(360);
        curveSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Values just below 360 snap to 360
                if (seekBar.getProgress() > 350 && seekBar.getProgress() < 360) {
                    // Setting progress from inside the listener re-enters it with 360, which takes
                    // the else branch. A drag to 355 therefore shows 360 and uses
                    // progressToDegrees of 360.
                    seekBar.setProgress(360);
                    float curve = progressToDegrees(EditingActivity.this, 360.0f);
                    if (fromUser) {
                        // Only changes reported as user-driven reach setStickerBlur. The initial
                        // setProgress(360) runs before this listener is attached, so it applies
                        // nothing.
                        setStickerBlur(curve);
                    }
                } else {
                    float curve = progressToDegrees(EditingActivity.this, seekBar.getProgress());
                    if (fromUser) {
                        setStickerBlur(curve);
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
     * Opens the align layout with rotationTabIcon and txtFontsRotation highlighted. It follows the
     * same reset rule as showStylePanel, so a tab added to one method needs adding to both.
     */
    public final void showAlignPanel() {
        fontTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        rotationTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        alignTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        colorTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgFontAlign.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgFontSpacing.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgFontOpacity.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        flipTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        imgSize.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));

        imgRotationControl.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        deleteTabIcon.setColorFilter(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        fontTabLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        txtFontsRotation.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.colorAccent));
        alignTabLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        fontLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));

        colorLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        fontNameText.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        fontSizeText.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        flipTabLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));

        flipLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        alignLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));
        deleteTabLabel.setTextColor(DrawableLoader.loadColor(this, com.dorratra.eSportsDorraTra.R.color.white));

        toolPanel.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
        panelLayoutB.setVisibility(View.GONE);
        alignLayout.setVisibility(View.VISIBLE);
        fontPanel.setVisibility(View.GONE);
        panelLayoutD.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);

    }

    /**
     * Builds a text sticker from a saved TextItem, sized from the item's stored height and width
     * percents, then places it on the sticker view.
     */
    public void addTextSticker(TextItem sourceItem) {
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(sourceItem.getText());
        textSticker.setLetterSpacing(sourceItem.getLetterSpacing());
        textSticker.setLineSpacingMultiplier(sourceItem.getLineSpacing());
        textSticker.setTextColor(sourceItem.getTextColor());
        // Both sizes start from a lower bound of 0. The height also drives the text size measured
        // below.
        int bgHeight = percentRangeHeight(Float.valueOf(0.0f), sourceItem.getHeightPercent());
        int bgWidth = percentRangeWidthPadded(Float.valueOf(0.0f), sourceItem.getWidthPercent());
        textSticker.setTextSizeSp(measureTextSize(sourceItem.getCurveValue() == 0.0f ? new TextPaint() : new TextPaint(), bgHeight, sourceItem.getText(), sourceItem));
        // Alignment types are 1 normal, 2 center and 3 opposite. Any other value keeps the
        // sticker's default alignment.
        if (sourceItem.getAlignmentType() == 2) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        } else if (sourceItem.getAlignmentType() == 1) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        } else if (sourceItem.getAlignmentType() == 3) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
        }
        textSticker.setUnderline(sourceItem.getUnderline() != 0);
        // 3 = bold italic, 2 = bold, 1 = italic, 0 = normal
        int fontStyle = sourceItem.getItalic() == 1 && sourceItem.getBold() == 1 ? 3 : sourceItem.getBold() == 1 ? 2 : sourceItem.getItalic() == 1 ? 1 : 0;
        textSticker.setTypeface(loadTypeface(sourceItem.getFontPath()));
        textSticker.setFontStyle(fontStyle);
        textSticker.setTextCase(sourceItem.getTextCase());
        textSticker.setId(sourceItem.getId());
        // This reduces to canvasDisplayWidth / canvasWidth. For example, 540 over 1080 gives 0.5.
        // While canvasDisplayWidth is still at its default 0 the factor is 0, and a canvasWidth of
        // 0 makes it infinite or NaN, so both must be set before any text is added.
        textSticker.setScaleFactor(1.0f - (1.0f - ((float) this.canvasDisplayWidth) / this.canvasWidth));
        textSticker.setSourceItem(sourceItem);
        textSticker.setStrikeThrough(sourceItem.getStrikeThrough() != 0);
        textSticker.setOpacity(sourceItem.getOpacity());
        textSticker.setShadowRadiusAndColor(sourceItem.getShadowRadius(), sourceItem.getShadowColor());
        textSticker.setBackgroundSize(bgHeight, bgWidth);
        textSticker.setOutlineWidth(sourceItem.getOutlineWidth());
        textSticker.setOutlineColor(sourceItem.getOutlineColor());
        // Fitting runs last, after text, typeface, style, shadow, outline and background size are
        // all set.
        textSticker.fitTextToBounds();
        textSticker.fitTextAndBackground();
        textSticker.setSourceItem(sourceItem);
        // Background types 2 and 0 disable flipping and any other type enables it, matching the
        // image-sticker rule.
        if (sourceItem.getBackgroundType() == 2) {
            textSticker.flipEnabled = false;
        } else {
            textSticker.flipEnabled = sourceItem.getBackgroundType() != 0;
        }
        // Text positions are converted from their stored percents before placement. The X percent
        // goes through percentToHeight and the Y percent through percentToWidth.
        float percentToHeight = percentToHeight(Float.valueOf(sourceItem.getXPercent()));
        float percentToWidth = percentToWidth(Float.valueOf(sourceItem.getYPercent()));
        stickerView.b(textSticker, sourceItem.getId(), this.canvasView.getStickerView().getWidth(), this.canvasView.getStickerView().getHeight(), percentToHeight, percentToWidth, this.bgScale, sourceItem.getRotation(), false);
        stickerView.Y();
    }
}

package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.model.StickerData;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;
import java.util.ArrayList;

import unnamed.ColorAdapter;
import unnamed.FontAdapter;
import unnamed.ImageSticker;
import unnamed.ImageStickerItem;
import unnamed.StickerItem;
import unnamed.TextItem;
import unnamed.TextSticker;
import unnamed.dz;
import unnamed.iq;
import unnamed.m8;
import unnamed.oz;
import unnamed.pz;
import unnamed.uz_2;
import unnamed.zy;

/**
 * Editing screen that holds the sticker canvas and the tool panels acting on the current sticker.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {
    /**
     * These are static, so every instance shares them. backgroundBitmap is replaced each time an
     * image load completes.
     */
    public static Bitmap backgroundBitmap;
    public static StickerView stickerView;
    public static EditingActivity instance;
    public TextView txtFontsRotation;
    public TextView labelTabB;
    public ImageView imgFontTab;
    public ImageView imgColorControl;
    public ImageView alignTabIcon;
    public ImageView imgColorTab;
    public ImageView undoButton;
    public ImageView imgFontAlign;
    public ImageView imgFontSpacing;
    public ImageView imgFontOpacity;
    public ImageView imgFlipTab2;
    public ImageView imgSize;
    public ImageView imgRotationControl;
    public ImageView imgDeleteTab;
    public ImageView redoIcon;
    public ImageView recentlyCollapse;
    public ImageView lockToggle;
    public RecyclerView fontList;
    public RecyclerView colorList;
    public Handler handler;
    public FontAdapter fontAdapter;
    public RelativeLayout collapsedMenu;
    public ColorAdapter colorAdapter;
    public LinearLayout toolPanel1;
    public LinearLayout panelLayoutB;
    public LinearLayout alignLayout;
    public LinearLayout panelLayoutD;
    public LinearLayout opacityLayout;
    public ImageView closeIcon;
    public RelativeLayout layerLayout;
    public ImageView backButton;
    public ConstraintLayout fontPanel;
    public ImageView flipButton;
    public ConstraintLayout colorPanel;
    public FrameLayout editPanel;
    public ConstraintLayout lockLayout;
    public CanvasView canvasView;
    public ImageView zoomButton;
    public ConstraintLayout deleteLayout;
    public ImageView reCollapse;
    public ConstraintLayout bottomLayout;
    public String fontName;
    public float bgScale;
    public Animation fadeAnimation;
    public Animation slideAnimation;
    public TextView fontLabel;
    public ImageView stickyIcon;
    public TextView labelTabD;
    public TextView alignLabel;
    public TextView txtColor;
    public TextView fontNameText;
    public TextView fontSizeText;
    public TextView labelTabI;
    public TextView flipLabel;
    public TextView labelTabK;
    public LinearLayout layControlEditMenu;
    public String fontPath = "";
    public String hexColor = "";
    public ArrayList<StickerData> stickerDataList = new ArrayList<>();
    public StickerItem backgroundSticker = null;
    /**
     * Starts at 255 and is only changed through setBackgroundOpacity.
     */
    public int bgOpacity = 255;

    /**
     * Every tab icon and label is reset to white first, so only rotation stays in colorAccent
     * whatever was selected before. Of the panels, only bottomLayout is left visible.
     */
    public final void showPanelOne() {
        imgFontTab.setColorFilter(m8.d(this, R.color.white));
        imgColorControl.setColorFilter(m8.d(this, R.color.white));
        alignTabIcon.setColorFilter(m8.d(this, R.color.white));
        imgColorTab.setColorFilter(m8.d(this, R.color.white));
        imgFontAlign.setColorFilter(m8.d(this, R.color.white));
        imgFontSpacing.setColorFilter(m8.d(this, R.color.white));
        imgFontOpacity.setColorFilter(m8.d(this, R.color.white));
        imgFlipTab2.setColorFilter(m8.d(this, R.color.white));
        imgSize.setColorFilter(m8.d(this, R.color.white));
        imgRotationControl.setColorFilter(m8.d(this, R.color.colorAccent));
        imgDeleteTab.setColorFilter(m8.d(this, R.color.white));

        labelTabK.setTextColor(m8.d(this, R.color.white));
        fontLabel.setTextColor(m8.d(this, R.color.white));
        labelTabD.setTextColor(m8.d(this, R.color.white));
        alignLabel.setTextColor(m8.d(this, R.color.white));
        txtColor.setTextColor(m8.d(this, R.color.white));
        fontNameText.setTextColor(m8.d(this, R.color.white));
        fontSizeText.setTextColor(m8.d(this, R.color.white));
        labelTabI.setTextColor(m8.d(this, R.color.white));
        flipLabel.setTextColor(m8.d(this, R.color.white));
        txtFontsRotation.setTextColor(m8.d(this, R.color.colorAccent));
        labelTabB.setTextColor(m8.d(this, R.color.white));

        toolPanel1.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
        panelLayoutB.setVisibility(View.GONE);
        alignLayout.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        panelLayoutD.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        opacityLayout.setVisibility(View.GONE);
    }

    public void resetCanvas() {
        stickerView.Y();
        stickerView.invalidate();
        hideBackgroundPanel();
    }

    public void onColorSelected(int i1) {
        applyFontSize(i1);
    }

    /**
     * Same reset pattern as showPanelOne: labelTabI and imgFlipTab2 are highlighted, and only
     * panelLayoutD is shown.
     */
    public final void showPanelTwo() {
        imgFontTab.setColorFilter(m8.d(this, R.color.white));
        imgColorControl.setColorFilter(m8.d(this, R.color.white));
        alignTabIcon.setColorFilter(m8.d(this, R.color.white));
        imgColorTab.setColorFilter(m8.d(this, R.color.white));
        imgFontAlign.setColorFilter(m8.d(this, R.color.white));
        imgFontSpacing.setColorFilter(m8.d(this, R.color.white));
        imgFontOpacity.setColorFilter(m8.d(this, R.color.white));
        imgFlipTab2.setColorFilter(m8.d(this, R.color.colorAccent));
        imgSize.setColorFilter(m8.d(this, R.color.white));
        imgRotationControl.setColorFilter(m8.d(this, R.color.white));
        imgDeleteTab.setColorFilter(m8.d(this, R.color.white));

        labelTabK.setTextColor(m8.d(this, R.color.white));
        fontLabel.setTextColor(m8.d(this, R.color.white));
        labelTabD.setTextColor(m8.d(this, R.color.white));
        alignLabel.setTextColor(m8.d(this, R.color.white));
        txtColor.setTextColor(m8.d(this, R.color.white));
        fontNameText.setTextColor(m8.d(this, R.color.white));
        fontSizeText.setTextColor(m8.d(this, R.color.white));
        labelTabI.setTextColor(m8.d(this, R.color.colorAccent));
        flipLabel.setTextColor(m8.d(this, R.color.white));
        txtFontsRotation.setTextColor(m8.d(this, R.color.white));
        labelTabB.setTextColor(m8.d(this, R.color.white));

        toolPanel1.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
        panelLayoutB.setVisibility(View.GONE);
        alignLayout.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        panelLayoutD.setVisibility(View.VISIBLE);
        lockLayout.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);
    }

    /**
     * A null sticker does nothing. The copy itself is taken from the view's current sticker, and
     * the argument decides only whether the text or the image branch runs.
     */
    public final void duplicateSticker(StickerItem currentSticker) {
        if (currentSticker != null) {
            if (currentSticker instanceof TextSticker) {
                TextItem textItem = (TextItem) cloneStickerItem(stickerView.getCurrentSticker(), true);
                // the copy goes on top of all existing stickers, shifted down a little
                textItem.setLayerIndex(((StickerItem) stickerView.getStickers().get(stickerView.getStickers().size() - 1)).getLayerIndex() + 1);
                textItem.setX(textItem.getX());
                textItem.setY(textItem.getY() + 10.0F);
                TextSticker textSticker = new TextSticker(this);
                textSticker.setText(textItem.getText());
                textSticker.setLetterSpacing(textItem.getLetterSpacing());
                textSticker.setLineSpacingMultiplier(textItem.getLineSpacing());
                textSticker.setTextColor(textItem.getColor());
                // The stored size is multiplied by the stored scale before conversion, so the copy
                // starts at the source's on-screen size: 40 px at scale 1.5 gives 60 px, which is
                // then converted to sp.
                float textSize = pixelsToSp(textItem.getTextSize() * textItem.getScale());
                // The minimum and the current size get the same value.
                textSticker.setMinTextSizeSp(textSize);
                textSticker.setTextSizeSp(textSize);
                // Alignment codes are 1 normal, 2 centre and 3 opposite; any other value leaves
                // the TextSticker's own default alignment.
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
                textSticker.setBackgroundType(textItem.getBackgroundType());
                textSticker.setItem(textItem);
                textSticker.setStrikeThrough(textItem.getStrikeThrough() != 0);
                textSticker.setOpacity(textItem.getOpacity());
                textSticker.setShadowRadiusAndColor(textItem.getShadowRadius(), textItem.getShadowColor());
                textSticker.setOutlineColor(textItem.getOutlineColor());
                textSticker.setOutlineWidth(textItem.getOutlineWidth());
                // Called only after every text, size, style and outline property is set, so the
                // fit uses the final values.
                textSticker.fitTextAndBackground();

                // For text, flip states 0 and 2 both count as not flipped; any other value flips
                // the copy.
                textSticker.isFlipped = textItem.getFlipState() != 2 && textItem.getFlipState() != 0;
                stickerView.b(textSticker, textItem.getBackgroundType(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), textItem.getX(), textItem.getY(), bgScale,
                        textItem.getRotation(), false);
            } else {
                ImageSticker drawableSticker = (ImageSticker) cloneStickerItem(stickerView.getCurrentSticker(), true);
                // The new layer index is one above whatever sticker sits last in the view's list,
                // so the view needs at least one sticker; with an empty list get(-1) throws
                // IndexOutOfBoundsException. The same rule applies to the text branch above.
                drawableSticker.setLayerIndex(((StickerItem) stickerView.getStickers().get(stickerView.getStickers().size() - 1)).getLayerIndex() + 1);
                drawableSticker.setX(drawableSticker.getX());
                drawableSticker.setY(drawableSticker.getY() + 10.0F);

                // A non-empty cached path takes priority; an empty one falls back to the original
                // path.
                String path = !drawableSticker.getCachedPath().equals("") ? drawableSticker.getCachedPath() : drawableSticker.getPath();

                // Width and height are truncated toward zero, so 120.7 becomes 120.
                int newWidth = (int) drawableSticker.getWidth();
                int newHeight = (int) drawableSticker.getHeight();
                // decodeFile returns null when the file is missing or cannot be decoded, and the
                // drawable is then built around that null bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(path, new BitmapFactory.Options());
                BitmapDrawable newDrawable = new BitmapDrawable(getResources(), bitmap);

                ImageStickerItem drawableSticker3 = new ImageStickerItem(newDrawable, newWidth, newHeight);
                drawableSticker3.setSticker(drawableSticker);
                // For images, any flip state other than 0 counts as flipped, so the coding differs
                // from the text branch above.
                drawableSticker3.isFlipped = drawableSticker.getFlipState() != 0;
                // -1 means the image is not tinted
                if (drawableSticker.getColor() == -1) {
                    // mutate() gives this drawable its own state, so clearing or setting the
                    // filter does not reach other drawables built from the same source.
                    drawableSticker3.getDrawable().mutate().clearColorFilter();
                } else {
                    // SRC_IN keeps the image's alpha and replaces every visible pixel with the
                    // single colour, so the sticker becomes a flat silhouette in that colour.
                    drawableSticker3.getDrawable().mutate().setColorFilter(drawableSticker.getColor(), PorterDuff.Mode.SRC_IN);
                }

                stickerView.b(drawableSticker3, drawableSticker.getBackgroundType(), canvasView.getStickerView().getWidth(), canvasView.getStickerView().getHeight(), drawableSticker.getX(), drawableSticker.getY(), bgScale,
                        drawableSticker.getRotation(), false);
            }
            stickerView.invalidate();
        }
    }

    public void setBackgroundOpacity(int i) {
        this.bgOpacity = i;
        // The value is kept in bgOpacity as well as passed to the view, so the last value set can
        // be read back from the activity.
        stickerView.setBgOpacity(i);
        stickerView.invalidate();
    }

    /**
     * Same reset pattern: flipLabel and imgSize are highlighted, and only deleteLayout is shown.
     */
    public final void showPanelThree() {
        imgFontTab.setColorFilter(m8.d(this, R.color.white));
        imgColorControl.setColorFilter(m8.d(this, R.color.white));
        alignTabIcon.setColorFilter(m8.d(this, R.color.white));
        imgColorTab.setColorFilter(m8.d(this, R.color.white));
        imgFontAlign.setColorFilter(m8.d(this, R.color.white));
        imgFontSpacing.setColorFilter(m8.d(this, R.color.white));
        imgFontOpacity.setColorFilter(m8.d(this, R.color.white));
        imgFlipTab2.setColorFilter(m8.d(this, R.color.white));
        imgSize.setColorFilter(m8.d(this, R.color.colorAccent));
        imgRotationControl.setColorFilter(m8.d(this, R.color.white));
        imgDeleteTab.setColorFilter(m8.d(this, R.color.white));

        labelTabK.setTextColor(m8.d(this, R.color.white));
        fontLabel.setTextColor(m8.d(this, R.color.white));
        labelTabD.setTextColor(m8.d(this, R.color.white));
        alignLabel.setTextColor(m8.d(this, R.color.white));
        txtColor.setTextColor(m8.d(this, R.color.white));
        fontNameText.setTextColor(m8.d(this, R.color.white));
        fontSizeText.setTextColor(m8.d(this, R.color.white));
        labelTabI.setTextColor(m8.d(this, R.color.white));
        flipLabel.setTextColor(m8.d(this, R.color.colorAccent));
        txtFontsRotation.setTextColor(m8.d(this, R.color.white));
        labelTabB.setTextColor(m8.d(this, R.color.white));

        toolPanel1.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
        panelLayoutB.setVisibility(View.GONE);
        alignLayout.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        panelLayoutD.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);
    }

    /**
     * Only codes 1, 2 and 7 to 10 do anything; 3 to 6 and any other value return without effect.
     */
    public void onMenuAction(int action) {
        switch (action) {
            case 1:
                syncFontFromSticker();
                return;
            case 2:
                duplicateSticker(stickerView.getCurrentSticker());
                return;
            case 7:
                stickerView.F(false);
                stickerView.e0(-1.0F, 0.0F);
                stickerView.invalidate();
                return;
            case 8:
                stickerView.F(false);
                stickerView.e0(1.0F, 0.0F);
                stickerView.invalidate();
                return;
            case 9:
                stickerView.F(false);
                stickerView.e0(0.0F, 1.0F);
                stickerView.invalidate();
                return;
            case 10:
                stickerView.F(false);
                stickerView.e0(0.0F, -1.0F);
                stickerView.invalidate();
                return;
            default:
                return;
        }
    }

    /**
     * The value is a style code, not an alignment: 0 plain, 1 bold, 2 italic, 3 bold and italic.
     * This is the same coding duplicateSticker builds from the flags. The item's flags are updated
     * along with the sticker so that a later copy keeps the style. Nothing happens unless the
     * current sticker is a TextSticker.
     */
    public void setStickerAlignment(int align) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                if (align == 3) {
                    textSticker.getItem().setBold(1);
                    textSticker.getItem().setItalic(1);
                } else if (align == 2) {
                    textSticker.getItem().setBold(0);
                    textSticker.getItem().setItalic(1);
                } else if (align == 1) {
                    textSticker.getItem().setBold(1);
                    textSticker.getItem().setItalic(0);
                } else {
                    textSticker.getItem().setBold(0);
                    textSticker.getItem().setItalic(0);
                }
                textSticker.setFontStyle(align);
                stickerView.invalidate();
            }
        }
    }

    /**
     * Same reset pattern: fontNameText and imgFontSpacing are highlighted, and only opacityLayout
     * is shown.
     */
    public final void showPanelFour() {
        imgFontTab.setColorFilter(m8.d(this, R.color.white));
        imgColorControl.setColorFilter(m8.d(this, R.color.white));
        alignTabIcon.setColorFilter(m8.d(this, R.color.white));
        imgColorTab.setColorFilter(m8.d(this, R.color.white));
        imgFontAlign.setColorFilter(m8.d(this, R.color.white));
        imgFontSpacing.setColorFilter(m8.d(this, R.color.colorAccent));
        imgFontOpacity.setColorFilter(m8.d(this, R.color.white));
        imgFlipTab2.setColorFilter(m8.d(this, R.color.white));
        imgSize.setColorFilter(m8.d(this, R.color.white));
        imgRotationControl.setColorFilter(m8.d(this, R.color.white));
        imgDeleteTab.setColorFilter(m8.d(this, R.color.white));

        labelTabK.setTextColor(m8.d(this, R.color.white));
        fontLabel.setTextColor(m8.d(this, R.color.white));
        labelTabD.setTextColor(m8.d(this, R.color.white));
        alignLabel.setTextColor(m8.d(this, R.color.white));
        txtColor.setTextColor(m8.d(this, R.color.white));
        fontNameText.setTextColor(m8.d(this, R.color.colorAccent));
        fontSizeText.setTextColor(m8.d(this, R.color.white));
        labelTabI.setTextColor(m8.d(this, R.color.white));
        flipLabel.setTextColor(m8.d(this, R.color.white));
        txtFontsRotation.setTextColor(m8.d(this, R.color.white));
        labelTabB.setTextColor(m8.d(this, R.color.white));

        toolPanel1.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
        panelLayoutB.setVisibility(View.GONE);
        alignLayout.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        panelLayoutD.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.VISIBLE);
    }

    public void setStickerAngle(float f1) {
        stickerView.T(f1);
        stickerView.invalidate();
    }

    public void setStickerOutline(int position) {
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
            if (textSticker != null) {
                // Position 1 selects text case 1 and every other position selects 2. The item and
                // the sticker are both updated so they stay in step, and the text is then refitted
                // to the new case.
                int textCase = position == 1 ? 1 : 2;
                textSticker.getItem().setTextCase(textCase);
                textSticker.setTextCase(textCase);
                textSticker.fitTextAndBackground();
                stickerView.invalidate();
            }
        }
    }

    public void hideBackgroundPanel() {
        // Any state other than INVISIBLE, including GONE, plays the fade. Repeated calls while
        // already hidden do not replay it.
        if (editPanel.getVisibility() != View.INVISIBLE) {
            editPanel.startAnimation(fadeAnimation);
            editPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * backgroundSticker starts as null and must be assigned before this runs, because its drawable
     * is replaced in place. The drawable is always decoded from item.getPath().
     */
    public final void applyBackground(String fullPath, ImageSticker item, Bitmap bgBitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(item.getPath(), options);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        backgroundSticker.setDrawable(drawable);
        stickerView.P(backgroundSticker);

        // The slide only plays when the panel is not already visible, so applying several
        // backgrounds in a row animates once.
        if (editPanel.getVisibility() != View.VISIBLE) {
            editPanel.startAnimation(slideAnimation);
            editPanel.setVisibility(View.VISIBLE);
        }
    }

    public final void loadStickerImage(String fullPath, String photoID) {
        try {
            iq.v(getApplicationContext()).e().b(new dz().s0(true)).Q0(fontName).G0(new pz<Bitmap>() {
                @Override
                public void a(oz callback) {
                }

                @Override
                public void c(zy request) {
                }

                @Override
                public void b(Bitmap loadedBitmap, uz_2<? super Bitmap> transition) {
                    EditingActivity.backgroundBitmap = loadedBitmap;
                    EditingActivity.loadBackground(EditingActivity.this, fullPath, loadedBitmap, photoID);
                }

                @Override
                public void f(Drawable drawable) {
                }

                @Override
                public void h(Drawable drawable) {
                }

                @Override
                public zy i() {
                    return null;
                }

                @Override
                public void j(Drawable drawable) {
                }

                @Override
                public void k(oz callback) {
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
            // A NullPointerException from the call chain above is printed and ignored, and no
            // result callback runs in that case.
            e.printStackTrace();
        }
    }

    public void setStickerShade(int color) {
        try {
            if (stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                if (textSticker != null) {
                    textSticker.getItem().setColor(color);
                    // The colour is written to the item first and then read back for the sticker,
                    // so both always hold the same value.
                    textSticker.setTextColor(textSticker.getItem().getColor());
                    stickerView.invalidate();
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
}

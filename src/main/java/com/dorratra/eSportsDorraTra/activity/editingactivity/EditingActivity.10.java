package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.model.Sticker_info;
import com.dorratra.eSportsDorraTra.model.Text_info;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import unnamed.BackgroundOptions;
import unnamed.EditorState;
import unnamed.ImageSticker;
import unnamed.LayerItem;
import unnamed.LogoDatabase;
import unnamed.StickerItem;
import unnamed.TextItem;

/**
 * Editor screen. It loads a logo's background and layers into the shared sticker view, then
 * collects the placed stickers through the chained tasks below.
 */
public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {

    public ConstraintLayout bottomLayout, rootLayout;

    /**
     * Static, so it is shared by every instance. It must be non-null before
     * ExportTask.onPostExecute scales it.
     */
    public static Bitmap backgroundBitmap;

    public int categoryId,logoId,projectId,expectedItemCount=0;
    public String logoTitle="",imagePath="",tagline="",backgroundEffectName="",hexColor="";
    public String extraInfo;
    public boolean dismissWhenLoaded=true,gridEnabled=false;

    public EditorState editorState;

    public ImageView backgroundIcon,copyIcon,flipIcon,deleteButton,
            alignLeftButton,alignButton2,bgIcon,
            lockButton,flipImage,closeButton;
    public TextView btnSave;
    public ImageView tabIconShape;
    public ImageView btnBack,backButton,layerUpButton,layerButton;

    public CanvasView canvasView;

    /**
     * Static and shared across instances. The tasks' callbacks draw on whichever view was assigned
     * last.
     */
    public static StickerView stickerView;

    public ProgressDialog progressDialog;
    public HashMap<Integer,Object> itemsByIndex;
    public int canvasWidth2 = 0, canvasHeight2 = 0;

    public ArrayList<Text_info> textInfoList = new ArrayList<>();
    public ArrayList<Sticker_info> stickerInfoList = new ArrayList<>();
    public Handler handler;
    public SeekBar fontSizeSeek, seekBarTextSpacingValue, opacitySeekBar3;
    public Uri maskUri;


    /**
     * Sticker collection runs off the UI thread, and its result is handled back on the UI thread
     * in onPostExecute.
     */
    public class ExportTask2 extends AsyncTask<StickerItem, String, Boolean> {
        public ExportTask2() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(StickerItem... clectStickers) {
            collectStickers(EditingActivity.this);
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            onStickersCollected(EditingActivity.this);
        }
    }


    public class PreloadBitmapTask extends AsyncTask<String, Void, String> {
        public PreloadBitmapTask(EditingActivity activity, Bitmap bitmap) {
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
            // Passes logoId as a string to start the layer load. ExportTask itself reads the
            // logoId field, not this argument.
            new ExportTask().execute(new String[]{"" + logoId});
        }
    }

    public class LoadTemplateTask extends AsyncTask<String, String, Boolean> {
        public int templateIndex = 0;

        public LoadTemplateTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled and is left showing here. Later tasks dismiss it only
            // if it is still showing.
            progressDialog = new ProgressDialog(EditingActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.plzwait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... strArr) {
            // The first argument is read only for category 0 and must parse as an int, or
            // NumberFormatException is thrown. Every other category always uses the first
            // template.
            if (categoryId == 0) {
                templateIndex = Integer.parseInt(strArr[0]);
            } else {
                templateIndex = 0;
            }
            LayerItem layerItem = (LayerItem) getTemplateList(EditingActivity.this).get(templateIndex);
            logoId = layerItem.getLogoId();
            logoTitle = layerItem.getTitle();
            imagePath = layerItem.getImagePath();
            setFontNameBackup(EditingActivity.this, layerItem.getFontNameBackup());
            setFontName(EditingActivity.this, layerItem.getFontName());
            setBgOpacity(EditingActivity.this, layerItem.getBgOpacity());
            String defaultOpacity = layerItem.getDefaultOpacity();
            hexColor = layerItem.getBgColor();
            backgroundEffectName = layerItem.getBackgroundEffect();
            // The default opacity must be a numeric string, or parsing throws.
            setDefaultOpacity(EditingActivity.this, Integer.parseInt(defaultOpacity));
            setBackgroundAlpha(EditingActivity.this, layerItem.getBackgroundAlpha());
            setBgShape(EditingActivity.this, layerItem.getBgShape());
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            // A non-empty hexColor means a colour fill. Color.parseColor accepts "#RRGGBB",
            // "#AARRGGBB" or a colour name and throws IllegalArgumentException otherwise.
            if (!hexColor.equals("")) {
                stickerView.setBackgroundStyle(BackgroundOptions.FillType.COLOR);
                stickerView.setBgColor(Color.parseColor(hexColor));
                stickerView.setBgOpacity(getBgOpacity(EditingActivity.this));
                if (!backgroundEffectName.equals("")) {
                    // getIdentifier returns 0 when no drawable has that name.
                    setBgEffectResource(EditingActivity.this, getResources().getIdentifier(backgroundEffectName, "drawable", getPackageName()));
                    stickerView.setBackgroudEffectAlpha(getBgEffectAlpha(EditingActivity.this));
                    stickerView.invalidate();
                }
                applyTemplateState(EditingActivity.this, "created");
            } else if (((LayerItem) getTemplateList(EditingActivity.this).get(templateIndex)).getType().equals("USER")) {
                if (categoryId != 0) {
                    loadBackgroundImage(EditingActivity.this, getBackgroundPath(EditingActivity.this), "created");
                } else {
                    refreshSticker(EditingActivity.this, getBackgroundPath(EditingActivity.this), "created");
                }
            }
        }
    }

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
        public Boolean doInBackground(String... strArr) {
            applyTemplateState(EditingActivity.this, "nonCreated");
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Canvas size is captured once, from the first pass where it is still 0. Later passes
            // reuse it even if the view size changes.
            if (canvasWidth2 == 0) {
                canvasWidth2 = canvasView.getStickerView().getWidth();
                canvasHeight2 = canvasView.getStickerView().getHeight();
            }
            if (!hexColor.equals("")) {
                stickerView.setBackgroundStyle(BackgroundOptions.FillType.COLOR);
                stickerView.setBgColor(Color.parseColor(hexColor));
                stickerView.setBgOpacity(getBgOpacity(EditingActivity.this));
                if (!backgroundEffectName.equals("")) {
                    setBgEffectResource(EditingActivity.this, getResources().getIdentifier(backgroundEffectName, "drawable", getPackageName()));
                    stickerView.setBackgroudEffectAlpha(getBgEffectAlpha(EditingActivity.this));
                    stickerView.invalidate();
                }
                stickerView.invalidate();
            } else {
                loadBackgroundImage(EditingActivity.this, getBackgroundPath(EditingActivity.this), "nonCreated");
            }
            // This path starts sticker collection immediately, without the delayed ExportTask
            // step.
            new ExportTask2().execute(new StickerItem[0]);
        }
    }

    public class ExportTask extends AsyncTask<String, String, Boolean> {
        public ExportTask() {
        }

        private void runExportTask() {
            new ExportTask2().execute(new StickerItem[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... strArr) {
            LogoDatabase db = LogoDatabase.getInstance(getApplicationContext());
            ArrayList<TextItem> arrayList = new ArrayList<>();
            ArrayList<ImageSticker> arrayList2 = new ArrayList<>();
            if (categoryId == 0) {
                // Layers come from the local database
                db.getComponents(logoId, "SHAPE");
                arrayList = db.getTexts(logoId);
                arrayList2 = db.getComponents(logoId, "STICKER");
            } else {
                // Layers are built from the loaded sticker and text info lists
                for (int i = 0; i < stickerInfoList.size(); i++) {
                    // An empty colour gives -1, which is 0xFFFFFFFF as an ARGB int. Position,
                    // size, order and lock values must all parse, or the task throws on the
                    // background thread.
                    ImageSticker ok = new ImageSticker(projectId, Float.valueOf(stickerInfoList.get(i).getSt_x_pos()).floatValue(), Float.valueOf(stickerInfoList.get(i).getSt_y_pos()).floatValue(), Float.valueOf(stickerInfoList.get(i).getSt_width()).floatValue(), Float.valueOf(stickerInfoList.get(i).getSt_height()).floatValue(), 0.0F, 0.0F, "", "STICKER", Integer.parseInt(stickerInfoList.get(i).getSt_order()), stickerInfoList.get(i).getSt_color().equals("") ? -1 : Color.parseColor("#" + stickerInfoList.get(i).getSt_hue()), 255, 0, 0, 0, 0, stickerInfoList.get(i).getSt_image(), "colored", 1, 0, "", "", "", null, null, Integer.parseInt(stickerInfoList.get(i).getLockUnlock()));
                    arrayList2.add(ok);
                }
                for (int i2 = 0; i2 < textInfoList.size(); i2++) {
                    // Empty values fall back to defaults: text size 0, shadow colour black, shadow
                    // progress 0, line spacing 1.0, letter spacing 0. The text colour must be hex
                    // digits without '#'. All other numeric fields must parse.
                    TextItem qk = new TextItem(projectId, Integer.parseInt(textInfoList.get(i2).getTxt_order()), textInfoList.get(i2).getText(), textInfoList.get(i2).getText_size().equals("") ? 0.0F : Float.parseFloat(textInfoList.get(i2).getText_size()), Integer.parseInt(textInfoList.get(i2).getFontstyle()), Integer.parseInt(textInfoList.get(i2).getBold()), Integer.parseInt(textInfoList.get(i2).getItalic()), Integer.parseInt(textInfoList.get(i2).getStrick()), Integer.parseInt(textInfoList.get(i2).getUnderline()), Integer.parseInt(textInfoList.get(i2).getLockUnlock()), Integer.parseInt(textInfoList.get(i2).getOpacity()), Float.valueOf(textInfoList.get(i2).getTxt_x_pos()).floatValue(), Float.valueOf(textInfoList.get(i2).getTxt_y_pos()).floatValue(), Float.valueOf(textInfoList.get(i2).getTxt_width()).floatValue(), Float.valueOf(textInfoList.get(i2).getTxt_height()).floatValue(), Float.parseFloat(textInfoList.get(i2).getTxt_rotation()), textInfoList.get(i2).getFont_family(), Color.parseColor("#" + textInfoList.get(i2).getTxt_color()), Color.parseColor(textInfoList.get(i2).getShadow_color().equals("") ? "#000000" : "#" + textInfoList.get(i2).getShadow_color()), textInfoList.get(i2).getShadow_progress().equals("") ? 0 : Integer.parseInt(textInfoList.get(i2).getShadow_progress()), textInfoList.get(i2).getVertical_spacing().equals("") ? 1.0f : Float.parseFloat(textInfoList.get(i2).getVertical_spacing()), textInfoList.get(i2).getLetter_spacing().equals("") ? 0.0F : Float.parseFloat(textInfoList.get(i2).getLetter_spacing()), Integer.parseInt(textInfoList.get(i2).getAlignment()), 0, 0);
                    arrayList.add(qk);
                }
            }
            // Closed in both branches, including the one that never queried the database.
            db.close();
            // Keyed by layer order. Texts go in first and stickers second, so a sticker replaces a
            // text with the same order. Any duplicate order keeps only the last item, which makes
            // the map size smaller than the item count.
            itemsByIndex = new HashMap<>();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                TextItem qk2 = (TextItem) it.next();
                itemsByIndex.put(qk2.getOrder(), qk2);
            }
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                ImageSticker ok2 = (ImageSticker) it2.next();
                itemsByIndex.put(ok2.getOrder().intValue(), ok2);
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Same one-time size capture as the non-created path. The width and height must be
            // above 0, or createScaledBitmap throws IllegalArgumentException.
            if (canvasWidth2 == 0) {
                canvasWidth2 = canvasView.getStickerView().getWidth();
                canvasHeight2 = canvasView.getStickerView().getHeight();
            }
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, canvasWidth2, canvasHeight2, true);
            stickerView.invalidate();
            stickerView.setBackgroundStyle(BackgroundOptions.FillType.BACKGROUND);
            stickerView.setBg(backgroundBitmap);
            stickerView.setBgOpacity(getBgOpacity(EditingActivity.this));
            // The stored shape must exactly match a ShapeType constant name, or valueOf throws
            // IllegalArgumentException.
            stickerView.setBgShape(BackgroundOptions.ShapeType.valueOf(getBgShape(EditingActivity.this)));
            stickerView.invalidate();
            if (!backgroundEffectName.equals("")) {
                setBgEffectResource(EditingActivity.this, getResources().getIdentifier(backgroundEffectName, "drawable", getPackageName()));
                stickerView.setBackgroudEffectAlpha(getBgEffectAlpha(EditingActivity.this));
                stickerView.invalidate();
            }

            // Layers are added in ascending order of their index
            if (categoryId == 0) {
                // Keys are sorted so layers are added lowest order first. For example, orders {3,
                // 1, 2} are added as 1, 2, 3.
                List<Integer> arrayList = new ArrayList(itemsByIndex.keySet());
                Collections.sort(arrayList);
                for (int i = 0; i < arrayList.size(); i++) {
                    Object obj = itemsByIndex.get(arrayList.get(i));
                    // Every value that is not an ImageSticker is cast to TextItem.
                    if (obj instanceof ImageSticker) {
                        ImageSticker ok = (ImageSticker) obj;
                        // Database stickers are restored by resource name. Those with an empty
                        // name are skipped.
                        if (!ok.getResourceName().equals("")) {
                            restoreSticker(ok);
                        }
                    } else {
                        restoreTextSticker((TextItem) obj);
                    }
                }
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(stickerView);
                // Dismisses only when every expected item survived as a distinct order key and
                // dismissWhenLoaded is set. With the default expectedItemCount of 0, that means an
                // empty layer set.
                if (itemsByIndex.size() == expectedItemCount && dismissWhenLoaded) {
                    progressDialog.dismiss();
                }
            } else {
                List<Integer> arrayList = new ArrayList(itemsByIndex.keySet());
                Collections.sort(arrayList);
                for (int i = 0; i < arrayList.size(); i++) {
                    Object obj = itemsByIndex.get(arrayList.get(i));
                    if (obj instanceof ImageSticker) {
                        ImageSticker ok = (ImageSticker) obj;
                        // Built stickers are added by file path. Those with an empty path are
                        // skipped.
                        if (!ok.getStickerPath().equals("")) {
                            addImageSticker(ok);
                        }
                    } else {
                        addTextSticker((TextItem) obj);
                    }
                }
                YoYo.with(Techniques.Shake).duration(700).repeat(1).playOn(stickerView);
                if (itemsByIndex.size() == expectedItemCount && dismissWhenLoaded) {
                    progressDialog.dismiss();
                }
            }
            handler = new Handler();
            // Sticker collection starts one second after the layers are added, on the main looper
            // of the thread running onPostExecute.
            handler.postDelayed(() -> runExportTask(), 1000);
        }
    }


}

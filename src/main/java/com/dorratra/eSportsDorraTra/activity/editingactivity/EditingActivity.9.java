package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.ads.InterstitialAd;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.model.StickerData;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.widget.CanvasView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.BitmapUtils;
import unnamed.BottomOptionDialog;
import unnamed.DatabaseHelper;
import unnamed.FileUriHelper;
import unnamed.OptionDialog;
import unnamed.StickerEntity;
import unnamed.StickerInfo;
import unnamed.StorageUtils;
import unnamed.TextEntity;
import unnamed.TextInfo;

public class EditingActivity extends BaseActivity implements View.OnClickListener, CanvasView.b {
    public static Activity activity = null;
    public static Bitmap previewBitmap2 = null;
    public static StickerView stickerView = null;
    public static EditingActivity instance = null;
    public static final AtomicInteger requestCounter = new AtomicInteger(0);

    public LinearLayout bottomBar, imagePanel, fontPanel, colorPanel, layControlSticker, layControlEdittext;

    public CanvasView canvasView;

    public int categoryId;


    public String logoTitle = "";
    public String hexColor = "";

    public ArrayList<StickerData> stickerDataList = new ArrayList();
    public ArrayList<StickerData> escapeStack = new ArrayList();

    public boolean capitalEnabled = false;
    public int backgroundAlpha = 255;
    public StickerEntity backgroundSticker = null;
    public int bgOpacity = 255;
    public String bgShape = "SQUARE";

    public Animation slideAnimation, fadeAnimation;
    public ConstraintLayout bottomLayout;

    public Uri imageUri, maskUri;
    public InterstitialAd interstitialAd;

    public ImageView backButton, btnSwitchTool, closeButton, imgToolbarRedo;
    public ImageView alignButton, alignLeftButton;
    public ImageView layerButton;

    public SeekBar opacitySeekBar;

    @Override
    public void onDestroy() {
        // The ad is destroyed before the activity's own resources are released and before the
        // superclass teardown.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        releaseResources();
        super.onDestroy();
    }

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
        // 1 is View.LAYER_TYPE_SOFTWARE, so the sticker view is forced back to software rendering
        // on every resume.
        stickerView.setLayerType(1, null);
    }


    public void applyOutline(float f) {
        try {

            if (EditingActivity.stickerView.getCurrentSticker() instanceof TextEntity) {
                TextEntity textEntity = (TextEntity) EditingActivity.stickerView.getCurrentSticker();
                if (textEntity != null) {
                    // TextInfo keeps a truncated int while the entity gets the exact float. For
                    // example, 2.7 is stored as 2.
                    textEntity.getTextInfo().setOutlineWidth(((int) f));
                    textEntity.setOutlineWidth(f);
                    EditingActivity.stickerView.invalidate();
                }
            }
        }catch (ClassCastException exp){
            exp.printStackTrace();
        }

    }

    public void applyUnderline(int i) {
        if (EditingActivity.stickerView.getCurrentSticker() instanceof TextEntity) {
            TextEntity textEntity = (TextEntity) EditingActivity.stickerView.getCurrentSticker();
            if (textEntity != null) {
                // 0 turns the underline off and any other value turns it on.
                if (i == 0) {
                    textEntity.getTextInfo().setUnderline(0);
                    textEntity.setUnderline(false);
                } else {
                    textEntity.getTextInfo().setUnderline(1);
                    textEntity.setUnderline(true);
                }
                EditingActivity.stickerView.invalidate();
            }
        }
    }

    /**
     * Undo needs at least two snapshots, because the first entry in stickerDataList is the
     * starting state. It rebuilds the canvas from the next-to-last snapshot and moves the newest
     * one onto escapeStack for redo.
     */
    public final void undo() {
        if (this.stickerDataList != null && this.stickerDataList.size() > 1) {
            int i = 0;
            StickerData escapeData = this.stickerDataList.get(this.stickerDataList.size() - 2);
            ArrayList<?> escapeChangeData = escapeData.getChangeJsonData();
            EditingActivity.stickerView.M();
            // Entries keyed by their layer order so they can be re-added bottom to top
            Map<Integer, Object> treeMap = new HashMap<>();
            for (Object object : escapeChangeData) {
                if (object instanceof TextInfo) {
                    TextInfo textEntry = (TextInfo) object;
                    treeMap.put(textEntry.getOrder(), textEntry);
                } else {
                    StickerInfo stickerEntry = (StickerInfo) object;
                    treeMap.put(stickerEntry.getOrder(), stickerEntry);
                }
            }
            List<Integer> arrayList = new ArrayList<>(treeMap.keySet());
            // Sorting ascending re-adds layers bottom to top, the same order
            // saveStickersToDatabase records as each sticker's list index.
            Collections.sort(arrayList);
            int size = arrayList.size();
            while (i < size) {
                Object obj = treeMap.get(arrayList.get(i));
                if (obj instanceof StickerInfo) {
                    // Stickers are restored with addSticker when categoryId is non-zero and with
                    // restoreStickerImage when it is zero.
                    if (this.categoryId != 0) {
                        addSticker((StickerInfo) obj);
                    } else {
                        restoreStickerImage((StickerInfo) obj);
                    }
                } else {
                    restoreTextSticker((TextInfo) obj);
                }
                i++;
            }
            escapeStack.add(this.stickerDataList.get(this.stickerDataList.size() - 1));
            this.stickerDataList.remove(this.stickerDataList.get(this.stickerDataList.size() - 1));
        }
        // Runs even when there was nothing to undo, so the buttons always match the list sizes.
        updateUndoRedoButtons();
    }


    public final void saveWithDialog(final boolean b) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        // The dialog cannot be cancelled, so the user cannot edit while saveImage runs on the
        // background thread. saveLogo runs only once the dialog is dismissed.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(() -> saveImage(b, progressDialog)).start();
        progressDialog.setOnDismissListener(di -> saveLogo(di));
    }

    /**
     * Returns the intended path even when writing fails, because exceptions are only printed. An
     * empty string comes back only if building the File itself throws. The timestamp keeps names
     * unique per millisecond.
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
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return absolutePath;
    }

    public final void saveStickersToDatabase(long logoId, DatabaseHelper database) {
        List<?> stickers = canvasView.getStickerView().getStickers();
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i) instanceof TextEntity) {
                TextInfo textInfo = (TextInfo) toSaveDataWithLock((StickerEntity) stickers.get(i), true);
                // The id is narrowed to int, so ids above Integer.MAX_VALUE would wrap.
                textInfo.setTemplateId((int) logoId);
                // The order is the index in the sticker list, which undo later sorts on to rebuild
                // the layer stack.
                textInfo.setOrder(i);
                textInfo.setType("TEXT");
                database.insertTextInfo(textInfo);
            } else {
                StickerInfo stickerInfo = (StickerInfo) toSaveData((StickerEntity) stickers.get(i));
                stickerInfo.setTemplateId((int) logoId);
                stickerInfo.setType("STICKER");
                stickerInfo.setOrder(i);
                database.insertStickerInfo(stickerInfo);
            }
        }
    }

    public void showSaveDialog() {
        OptionDialog.Builder builder = new OptionDialog.Builder(this);
        builder.setTitle("SAVE");
        builder.setMessage("save your logo in following two types.");
        builder.setCancelable(true);
        builder.setPositiveButton("Without BG", R.drawable.png_ic, (ch, which) -> saveWithoutBackground(ch, which));
        builder.setNegativeButton("With BG", R.drawable.jpg_ic, (ch, which) -> saveWithBackground(ch, which));
        BottomOptionDialog dialog = builder.build();
        // The edit panels are hidden before the save options appear.
        hideEditPanels();
        dialog.setOnDismissListener(ch -> onDialogCancel(ch));
        dialog.show();
    }

    public final boolean saveBitmapToGallery(Bitmap bitmap, String imageFilename) throws IOException {
        OutputStream outputStream;
        File file;
        boolean status = false;
        // From Android Q on, files go through MediaStore with a relative DCIM path instead of a
        // direct file path. Both branches store the result in the imageUri field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: write through the MediaStore
            final String RELATIVE_PATH = "DCIM/DorraTraAp";
            final String MIME_TYPE = "image/png";
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFilename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, MIME_TYPE);
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, RELATIVE_PATH);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            outputStream = resolver.openOutputStream(imageUri);

            // The return value reports only whether compress succeeded. The quality of 100 has no
            // effect on lossless PNG.
            status = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            this.imageUri = imageUri;
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + File.separator + "DorraTraAp";
            File dir = new File(imagesDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            file = new File(imagesDir, imageFilename);

            outputStream = new FileOutputStream(file);
            status = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            imageUri = Uri.fromFile(file);

            // Older versions need a media scan so the new file shows up in the gallery.
            MediaScannerConnection.scanFile(this, new String[]
                    {imagesDir},
                    null, (p, u) -> {
                    });

            Uri uri = FileUriHelper.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", new File(imagesDir));
            sendBroadcast(new Intent("android.id.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        }
        return status;

    }



    /**
     * 1 is normal, 2 is centre and 3 is opposite alignment. Any other value keeps the current
     * alignment but still resizes and redraws.
     */
    public void alignText(int i) {
        Layout.Alignment alignment;
        TextEntity textEntity;
        if ((EditingActivity.stickerView.getCurrentSticker() instanceof TextEntity)) {

            textEntity = (TextEntity) EditingActivity.stickerView.getCurrentSticker();
            if (i == 2) {
                // The numeric code is stored in TextInfo so saving and undo keep the alignment.
                textEntity.getTextInfo().setAlignment(2);
                alignment = Layout.Alignment.ALIGN_CENTER;
                textEntity.setTextAlign(alignment);
            } else {
                if (i == 1) {
                    textEntity.getTextInfo().setAlignment(1);
                    alignment = Layout.Alignment.ALIGN_NORMAL;
                    textEntity.setTextAlign(alignment);
                } else {
                    if (i == 3) {
                        textEntity.getTextInfo().setAlignment(3);
                        alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        textEntity.setTextAlign(alignment);
                    }
                }
            }

            textEntity.resizeText();
            EditingActivity.stickerView.P(textEntity);
            EditingActivity.stickerView.invalidate();
        }
    }

    public final void applyBackgroundEffect(int i) {
        try {
            stickerView.setEffect(true);
            stickerView.setBackgroundEffect(BitmapFactory.decodeResource(getResources(), i));
            stickerView.setBackgroudEffectAlpha(backgroundAlpha);
            stickerView.invalidate();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Retry with a downsampled bitmap sized to the canvas
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass reads only the image dimensions without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), i, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = BitmapUtils.calculateInSampleSize(options.outWidth, options.outHeight, canvasView.getWidth() < canvasView.getHeight() ? canvasView.getWidth() : canvasView.getHeight());
            options.inJustDecodeBounds = false;
            stickerView.setEffect(true);
            stickerView.setBackgroundEffect(BitmapFactory.decodeResource(getResources(), i, options2));
            stickerView.setBackgroudEffectAlpha(backgroundAlpha);
            stickerView.invalidate();
        }
    }

    /**
     * btnSwitchTool shows the undo icons and backButton the redo icons. Undo stays disabled while
     * only the base snapshot remains. A null stickerDataList or null escapeStack leaves that
     * button enabled.
     */
    public final void updateUndoRedoButtons() {
        if (this.stickerDataList != null && this.stickerDataList.size() <= 1) {
            this.btnSwitchTool.setClickable(false);
            this.btnSwitchTool.setImageResource(R.drawable.undo_2);
        } else {
            this.btnSwitchTool.setClickable(true);
            this.btnSwitchTool.setImageResource(R.drawable.undo_1);
        }
        if (this.escapeStack == null || this.escapeStack.size() > 0) {
            this.backButton.setClickable(true);
            this.backButton.setImageResource(R.drawable.redo_1);
            return;
        }
        this.backButton.setClickable(false);
        this.backButton.setImageResource(R.drawable.redo_2);
    }




}

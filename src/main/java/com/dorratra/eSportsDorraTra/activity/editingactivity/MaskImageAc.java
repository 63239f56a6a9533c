/*
 * Runs without a layout: onCreate does all the work, sets the result and finishes before
 * returning. decodeUri reads the picked image twice, first for its size and then downsampled, and
 * onCreate composites that image with the sticker on a canvas of the requested size.
 */
package com.dorratra.eSportsDorraTra.activity.editingactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.BitmapUtils;
import unnamed.NativeAdUtils;

/**
 * Masks the picked image (the intent's data) with a sticker image: the picked image is drawn at
 * "width" x "height" and kept only where the sticker image ("str_image", a file path) is opaque.
 * The result is written as a PNG into the app directory and its path returned under "str" at
 * once. "str" is "" when anything fails, which the editor takes as no change.
 */
public class MaskImageAc extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri imageUri = intent.getData();
        String stickerPath = intent.getStringExtra("str_image");
        // Missing size extras default to 0, which createBitmap rejects with an exception, so such
        // a call returns the empty path.
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        String resultPath = "";
        try {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Bitmap picked = decodeUri(imageUri, Math.max(width, height));
            Bitmap mask = BitmapFactory.decodeFile(stickerPath);
            Canvas canvas = new Canvas(result);
            // A null source rectangle stretches each whole bitmap to these bounds, so the picked
            // image and the mask line up pixel for pixel, whatever their own sizes or ratios.
            Rect bounds = new Rect(0, 0, width, height);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // Drawn first, the picked image is the destination that the DST_IN pass cuts; with the
            // two draws swapped, the sticker would be cut to the picked image's shape instead.
            canvas.drawBitmap(picked, null, bounds, paint);
            // DST_IN keeps the picked image only where the mask is opaque.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, null, bounds, paint);
            File file = new File(NativeAdUtils.getAppDirectory(this), "mask-" + System.currentTimeMillis() + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG keeps the transparency the mask produced.
            result.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
            resultPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra("str", resultPath);
        // RESULT_OK is sent on every path, so only the returned path tells success from failure.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Decodes the image downsampled to about reqSize, so a large photo does not run out of memory.
     */
    private Bitmap decodeUri(Uri uri, int reqSize) throws Exception {
        // The first pass only fills outWidth and outHeight; the fresh Options below keeps
        // inJustDecodeBounds off the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(inputStream, null, options);
        }
        BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
        sampledOptions.inSampleSize = BitmapUtils.calculateInSampleSize(options.outWidth, options.outHeight, reqSize);
        // The stream is reopened because the bounds pass consumed it; an inSampleSize of 4, for
        // example, turns a 4000x3000 photo into 1000x750.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream, null, sampledOptions);
        }
    }
}

/*
 * Opens CropImageActivity with the request, and turns any result other than OK, or a missing URI,
 * into a failed CropResult.
 */
package com.canhub.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Stand-in for the image cropper's activity result contract: it opens CropImageActivity on the
 * image and hands back the cropped image's URI, or a failed result when cancelled.
 */
public class CropImageContract extends ActivityResultContract<CropImageContractOptions, CropImageView.CropResult> {

    @Override
    public Intent createIntent(Context context, CropImageContractOptions input) {
        return new Intent(context, CropImageActivity.class)
                .putExtra(CropImageActivity.EXTRA_SOURCE, input.getUri())
                .putExtra(CropImageActivity.EXTRA_OPTIONS, input.getCropImageOptions());
    }

    @Override
    public CropImageView.CropResult parseResult(int resultCode, Intent intent) {
        Uri uri = intent == null ? null : intent.getParcelableExtra(CropImageActivity.EXTRA_RESULT);
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return new CropImageView.CropResult(null, new Exception("Cropping cancelled"));
        }
        return new CropImageView.CropResult(uri, null);
    }
}

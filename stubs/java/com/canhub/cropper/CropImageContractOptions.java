/*
 * Pairs the source URI with its options, unchecked.
 */
package com.canhub.cropper;

import android.net.Uri;

/**
 * Stand-in for the image cropper's request: the image to crop and the options.
 */
public class CropImageContractOptions {

    private final Uri uri;
    private final CropImageOptions cropImageOptions;

    public CropImageContractOptions(Uri uri, CropImageOptions cropImageOptions) {
        this.uri = uri;
        this.cropImageOptions = cropImageOptions;
    }

    public Uri getUri() {
        return uri;
    }

    public CropImageOptions getCropImageOptions() {
        return cropImageOptions;
    }
}

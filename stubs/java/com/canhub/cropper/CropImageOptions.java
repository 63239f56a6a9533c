/*
 * Only two options: padding and JPEG quality.
 */
package com.canhub.cropper;

import java.io.Serializable;

/**
 * Stand-in for the image cropper's options: the margin of the first crop window, as a share of the
 * image's sides, and the quality of the JPEG written.
 */
public class CropImageOptions implements Serializable {

    public float initialCropWindowPaddingRatio = 0.1f;
    public int outputCompressQuality = 90;
}

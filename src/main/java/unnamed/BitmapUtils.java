package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap sizing helpers.
 */
public class BitmapUtils {

    /**
     * Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The largest power of two that keeps both sides of the decoded image at least reqSize.
     */
    public static int calculateInSampleSize(int outWidth, int outHeight, int reqSize) {
        int inSampleSize = 1;
        if (outHeight > reqSize || outWidth > reqSize) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            while (halfHeight / inSampleSize >= reqSize && halfWidth / inSampleSize >= reqSize) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}

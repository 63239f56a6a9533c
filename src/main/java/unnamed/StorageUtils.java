/*
 * Resolves the "raw" folder inside the app directory from NativeAdUtils and creates it, with any
 * missing parent folders, when it is not there yet.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Folders under the app directory.
 */
public class StorageUtils {

    /**
     * Returns the "raw" folder under NativeAdUtils.getAppDirectory, creating it if needed.
     */
    public static File getRawImageDir(Context context) {
        File rawDir = new File(NativeAdUtils.getAppDirectory(context), "raw");
        if (!rawDir.exists()) {
            rawDir.mkdirs();
        }
        return rawDir;
    }
}

/*
 * Static state and helpers shared across the process: URL and advertise fields set by other code,
 * keys for AppSettings, and small routines for storage, ads, networking, toolbars, animations,
 * styled text and PNG files. It cannot be instantiated, and every screen reads the same static
 * values.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorratra.eSportsDorraTra.model.Advertise;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's shared settings and helpers: the server URLs that LogoApplication derives at start, the
 * ad settings, the keys of the stored settings, and small helpers of the screens.
 */
public final class ActivityHelper {

    /**
     * Key names for AppSettings; STORAGE_PATH_KEY holds the folder that init stores.
     */
    public static final String PENDING_KEY = "pending";
    public static final String STORAGE_PATH_KEY = "storagePath";

    /**
     * These stay null until assigned elsewhere, and a later assignment is seen by every reader.
     */
    public static String apiUrl;
    public static String apiUrlFallback;
    public static String gamingLogoRootUrl;
    public static String gamingLogoUrl;
    public static String adsUrl;
    public static Advertise advertise;

    private ActivityHelper() {
    }

    /**
     * Stores the app's folder as the storage path, the first time.
     */
    public static void init(Activity activity) {
        AppSettings settings = new AppSettings(activity);
        // getString gives an empty value for a key never set, so only the first run stores the
        // path; later runs keep what was stored.
        if (settings.getString(STORAGE_PATH_KEY).equals("")) {
            settings.putString(STORAGE_PATH_KEY, NativeAdUtils.getAppDirectory(activity).getPath());
        }
    }

    /**
     * Ads show unless the stored "isAdsDisabled" setting is on.
     */
    public static boolean canShowAds(Activity activity) {
        // getBoolean defaults to false, so ads show until the setting is written as true.
        return !new AppSettings(activity).getBoolean("isAdsDisabled");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The toolbar that the activity has made its action bar shows the home (back) button.
     */
    public static void setupToolbar(Toolbar toolbar, Activity activity) {
        // The cast requires an AppCompatActivity. When no action bar was set, the result is null
        // and nothing changes.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static Animation loadSlideAnimation(Context context) {
        // Both helpers load the platform's stock animations; each call returns a new Animation
        // object.
        return AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
    }

    public static Animation loadFadeAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    }

    /**
     * The string resource, drawn in the given typeface.
     */
    public static CharSequence getStyledText(Context context, final Typeface typeface, int resId) {
        SpannableString text = new SpannableString(context.getString(resId));
        // A MetricAffectingSpan sets the typeface for measuring and for drawing, so the text is
        // sized and painted in the same face; the span covers the whole string.
        text.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Writes the canvas background as a PNG into the app's "background" folder; returns its path.
     */
    public static String saveBackgroundImage(Context context, Bitmap bitmap) {
        return savePng(context, "background", bitmap);
    }

    /**
     * Writes a design's thumbnail as a PNG into the app's "thumbnail" folder; returns its path.
     */
    public static String saveThumbnail(Context context, Bitmap bitmap) {
        return savePng(context, "thumbnail", bitmap);
    }

    /**
     * Both savers share this routine. A null bitmap gives "", a failed write gives null, and
     * success gives the new file's path, so callers can tell the three apart.
     */
    private static String savePng(Context context, String folder, Bitmap bitmap) {
        // A colour background has no bitmap: its design keeps no background file.
        if (bitmap == null) {
            return "";
        }
        File dir = new File(NativeAdUtils.getAppDirectory(context), folder);
        // Creates the folder and its parents if missing; an existing folder is left as it is.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both the success path and the failure path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * Static helpers for two jobs: resolving app storage folders, and loading a native ad into a
 * caller's view. Every directory helper starts from getBaseDirectory, which picks the external
 * files directory when external storage is mounted and the internal files directory otherwise,
 * then appends a subfolder and tries to create it. loadNativeAd is the ad entry point: after
 * ActivityHelper's checks it sends flag 1 to the AdMob-style path and every other flag to the
 * Facebook Audience Network path. Both paths load asynchronously and fill views by id inside the
 * passed view from their callbacks, so that view must contain those ids.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorratra.eSportsDorraTra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NativeAdUtils {
    /**
     * Shared by every caller. loadAdmobNativeAd destroys the ad held here before storing a new
     * one, so only the latest loaded AdMob ad is kept by this class.
     */
    public static AdmobNativeAd currentAdmobAd;
    /**
     * Returns the app directory, creating it if needed; falls back to the base directory
     * when it cannot be created.
     */
    public static File getAppDirectory(Context context) {
        File mainPath = getBaseDirectory(context);

        // For example, a base of <base> gives <base>/DorraTraAp.
        File appPath = new File(mainPath.getPath() + File.separator + "DorraTraAp");

        if (appPath.exists()) {

            return appPath;
        } else {
            // mkdirs also creates any missing parent folders. When it returns false, the caller
            // gets the base directory instead of a path that this method failed to create.
            if (appPath.mkdirs()) {
                return appPath;
            } else {
                return mainPath;
            }
        }
    }

    /**
     * Returns the external files directory when storage is mounted, otherwise the internal one.
     */
    public static File getBaseDirectory(Context context) {
        File filePath;
        String sdState = Environment.getExternalStorageState();
        // Only the exact MEDIA_MOUNTED state counts. A read-only mount or any other state falls
        // back to internal storage.
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            filePath = context.getExternalFilesDir(null);
        } else {
            filePath = context.getFilesDir();
        }
        return filePath;
    }
    /**
     * Returns <base>/font and tries to create it. Unlike getAppDirectory, it returns the font path
     * even when mkdirs fails, so a caller can receive a folder that does not exist.
     */
    public static File getFontDirectory(Context context) {
        File mainPath = getBaseDirectory(context);

        File appPath = new File(mainPath.getPath()
                + File.separator + "font");

        if (appPath.exists()) {

            return appPath;
        } else if (appPath.mkdirs()) {

            return appPath;
        }

        return appPath;
    }

    /**
     * Returns ".DorraTraAp Stickers/category1" under the base directory, creating it as needed.
     * Falls back to the base directory when it cannot be created.
     */
    public static File getStickersCategoryDirectory(Context context) {
        File mainPath = getBaseDirectory(context);
        // Joins the parts with File.separator and then a literal slash, giving <base>/.DorraTraAp
        // Stickers/category1. The leading dot hides the folder by Unix naming convention, and
        // mkdirs below creates both levels at once.
        File appPath = new File(mainPath.getPath()
                + File.separator + ".DorraTraAp Stickers"
                +  "/category1");
        if (appPath.exists()) {
            return appPath;
        } else {
            if (appPath.mkdirs()) {
                return appPath;
            } else {
                // When creation fails, the base directory is returned, so files meant for
                // category1 would land directly in the base folder.
                return mainPath;
            }
        }
    }

    /**
     * Returns "ResourcesDorraTraAp" under the base directory. Like getFontDirectory, it returns
     * this path even if it could not be created.
     */
    public static File getResourcesDirectory(Context context) {
        File mainPath = getBaseDirectory(context);
        File appPath = new File(mainPath.getPath()
                + File.separator + "ResourcesDorraTraAp");
        if (appPath.exists()) {
            return appPath;
        } else {
            if (appPath.mkdirs()) {
                return appPath;
            }
        }
        return appPath;
    }

    /**
     * folderName is appended verbatim, so "pack/2" yields <base>/.DorraTraAp Stickers/pack/2, and
     * mkdirs creates every level. When creation fails, the result falls back to the base
     * directory, as in getStickersCategoryDirectory.
     */
    public static File getStickersDirectory(Context context, String folderName) {
        File mainPath = getBaseDirectory(context);

        File appPath = new File(mainPath.getPath()
                + File.separator + ".DorraTraAp Stickers"
                + "/" + folderName);
        if (appPath.exists()) {
            return appPath;
        } else {
            if (appPath.mkdirs()) {
                return appPath;
            } else {
                return mainPath;
            }
        }
    }

    public static void loadAdmobNativeAd(View view, Activity activity) {
        // Reads the native unit id from ActivityHelper.advertise without a null check.
        // loadNativeAd makes that check before it calls this method.
        AdmobAdLoader.Builder builder = new AdmobAdLoader.Builder(activity, ActivityHelper.advertise.getAdmobNative());
        builder.forNativeAd(nativeAd -> {
            // This callback runs when an ad arrives. The previous ad is destroyed before the
            // static reference is overwritten, so the replaced ad is not left undestroyed.
            if (currentAdmobAd != null) {
                currentAdmobAd.destroy();
            }
            currentAdmobAd = nativeAd;
            // Assumes that your ad layout is in a file call ad_app_install.xml
            // in the res/layout folder
            View adView = activity.getLayoutInflater()
                    .inflate(R.layout.ad_app_install, (ViewGroup) view, false);
            // With attachToRoot false, the inflate call above only borrows the parent for layout
            // params. The ad view is added to native_ad_body after that container's old children
            // are removed, so repeated loads show one ad.
            UnifiedNativeAdView adLayout = adView.findViewById(R.id.unified_view);

            // Assets are filled in before the view is attached. populateAdmobView also hides
            // lv_progress in the caller's view.
            populateAdmobView(nativeAd, adLayout, view);
            ((FrameLayout) view.findViewById(R.id.native_ad_body)).removeAllViews();
            ((FrameLayout) view.findViewById(R.id.native_ad_body)).addView(adView);

        });
        AdmobVideoOptions.Builder videoOptions = new AdmobVideoOptions.Builder();
        // Video assets in the native ad start muted.
        videoOptions.setMuted(true);

        AdmobVideoOptions builtVideoOptions = videoOptions
                .build();

        AdmobNativeAdOptions.Builder nativeAdOptions = new AdmobNativeAdOptions.Builder();
        nativeAdOptions.setVideoOptions(builtVideoOptions);
        builder.withNativeAdOptions(nativeAdOptions.build());

        builder.withAdListener(new AdEventListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        // Starts the request. Nothing is shown until the forNativeAd callback above runs.
        builder.build().loadAd(new AdRequest.Builder()
                .build());


    }




    public static void loadNativeAd(View v, Activity activity) {
        // When ads may not be shown, or when no advertise config has been set, the method returns
        // without touching the view.
        if (ActivityHelper.canShowAds(activity)) {
            if (ActivityHelper.advertise != null) {
                // Only flag value 1 selects AdMob. Any other value, for example 0 or 2, takes the
                // Facebook path.
                if (ActivityHelper.advertise.getFlag() == 1) {
                    loadAdmobNativeAd(v, activity);
                } else {
                    loadFacebookNativeAd(v, activity);
                }

            }
        }
    }

    public static void loadFacebookNativeAd(View view, Activity activity) {
        // Registers a device hash with Audience Network so that test ads are served to that
        // device.
        AdSettings.addTestDevice("TEST_DEVICE_ID_HASH");
        // With an empty placement id, no request is made: the container is hidden, the progress
        // bar is shown, and the method returns.
        if (ActivityHelper.advertise.getFacebookNative().equals("")) {
            view.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
            view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            return;
        }
        // Declared final so the listener below can compare the ad each callback receives against
        // this request's ad by identity.
        final NativeAd nativeAd = new NativeAd(activity, ActivityHelper.advertise.getFacebookNative());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On error only the container is hidden. The progress bar keeps its current
                // visibility.
                view.findViewById(R.id.native_ad_container).setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Rendering waits for downloadMedia, and the view work happens in
                // onMediaDownloaded once media is ready.
                nativeAd.downloadMedia();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                if (nativeAd != null) {
                    // Clears any earlier interaction registration before
                    // registerViewForInteraction binds the views again below.
                    nativeAd.unregisterView();
                }

                LayoutInflater inflater = activity.getLayoutInflater();
                // Add the Ad view into the ad container.

                View adView = inflater.inflate(R.layout.fb_ad_child_layout, (ViewGroup) view, false);
                LinearLayout adUnit = adView.findViewById(R.id.ad_unit);
                NativeAdLayout adContainer = view.findViewById(R.id.native_ad_container);
                adContainer.addView(adUnit);
                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // INVISIBLE keeps the button's layout space when there is no call to action, so
                // the surrounding layout does not shift.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                // Add adChoices icon
                LinearLayout adChoicesContainer = adUnit.findViewById(R.id.ad_choices_container);
                // The AdOptionsView is tied to this ad and to the native_ad_container layout it
                // sits in.
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, (NativeAdLayout) view.findViewById(R.id.native_ad_container));
                // Clearing first keeps a single choices icon on repeated loads, and index 0 places
                // it before any other child.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Register the CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                // Only the call-to-action button receives clicks. The media and icon views are
                // passed separately below.
                clickableViews.add(nativeAdCallToAction);

                // Binds this ad to the container, media view, icon and clickable list, so that
                // impressions and clicks are counted on them.
                nativeAd.registerViewForInteraction(
                        (NativeAdLayout) view.findViewById(R.id.native_ad_container), nativeAdMedia, nativeAdIcon, clickableViews);
                ((NativeAdLayout) view.findViewById(R.id.native_ad_container)).removeAllViews();
                ((NativeAdLayout) view.findViewById(R.id.native_ad_container)).addView(adView);
                // Hides the spinner and shows the container only after the ad has been bound.
                view.findViewById(R.id.progressBar).setVisibility(View.GONE);
                view.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            }
        });
        // load the ad
        nativeAd.loadAd();
    }

    public static void populateAdmobView(AdmobNativeAd nativeAd, UnifiedNativeAdView adView, View mainView) {
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Any ImageView later added inside the media view gets adjustViewBounds, so it keeps its
        // aspect ratio when scaled.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ((ImageView) child).setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Ignore
            }
        });
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is registered with the ad view before it is read back through the
        // getters below. The casts that follow assume the layout's element types: TextView,
        // Button, ImageView and RatingBar.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Optional assets are checked for null before they are shown.
        if (nativeAd.getIcon() == null) {
            // A missing icon or advertiser is made INVISIBLE and keeps its space, while a missing
            // price or store is made GONE and collapses.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            // A missing rating hides the bar. A present rating, a Double, is narrowed with
            // floatValue for RatingBar.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the populated view to the native ad.
        adView.setNativeAd(nativeAd);
        // lv_progress is looked up in the caller's view, not in the ad view, so this hides the
        // caller's spinner once the ad is bound.
        mainView.findViewById(R.id.lv_progress).setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
    }

}

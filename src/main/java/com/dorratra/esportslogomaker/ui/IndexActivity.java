/*
 * Runs the home screen. It binds six tappable views to one click handler, shows a banner ad in
 * onCreate and resumes it in every onResume. Each recognised tap disables all six views for 1.5
 * seconds, logs an event and then opens a screen, a dialog or a toast. Create-logo, wallpaper and
 * saved-logo navigation share the static ResourceCatalog.adCounter, so every second such
 * navigation goes through an interstitial, whose callback resets the counter and starts the
 * screen. All view lookups go through findCachedView, which keeps findViewById results in
 * viewCache.
 */
package com.dorratra.esportslogomaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratra.esportslogomaker.R;
import com.dorratra.esportslogomaker.ads.AdHelper;
import com.dorratra.esportslogomaker.ads.InterstitialHelper;
import com.dorratra.esportslogomaker.base.BaseActivity;
import com.dorratra.esportslogomaker.callbacks.DownloadTemplatesListener;
import com.dorratra.esportslogomaker.callbacks.EnableButtonsRunnable;
import com.dorratra.esportslogomaker.dialogs.ConfirmDialog;
import com.dorratra.esportslogomaker.utils.FileHelper;
import com.dorratra.esportslogomaker.utils.ResourceCatalog;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IndexActivity extends BaseActivity implements View.OnClickListener {
    public final String screenName = "IndexScreen";
    public static final int DEFAULT_INDEX = 0;
    /**
     * Keyed by view id and filled lazily by findCachedView. It is never cleared, so cached views
     * stay referenced as long as the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_index);
        // The same two containers are handed to AdHelper again in onResume.
        FrameLayout adViewContainer = (FrameLayout)this.findCachedView(R.id.adViewContainer);
        FrameLayout constraintAd = (FrameLayout)this.findCachedView(R.id.constraintAd);
        AdHelper.showBannerAd(this, adViewContainer, constraintAd);
        ((TextView)this.findCachedView(R.id.img_create_logo)).setOnClickListener(this);
        ((TextView)this.findCachedView(R.id.img_save_logo)).setOnClickListener(this);
        ((ImageView)this.findCachedView(R.id.img_rate_us)).setOnClickListener(this);
        ((TextView)this.findCachedView(R.id.imgWallPaper)).setOnClickListener(this);
        ((TextView)this.findCachedView(R.id.imgTemplates)).setOnClickListener(this);
        ((ImageView)this.findCachedView(R.id.imgPremium)).setOnClickListener(this);
    }

    /**
     * Blocks repeated taps for 1.5 s so a quick second tap cannot start another screen.
     * EnableButtonsRunnable is posted on the main looper to undo this.
     */
    public final void disableButtons() {
        ((ImageView)this.findCachedView(R.id.img_rate_us)).setEnabled(false);
        ((TextView)this.findCachedView(R.id.img_create_logo)).setEnabled(false);
        ((TextView)this.findCachedView(R.id.img_save_logo)).setEnabled(false);
        ((TextView)this.findCachedView(R.id.imgWallPaper)).setEnabled(false);
        ((TextView)this.findCachedView(R.id.imgTemplates)).setEnabled(false);
        ((ImageView)this.findCachedView(R.id.imgPremium)).setEnabled(false);
        (new Handler(Looper.getMainLooper())).postDelayed(new EnableButtonsRunnable(this), 1500L);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which fails every match below, so the tap does nothing and
        // disables no buttons.
        Integer id = view != null ? view.getId() : null;
        Intent intent;
        // The branches are nested: rate-us is handled in the outer else, premium in the middle
        // else and the four remaining targets in the inner chain. An id matching none of them is
        // ignored.
        if (id == null || id != R.id.img_rate_us) {
            if (id == null || id != R.id.imgPremium) {
                if (id != null && id == R.id.img_create_logo) {
                    this.disableButtons();
                    this.logEvent(this.screenName, "CreateLogo");
                    // Every second navigation goes through an interstitial ad first
                    if (ResourceCatalog.adCounter == 1) {
                        // The counter is reset only inside this callback, so if the callback never
                        // runs it stays at 1 and the next gated tap tries the interstitial again.
                        InterstitialHelper.INSTANCE.showInterstitial(this, () -> {
                            ResourceCatalog.adCounter = 0;
                            IndexActivity.this.startActivity(new Intent(IndexActivity.this, LogosActivity.class));
                            return Unit.INSTANCE;
                        }, null);
                    } else {
                        // Starting from 0, the counter becomes 1 and the screen opens with no ad.
                        // The next tap on any of the three gated buttons then takes the
                        // interstitial path and resets the counter to 0.
                        ResourceCatalog.adCounter += 1;
                        intent = new Intent(this, LogosActivity.class);
                        this.startActivity(intent);
                    }
                } else if (id != null && id == R.id.imgWallPaper) {
                    this.disableButtons();
                    this.logEvent(this.screenName, "Wallpaper Categories Screen");
                    // Same alternating gate as CreateLogo, using the one shared counter, so taps
                    // on different buttons count together.
                    if (ResourceCatalog.adCounter == 1) {
                        InterstitialHelper.INSTANCE.showInterstitial(this, () -> {
                            ResourceCatalog.adCounter = 0;
                            IndexActivity.this.startActivity(new Intent(IndexActivity.this, WallpaperCategoriesActivity.class));
                            return Unit.INSTANCE;
                        }, null);
                    } else {
                        ResourceCatalog.adCounter += 1;
                        intent = new Intent(this, WallpaperCategoriesActivity.class);
                        this.startActivity(intent);
                    }
                } else if (id != null && id == R.id.imgTemplates) {
                    this.disableButtons();
                    this.logEvent(this.screenName, "Templates Screen");
                    // Templates bypass the ad counter entirely. Any file listed under the root
                    // dir's Templates folder is enough to open the screen.
                    if (FileHelper.listFiles(ResourceCatalog.getRootDir(this) + "/Templates").size() > 0) {
                        intent = new Intent(this, TemplatesActivity.class);
                        this.startActivity(intent);
                    } else {
                        String message;
                        if (FileHelper.isOnline(this)) {
                            // isDownloading stops a second download dialog from opening while one
                            // is running. The early return skips the toast below.
                            if (!ResourceCatalog.isDownloading) {
                                FileHelper.showDownloadDialog(this, this.getString(R.string.download_templates), new DownloadTemplatesListener(this));
                                return;
                            }

                            message = "Downloading Already In Progress";
                        } else {
                            message = "Connect With Internet to Download Templates.";
                        }

                        // Reached only when offline or when a download is already in progress.
                        FileHelper.showToast(this, message);
                    }
                } else if (id != null && id == R.id.img_save_logo) {
                    this.disableButtons();
                    this.logEvent(this.screenName, "SaveLogo");
                    // Same shared alternating gate as the other two navigation buttons.
                    if (ResourceCatalog.adCounter == 1) {
                        InterstitialHelper.INSTANCE.showInterstitial(this, () -> {
                            ResourceCatalog.adCounter = 0;
                            IndexActivity.this.startActivity(new Intent(IndexActivity.this, SavedLogosActivity.class));
                            return Unit.INSTANCE;
                        }, null);
                    } else {
                        ResourceCatalog.adCounter += 1;
                        intent = new Intent(this, SavedLogosActivity.class);
                        this.startActivity(intent);
                    }
                }
            } else {
                this.disableButtons();
                // Buttons are disabled before the premium check, so even the "Already Purchased"
                // toast blocks the buttons for 1.5 seconds.
                if (AdHelper.isPremium(this)) {
                    FileHelper.showToast(this, "Already Purchased");
                } else {
                    this.logEvent(this.screenName, "Subscription");
                    intent = new Intent(this, SubscriptionActivity.class);
                    this.startActivity(intent);
                }
            }
        } else {
            // Unlike the dialog in onBackPressed, this one gets false and the no-op EmptyAction as
            // its callback.
            this.disableButtons();
            this.logEvent(this.screenName, "RateUs");
            (new ConfirmDialog(this, false, EmptyAction.INSTANCE)).show();
        }

    }

    /**
     * super is not called, so back never finishes the activity directly. finish runs only if
     * ConfirmDialog invokes the callback passed with true.
     */
    @Override
    public void onBackPressed() {
        (new ConfirmDialog(this, true, () -> {
            IndexActivity.this.finish();
            return Unit.INSTANCE;
        })).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        FrameLayout adViewContainer = (FrameLayout)this.findCachedView(R.id.adViewContainer);
        FrameLayout constraintAd = (FrameLayout)this.findCachedView(R.id.constraintAd);
        // Paired with showBannerAd in onCreate and given the same cached containers.
        AdHelper.resumeAds(this, adViewContainer, constraintAd);
    }

    // Looks a view up once and keeps it in the cache afterwards
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // On a miss the view is fetched with findViewById.
        if (view == null) {
            View found = this.findViewById(id);
            if (found == null) {
                // A null result is returned without being cached, so an id with no view is looked
                // up again on every call.
                return null;
            }

            view = found;
            cache.put(id, found);
        }

        return view;
    }
}

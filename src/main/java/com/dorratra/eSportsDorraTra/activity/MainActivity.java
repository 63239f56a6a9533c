/*
 * Home screen with four navigation buttons, a share button and a link to the developer's store
 * page. onCreate requests ad settings and the font list from the server. When the settings arrive,
 * showInterstitialAd loads an AdMob or a Facebook interstitial according to their flag. A
 * navigation click records its destination in pendingTarget and shows a loaded interstitial if
 * there is one. Closing or dismissing it calls openPendingScreen, which opens that destination,
 * reloads the ad and clears the target; with no loaded ad the click opens the screen at once.
 */
package com.dorratra.eSportsDorraTra.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;
import com.dorratra.eSportsDorraTra.activity.uiactivity.EditTemplates;
import com.dorratra.eSportsDorraTra.activity.uiactivity.SaveListActivity;
import com.dorratra.eSportsDorraTra.activity.uiactivity.Templates;
import com.dorratra.eSportsDorraTra.model.Advertise;
import com.dorratra.eSportsDorraTra.model.DataItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ActivityHelper;
import unnamed.AdRequest;
import unnamed.AdmobInterstitialAd;
import unnamed.AdmobInterstitialListener;
import unnamed.StartApi;

/**
 * The type Main activity.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Assigned in bindViews, where each one routes its clicks to onClick.
     */
    public ImageView templatesButton, createButton, editButton, shareAppButton, saveImagesButton, moreAppButton;

    /**
     * The Admob interstitial.
     */
    public AdmobInterstitialAd admobInterstitial;
    /**
     * The Facebook interstitial.
     */
    public InterstitialAd facebookInterstitial;
    /**
     * 0 means no destination; 1 templates, 2 a new design in EditingActivity, 3 EditTemplates, 4
     * saved images. Set by onClick and cleared by openPendingScreen.
     */
    public int pendingTarget = 0;

    /**
     * Called by both interstitial listeners to continue navigation once the ad is gone.
     */
    public static void proceedAfterAd(MainActivity activity)
    {
        activity.openPendingScreen();
    }

    /**
     * Bind views.
     */
    public final void bindViews()
    {
        templatesButton = findViewById(R.id.ivTemplates);
        createButton = findViewById(R.id.ivCreate);
        editButton = findViewById(R.id.ivEdit);
        shareAppButton = findViewById(R.id.ivShareApp);
        saveImagesButton = findViewById(R.id.ivSaveImages);
        moreAppButton = findViewById(R.id.ivMoreApp);

        templatesButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        shareAppButton.setOnClickListener(this);
        saveImagesButton.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);
    }

    public final void showInterstitialAd()
    {
        final Advertise advertise = ActivityHelper.advertise;
        if (advertise != null)
        {
            // Flag 0 loads nothing, 1 loads AdMob and any other value loads Facebook; a null
            // advertise, before a response has set it or after an empty body, also loads nothing.
            if (advertise.getFlag() != 0)
            {
                if (ActivityHelper.advertise.getFlag() == 1)
                {
                    showAdmobInterstitial();
                }
                else
                {
                    showFacebookInterstitial();
                }
            }
        }
    }

    /**
     * Only creates and loads the ad; onClick decides when to show it.
     */
    public final void showAdmobInterstitial()
    {
        // A new instance replaces any earlier one each time this runs.
        admobInterstitial = new AdmobInterstitialAd(this);
        admobInterstitial.setAdUnitId(ActivityHelper.advertise.getAdmobIntertial());
        admobInterstitial.setListener(new AdmobInterstitialListener()
        {
            @Override
            public void onAdLoaded()
            {

            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {

            }

            @Override
            public void onAdOpened()
            {

            }

            @Override
            public void onAdClosed()
            {
                // Navigation happens on closing only. A load failure triggers nothing here, and
                // onClick then opens screens directly.
                proceedAfterAd(MainActivity.this);
            }

            @Override
            public void onAdDismissed()
            {

            }

            @Override
            public void onAdImpression()
            {

            }
        });
        // Loading is asynchronous; isLoaded in onClick reports whether it has finished.
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same role as showAdmobInterstitial for the Facebook SDK, with the placement ID taken from
     * the ad settings.
     */
    public final void showFacebookInterstitial()
    {
        // Instantiate an InterstitialAd object.
        facebookInterstitial = new InterstitialAd(this, ActivityHelper.advertise.getFacebookIntertial());

        // Set listeners for the Interstitial Ad
        facebookInterstitial.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
                // Interstitial ad displayed callback
                Log.e("MainActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                // Interstitial dismissed callback
                Log.e("MainActivity", "Interstitial ad dismissed.");
                // Dismissal is the only callback in this listener that continues navigation.
                proceedAfterAd(MainActivity.this);
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Ad error callback
                Log.e("MainActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("MainActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                // Ad clicked callback
                Log.d("MainActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                // Ad impression logged callback
                Log.d("MainActivity", "Interstitial ad impression logged!");
            }
        });

        // Loads only; showing happens in onClick.
        facebookInterstitial.loadAd();
    }

    /**
     * Open url.
     * @param url the address to open
     */
    public void openUrl(String url) {
        try {
            // ACTION_VIEW opens the link in any app that handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException exp) {
            // With no such app, falls back to a store search for the publisher named in
            // R.string.store.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + getResources().getString(R.string.store))));
        }
    }

    /**
     * openPendingScreen
     */
    public final void openPendingScreen()
    {
        // Nothing to open when no click recorded a destination.
        if (pendingTarget == 0) return;
        if (pendingTarget == 1)
        {
            final Intent intent = new Intent(this, Templates.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        else if (pendingTarget == 2)
        {
            // Color.WHITE masked to its RGB bits is 0xFFFFFF, so the hex extra is "#FFFFFF".
            String defaultBackground = String.format("#%06X", (0xFFFFFF & Color.WHITE));
            Intent intent = new Intent(this, EditingActivity.class);
            intent.putExtra("ratio", "1:1");
            // Square 1:1 canvas saved at 1080 by 1080, the same extras as the direct path in
            // onClick.
            intent.putExtra("saveSize", "1080:1080");
            intent.putExtra("loadUserFrame", true);
            intent.putExtra("profile", "");
            intent.putExtra("hex", defaultBackground);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        else if (pendingTarget == 3)
        {
            final Intent intent = new Intent(this, EditTemplates.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        else if (pendingTarget == 4)
        {
            final Intent intent = new Intent(this, SaveListActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        // Reloads the interstitial so the next click can show one; when both exist only the AdMob
        // one reloads.
        if (admobInterstitial != null)
        {
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        }
        else if (facebookInterstitial != null)
        {
            facebookInterstitial.loadAd();
        }
        // Cleared last, after navigation and the reload.
        pendingTarget = 0;
    }

    /**
     * shareApp
     */
    public void shareApp()
    {
        // Plain-text share of this package's store link; failures are rethrown as
        // RuntimeException.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(intent, "Share using"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * View.OnClickListener.onClick
     * @param v view obj
     */
    @Override
    public void onClick(View v)
    {
        final Intent intent;
        switch (v.getId())
        {
            case R.id.ivTemplates:
                // The target is recorded before showing so the close callback knows where to go;
                // AdMob is tried before Facebook.
                pendingTarget = 1;
                if (admobInterstitial != null && admobInterstitial.isLoaded())
                {
                    admobInterstitial.show();
                }
                else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                {
                    facebookInterstitial.show();
                }
                else
                {
                    // No loaded ad: opens directly, and pendingTarget keeps its value until the
                    // next click or ad close.
                    intent = new Intent(this, Templates.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                return;
            case R.id.ivCreate:
                pendingTarget = 2;
                if (admobInterstitial != null && admobInterstitial.isLoaded())
                {
                    admobInterstitial.show();
                }
                else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                {
                    facebookInterstitial.show();
                }
                else
                {
                    // Same extras as case 2 of openPendingScreen, so both paths open an identical
                    // editor.
                    String defaultBackground = String.format("#%06X", (0xFFFFFF & Color.WHITE));
                    intent = new Intent(this, EditingActivity.class);
                    intent.putExtra("ratio", "1:1");
                    intent.putExtra("saveSize", "1080:1080");
                    intent.putExtra("loadUserFrame", true);
                    intent.putExtra("profile", "");
                    intent.putExtra("hex", defaultBackground);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                return;
            case R.id.ivEdit:
                pendingTarget = 3;
                if (admobInterstitial != null && admobInterstitial.isLoaded())
                {
                    admobInterstitial.show();
                }
                else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                {
                    facebookInterstitial.show();
                }
                else
                {
                    intent = new Intent(this, EditTemplates.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                return;
            case R.id.ivSaveImages:
                pendingTarget = 4;
                if (admobInterstitial != null && admobInterstitial.isLoaded())
                {
                    admobInterstitial.show();
                }
                else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                {
                    facebookInterstitial.show();
                }
                else
                {
                    intent = new Intent(this, SaveListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                return;
            case R.id.ivShareApp:
                // Share and more-apps do not go through the ad flow.
                shareApp();
                return;
            case R.id.ivMoreApp:
                openUrl("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.store));
                return;

        }
    }

    /**
     * BaseActivity.onCreate: also asks the content server for the ad settings, which load the
     * interstitial when they come, and for the font list, whose fonts FontDownloadTask downloads.
     * @param savedInstanceState Bundle obj
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Runs before the server answers, so it acts only on settings already held in
        // ActivityHelper.advertise.
        showInterstitialAd();
        bindViews();
        // Both requests below share one Retrofit client built on adsUrl with Gson parsing.
        StartApi startApi = new Retrofit.Builder().baseUrl(ActivityHelper.adsUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(StartApi.class);
        startApi.getAdvertise(ActivityHelper.adsUrl + "ads.json").enqueue(new Callback<Advertise>() {
            @Override
            public void onResponse(Call<Advertise> call, Response<Advertise> response) {
                // A non-success response gives a null body, which stops showInterstitialAd from
                // loading anything.
                ActivityHelper.advertise = response.body();
                showInterstitialAd();
            }

            @Override
            public void onFailure(Call<Advertise> call, Throwable t) {
            }
        });
        startApi.getFonts(ActivityHelper.apiUrl + "fonts.json").enqueue(new Callback<ArrayList<DataItem>>() {
            @Override
            public void onResponse(Call<ArrayList<DataItem>> call, Response<ArrayList<DataItem>> response) {
                // Stored in the static BaseActivity field that FontDownloadTask reads; a null body
                // makes the task skip its loop.
                fontItems = response.body();
                // Started inside the callback, so the list is set before the task reads it.
                new FontDownloadTask().execute();
            }

            @Override
            public void onFailure(Call<ArrayList<DataItem>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // Releases the Facebook ad before the activity is torn down.
        if(facebookInterstitial != null)
        facebookInterstitial.destroy();
        super.onDestroy();
    }
}

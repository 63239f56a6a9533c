/*
 * Lists the user's saved logo designs from the local LogoDatabase in a two-column staggered grid
 * and opens EditingActivity for the tapped design. Templates are read on a background AsyncTask,
 * and its result callback builds the adapter, wires the click listener, and sets the empty-state
 * views and hint text. A tap records the position and shows a preloaded AdMob or Facebook
 * interstitial when one is ready. The ad's close callback then opens the editor through
 * openEditingActivity, which acts only when a tap has set launchReason, and without a loaded ad
 * the editor opens directly.
 */
package com.dorratra.eSportsDorraTra.activity.uiactivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;

import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.DimensionHelper;
import unnamed.AdmobInterstitialAd;
import unnamed.LayerItem;
import unnamed.LogoDatabase;
import unnamed.TemplateAdapter;
import unnamed.AppSettings;

public class EditTemplates extends BaseActivity
{

    public AppSettings prefs;
    public TextView dialogText;

    public ImageView backButton;
    public Button offlineButton;
    public TextView sub_page_title;

    public RecyclerView recyclerView;

    /**
     * Decides both which database rows are loaded and which hint text is shown; only "MY_TEMP" is
     * handled.
     */
    public String templateType;

    public ArrayList<LayerItem> templates;
    public TemplateAdapter templateAdapter;
    public TemplateLoadTask loadTask;

    public RelativeLayout noDataLayout;

    public AdmobInterstitialAd admobInterstitial;

    public InterstitialAd facebookInterstitial;
    /**
     * Set to 1 by a template tap and back to 0 after the editor opens; openEditingActivity ignores
     * ad-close callbacks while it is 0.
     */
    public int launchReason;
    /**
     * Holds the tapped position across the ad display, so the close callback can pass it to the
     * editor.
     */
    public int launchPosition;



    public EditTemplates()
    {
        templateType = "MY_TEMP";
        loadTask = null;
        launchReason = 0;
        launchPosition = 0;

        templates = new ArrayList<LayerItem>();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Started before the views exist, because only the ad fields are touched here.
        loadInterstitialAd();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels-DimensionHelper.toPx(this,10);

        float scaled_width = width/2;

        int height = displayMetrics.heightPixels-DimensionHelper.toPx(this,10);

        float scaled_height = height/2;

        prefs = new AppSettings(this);

        // The flag is written only when a network is available, and an offline launch leaves the
        // stored value as it was.
        if(ActivityHelper.isNetworkAvailable(this)) {
            prefs.putBoolean("isAdsDisabled", false);
        }


        initViews();

        // Needs initViews to have run first, because the task's result callback writes to
        // recyclerView, noDataLayout and dialogText.
        loadTemplates();
    }

    public final void initViews()
    {
        backButton = findViewById(R.id.btnBack);
        sub_page_title = findViewById(R.id.sub_tiltle_page);

        sub_page_title.setText(R.string.NoDesigns);

        offlineButton = findViewById(R.id.btn_offline);
        noDataLayout = findViewById(R.id.noData);

        recyclerView = findViewById(R.id.rvPosters);
        dialogText = findViewById(R.id.txt_dialog);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if((facebookInterstitial != null ))
        {
            facebookInterstitial.destroy();
        }

        releaseViews();

        clearImageCache();

    }

    /**
     * Glide's clearMemory must run on the main thread, which onDestroy satisfies. Any exception
     * here is only printed.
     */
    public final void clearImageCache() {
        try {
            if(prefs != null) {
                prefs = null;
            }

            Glide.get(this).clearMemory();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The adapter is detached from the RecyclerView and its click listener removed before the
     * references are nulled, so no callback can reach this finished activity.
     */
    public final void releaseViews ()
    {
        if(recyclerView != null)
        {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if(templateAdapter != null)
        {
            templateAdapter.setOnItemClickListener(null);
            templateAdapter = null;
        }
        if(templates != null)
        {
            templates = null;
        }

    }

    /**
     * Must run after templateAdapter is created in onPostExecute, or it throws on a null adapter.
     */
    public final void setTemplateClickListener()
    {
        templateAdapter.setOnItemClickListener(position -> loadInterstitialThenTemplate(position));
    }

    public final void loadInterstitialAd()
    {
        if(ActivityHelper.advertise==null)
            return;

        // Flag 0 loads no ad, 1 loads AdMob, and any other value loads Facebook, the same mapping
        // used on the download screen.
        if(ActivityHelper.advertise.getFlag() == 0) {

        } else if(  ActivityHelper.advertise.getFlag() == 1) {
            loadAdmobInterstitial();
        } else {
            loadFacebookInterstitial();
        }
    }
    public final void loadAdmobInterstitial()
    {
        admobInterstitial = new AdmobInterstitialAd(this);
        admobInterstitial.setAdUnitId(ActivityHelper.advertise.getAdmobIntertial());

        admobInterstitial.setAdListener(new AdEventListener() {
            @Override
            public void onAdClosed() {
                // Opens the editor only if a tap set launchReason; the other listener callbacks
                // are left empty.
                openEditingActivity();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);

    }
    public final void loadFacebookInterstitial()
    {
        facebookInterstitial = new InterstitialAd(this,ActivityHelper.advertise.getFacebookIntertial());


        facebookInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("EditTemplates", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Interstitial dismissed callback
                Log.e("EditTemplates", "Interstitial ad dismissed.");
                // Dismissing the Facebook ad leads into the same guarded openEditingActivity as
                // closing the AdMob ad.
                openEditingActivity();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e("EditTemplates", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("EditTemplates", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("EditTemplates", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("EditTemplates", "Interstitial ad impression logged!");

            }
        });

        // load the ad
        facebookInterstitial.loadAd();
    }

    /**
     * The reason and position are stored before the ad shows, because the editor opens later from
     * the ad's close callback. The else branch repeats openEditingActivity's intent but without
     * reloading an ad.
     */
    private void loadInterstitialThenTemplate(int position)
    {
        launchReason = 1;
        launchPosition = position;
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if ((facebookInterstitial != null )&& facebookInterstitial.isAdLoaded()){
            facebookInterstitial.show();
        } else {
            Intent intent = new Intent(EditTemplates.this, EditingActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", templateType);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The list is cleared before the task replaces it. The "" argument is never read by
     * doInBackground.
     */
    public void loadTemplates()
    {

        templates.clear();
        loadTask = new TemplateLoadTask();
        loadTask.execute(new String[]{""});
    }
    public class TemplateLoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... args) {
            try {
                // For "MY_TEMP" the whole list is replaced by the database rows of type "USER",
                // and any other type leaves the cleared list empty.
                LogoDatabase db = LogoDatabase.getInstance(EditTemplates.this);
                if (templateType.equals("MY_TEMP")) {
                    templates = db.getLogosByType("USER");
                }
                db.close();
            } catch (NullPointerException e) {}
            return "yes";


        }

        @Override
        public void onPostExecute(String result) {

            try {
                // A null list skips this branch and then throws at templates.size() below, which
                // the catch absorbs, so no grid is built.
                if(templates != null && templates.size()<= 0)
                {
                    noDataLayout.setVisibility(View.VISIBLE);
                    offlineButton.setVisibility(View.VISIBLE);

                    // The offline button is shown with a listener that does nothing.
                    offlineButton.setOnClickListener(v -> {});

                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
                // The grid is built only for a non-empty list, so for an empty list no adapter
                // exists and no click listener is set.
                if (templates.size() != 0) {

                    StaggeredGridLayoutManager grid = new StaggeredGridLayoutManager(2,
                            StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(grid);

                    templateAdapter = new TemplateAdapter(EditTemplates.this,templates,templateType);

                    recyclerView.setAdapter(templateAdapter);

                    templateAdapter.notifyDataSetChanged();

                    setTemplateClickListener();

                }



                if(templateType.equals("MY_TEMP")){

                    // Zero designs show the NoDesigns text and one to four show the instruction
                    // text. Five or more leave the text from the layout unchanged.
                    if (templates.size() == 0) {

                        dialogText.setText(getResources().getString(R.string.NoDesigns));

                    } else if (templates.size() <= 4) {

                        dialogText.setText(getResources().getString(R.string.DesignOptionsInstruction));

                    }
                }
            }catch(NullPointerException e)
            {
                e.printStackTrace();
            }


        }
    }

    /**
     * Only runs after a template tap. After the editor starts and this screen finishes, whichever
     * ad exists is reloaded (AdMob first), and the reason is reset so a later ad close does not
     * open the editor again.
     */
    public final void openEditingActivity()
    {
        if(launchReason != 0)
        {
            Intent intent = new Intent(EditTemplates.this, EditingActivity.class);
            intent.putExtra("position", launchPosition);
            intent.putExtra("loadUserFrame", false);
            intent.putExtra("Temp_Type", templateType);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
            if(admobInterstitial != null)
            {
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            } else if(facebookInterstitial != null) {
                facebookInterstitial.loadAd();
            }
            launchReason = 0;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}

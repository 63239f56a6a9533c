/*
 * Takes a category and post id from the launching intent, shows the thumbnail, and once storage
 * permissions are granted asks LogoViewModel to load that template. When the logo data arrives,
 * the background and sticker images are downloaded into a local resources folder, and the
 * template's image fields are rewritten to the saved paths before the edit button is enabled.
 * Pressing edit packs the first template with its texts and stickers and shows an interstitial if
 * one has loaded. The ad's close callback, or the lack of a loaded ad, leads to
 * openEditingActivity, which starts EditingActivity and finishes this screen. Load errors and
 * download failures disable editing and close the activity.
 */
package com.dorratra.eSportsDorraTra.activity.uiactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorratra.eSportsDorraTra.LogoApplication;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;
import com.dorratra.eSportsDorraTra.model.EditData;
import com.dorratra.eSportsDorraTra.model.LogoCo;
import com.dorratra.eSportsDorraTra.model.LogoInfo;
import com.dorratra.eSportsDorraTra.model.Sticker_info;
import com.dorratra.eSportsDorraTra.model.Text_info;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdEventListener;
import unnamed.ActivityHelper;
import unnamed.ApiClient;
import unnamed.AdRequest;
import unnamed.Downloader;
import unnamed.AdmobInterstitialAd;
import unnamed.LogoViewModelFactory;
import unnamed.LogoViewModel;
import unnamed.NativeAdUtils;
import unnamed.RemoteDataSource;

public class DownloadActivity extends BaseActivity
{

    public ImageView frontCard;
    public LogoViewModel viewModel;
    /**
     * Filled only by onEditClicked, and openEditingActivity sends it as the "template" extra, so
     * the ad-close path into the editor depends on onEditClicked having run first.
     */
    public ArrayList<LogoCo> logoCos;
    /**
     * Template list from the latest LiveData update; only element 0 is used, and its background
     * image is rewritten in place to a local file path once downloading completes.
     */
    public ArrayList<LogoCo> logoData;
    public String ratio;
    /**
     * These are the same sticker objects held by logoData.get(0); onComplete swaps their image
     * names for saved file paths and onEditClicked attaches them back to the template.
     */
    public ArrayList<Sticker_info> stickerInfos;
    public ArrayList<Text_info> textInfos;
    public int catId;
    public int postId;
    public FrameLayout progressOverlay;
    public ProgressBar progressBar;
    public TextView editButton;
    public TextView cancelButton;



    public AdmobInterstitialAd admobInterstitial;
    /**
     * These four values are fixed here and forwarded unchanged to EditingActivity and EditData.
     */
    public int position = 0;
    public String tempType = "MY_TEMP";
    public String background=  "Background";
    public boolean loadUserFrame = false;
    public String thumbUrl;

    public InterstitialAd facebookInterstitial;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_image);

        viewModel = new ViewModelProvider(this, new LogoViewModelFactory(
                new ApiClient(),
                new RemoteDataSource(ActivityHelper.apiUrl),
                LogoApplication.getInstance().appSignature)).get(LogoViewModel.class);


        // getIntExtra falls back to -1 when a key is missing, but with no extras at all both ids
        // keep the field default 0, which passes the -1 check below.
        if (getIntent().getExtras() != null) {
            catId = getIntent().getIntExtra("cat_id", -1);
            postId = getIntent().getIntExtra("post_id", -1);
            thumbUrl = getIntent().getStringExtra("thumbUrl");

        }
        // Ads start loading before anything else so one may be ready by the time the user presses
        // edit.
        loadAds();

        progressOverlay = findViewById(R.id.progress_overlay);
        frontCard = findViewById(R.id.frontCard);
        progressBar = findViewById(R.id.progressBar);
        cancelButton = findViewById(R.id.tvCancel);
        editButton = findViewById(R.id.tvEdit);
        // Editing stays disabled until onComplete has mapped every downloaded file back onto the
        // template.
        editButton.setEnabled(false);
        cancelButton.setOnClickListener(this::onCancelClicked);
        editButton.setOnClickListener(this::onEditClicked);

        if (catId != -1 && postId != -1) {
            Glide.with(this).load(thumbUrl).centerCrop().into(frontCard);
            // The thumbnail is shown at once, while the full template is only fetched after the
            // permission check succeeds.
            requestStoragePermissions(catId, postId);
        }
        // Observers are registered even when no load was requested, so nothing arrives unless
        // requestStoragePermissions starts a load.
        observeLogoData();
    }


    public final void observeLogoData() {

        viewModel.getLogoLiveData().observe(this, new Observer<LogoInfo>() {
            @Override
            public void onChanged(LogoInfo logoInfo) {
                try {
                    // Any exception in this block, for example get(0) on an empty data list, is
                    // caught below and only printed, so no download starts and the progress
                    // overlay stays up.
                    logoData = logoInfo.getData();
                    textInfos = logoData.get(0).getText_info();
                    stickerInfos = logoData.get(0).getSticker_info();
                    LogoCo element = logoData.get(0);
                    ratio = element.getRatio();
                    // The order of this list is what onComplete relies on: index 0 is the
                    // background, and the rest map in order to the stickers that have an image.
                    ArrayList<String> imageURLList = new ArrayList<>();
                    imageURLList.add(element.getBack_image());
                    for (int i = 0; i < stickerInfos.size(); i++) {
                        // Stickers whose image name is empty get no URL, so the URL list is
                        // shorter than the sticker list whenever any sticker has no image.
                        if (!stickerInfos.get(i).getSt_image().equals("")) {
                            imageURLList.add(ActivityHelper.gamingLogoUrl + stickerInfos.get(i).getSt_image());
                        }
                    }

                    if (ActivityHelper.isNetworkAvailable(DownloadActivity.this)) {
                        File downloadFolder = NativeAdUtils.getResourcesDirectory(DownloadActivity.this);
                        // The return value of mkdir is ignored; it returns false when the folder
                        // already exists, which is the normal case after the first run.
                        downloadFolder.mkdir();
                        Downloader.with(DownloadActivity.this).enqueue(new Downloader.DownloadRequest(
                                this,
                                Downloader.DownloadMode.DOWNLOAD,
                                imageURLList,
                                downloadFolder.getPath(),
                                new Downloader.DownloadCallback() {
                                    @Override
                                    public void onFailure(Downloader.DownloadError error) {
                                        // A failed download closes the screen instead of opening
                                        // the editor with a partly downloaded template.
                                        editButton.setEnabled(false);
                                        finish();
                                    }

                                    @Override
                                    public void onComplete(Downloader.DownloadRequest requester, ArrayList<String> savedPaths) {
                                        // first path is the background, the rest belong to the stickers with an image, in order
                                        for (int i = 0, s = 0; i < savedPaths.size(); i++) {
                                            if (i == 0) {
                                                logoData.get(i).setBack_image(savedPaths.get(i));
                                            } else {
                                                // Only stickers that still have an empty name are
                                                // skipped; stickers already given a path are never
                                                // revisited, because s only moves forward.
                                                while (stickerInfos.get(s).getSt_image().equals("")) {
                                                    s++;
                                                }
                                                stickerInfos.get(s++).setSt_image(savedPaths.get(i));
                                            }
                                        }
                                        progressBar.setVisibility(View.GONE);
                                        progressOverlay.setVisibility(View.GONE);
                                        editButton.setEnabled(true);
                                    }
                                }
                        ));
                    } else {
                        // Without a network, the overlay shown in requestStoragePermissions stays
                        // visible and the edit button stays disabled.
                        Toast.makeText(DownloadActivity.this, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Any error message from the view model closes the screen through onLoadError.
        viewModel.getErrorLiveData().observe(this, this::onLoadError);
    }

    public final void loadAds() {

        // A null advertise config or flag 0 loads no ad, flag 1 loads AdMob, and any other flag
        // loads Facebook.
        if(ActivityHelper.advertise!=null&&ActivityHelper.advertise.getFlag() != 0){
            if( ActivityHelper.advertise.getFlag() == 1) {
                showAdmobInterstitial();
            } else {
                showFacebookInterstitial();
            }
        }
    }

    /**
     * Despite the name, this only loads the ad, and showAdThenEdit is what displays it. Closing
     * the ad is what opens the editor.
     */
    public final void showAdmobInterstitial() {
        admobInterstitial = new AdmobInterstitialAd(this);
        admobInterstitial.setAdUnitId(ActivityHelper.advertise.getAdmobIntertial());
        admobInterstitial.setAdListener(new AdEventListener() {

            @Override

            public void onAdClosed() {

                super.onAdClosed();

                openEditingActivity();

            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);

    }
    public final void showFacebookInterstitial()
    {

        // Both the placement id and the flag come from the shared ActivityHelper.advertise config,
        // which loadAds has already checked for null.
        facebookInterstitial = new InterstitialAd(this,ActivityHelper.advertise.getFacebookIntertial());

        // Set listeners for the Interstitial Ad
        facebookInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("DownloadActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Interstitial dismissed callback
                Log.e("DownloadActivity", "Interstitial ad dismissed.");
                // Dismissing the Facebook ad plays the same role as onAdClosed for AdMob and
                // continues into the editor.
                openEditingActivity();

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e("DownloadActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("DownloadActivity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("DownloadActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("DownloadActivity", "Interstitial ad impression logged!");

            }
        });

        // load the ad
        facebookInterstitial.loadAd();

    }

    /**
     * Opens this app's system details page so the user can grant permanently denied permissions by
     * hand; the result returns under request code 101.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * A load starts only when both permissions are granted. Permanently denied permissions lead to
     * the settings dialog, and a plain denial does nothing more.
     */
    public void requestStoragePermissions(int catId, int postId) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressOverlay.setVisibility(View.VISIBLE);
                    viewModel.loadLogoData(catId, postId);
                }

                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showPermissionDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Skips any custom rationale and lets the system permission prompt continue.
                token.continuePermissionRequest();
            }
        }).withErrorListener(this::showDexterError).onSameThread().check();

    }
    /**
     * Reached from ad-close callbacks and from showAdThenEdit. It sends the template, text and
     * sticker lists with their local image paths to EditingActivity.
     */
    public final void openEditingActivity()
    {
        Intent intent = new Intent(DownloadActivity.this, EditingActivity.class);
        intent.putParcelableArrayListExtra("template", logoCos);
        intent.putParcelableArrayListExtra("text", textInfos);
        intent.putParcelableArrayListExtra("sticker", stickerInfos);
        intent.putExtra("profile", background);
        intent.putExtra("cat_id", catId);
        intent.putExtra("loadUserFrame", loadUserFrame);
        intent.putExtra("sizeposition", position);
        intent.putExtra("Temp_Type", tempType);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so backing out of the editor skips
        // the download screen.
        finish();

    }
    private void showDexterError(DexterError error) {
        Toast.makeText(DownloadActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }

    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", this::onSettingsDialogClick);
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    private void onSettingsDialogClick(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * The message is not shown; the screen just closes.
     */
    private void onLoadError(String msg) {
        editButton.setEnabled(false);
        finish();
    }


    private void onCancelClicked(View view) {
        onBackPressed();
    }

    /**
     * Relies on the download having finished, which the disabled edit button guarantees. The
     * template's sticker and text lists are replaced with the updated ones before it is packed
     * into logoCos.
     */
    private void onEditClicked(View view) {
        logoCos=new ArrayList<>();
        LogoCo template = logoData.get(0);

        template.setSticker_info(stickerInfos);
        template.setText_info(textInfos);

        logoCos.add(template);

        EditData editData=new EditData();

        editData.setData(logoCos);
        editData.setBackground(background);
        editData.setCat_id(1);
        editData.setLoadUserFrame(loadUserFrame);
        editData.setPosition(position);
        editData.setMy_temp(tempType);

        showAdThenEdit();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * AdMob is checked first, and either ad's close callback calls openEditingActivity. When
     * neither ad has loaded, the editor opens at once.
     */
    public final void showAdThenEdit() {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if ((facebookInterstitial != null )&& facebookInterstitial.isAdLoaded()){
            facebookInterstitial.show();
        } else {
            openEditingActivity();
        }
    }
    @Override
    public void onDestroy() {
        // The Facebook ad is released before super.onDestroy while the activity is still valid.
        if((facebookInterstitial != null ))
        {
            facebookInterstitial.destroy();
        }

        super.onDestroy();
    }

}

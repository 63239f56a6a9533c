/*
 * Shows the templates of the category whose trimmed name is "gaming" in a two-column grid filled
 * page by page. onCreate builds TemplateViewModel through ViewModelFactory, and observeData
 * requests logos and observes both the data and the no-data message. bindLogoData picks the
 * category and creates an empty TemplateAdapter, then appendBatch moves ten entries at a time from
 * allThumbs into it after a delay. An EndlessScrollListener calls appendBatch again and is held
 * back by loadingMore and reachedEnd. Download taps pass a Dexter storage permission check before
 * DownloadActivity opens.
 */
package com.dorratra.eSportsDorraTra.activity.uiactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorratra.eSportsDorraTra.model.LogoThumbFull;
import com.dorratra.eSportsDorraTra.model.LogoWithList;
import com.qintong.library.InsLoadingView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.EndlessScrollListener;
import unnamed.TemplateListApiClient;
import unnamed.OnDownloadClickListener;
import unnamed.Repository;
import unnamed.TemplateAdapter;
import unnamed.TemplateViewModel;
import unnamed.AppSettings;
import unnamed.ViewModelFactory;
import unnamed.ViewStyleHelper;

public class Templates extends BaseActivity {
    public ImageView backButton;
    public View noInternetView;
    public Button reconnectButton;
    public RecyclerView recyclerView;

    public TemplateAdapter templateAdapter;
    public GridLayoutManager gridLayoutManager;
    public TemplateViewModel viewModel;
    /**
     * Full thumbnail list of the chosen category; only entries before loadedCount have been handed
     * to the adapter.
     */
    public ArrayList<LogoThumbFull> allThumbs = new ArrayList<>();
    public int loadedCount = 0;

    /**
     * 1-based batch number; page 1 has no loading footer to remove.
     */
    public int pageNumber = 1;
    public boolean reachedEnd = false;
    public String categoryId;
    public LogoWithList logoData;
    public boolean loadingMore = false;
    public InsLoadingView loadingView;
    /**
     * Recomputed in appendBatch as the ceiling of allThumbs.size() / 10.
     */
    public int pageCount = 10;
    public View noDataView;
    public Button createButton;
    public AppSettings prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_cat);

        prefs = new AppSettings(this);


        // The factory is given a Repository, an API client built on ActivityHelper.apiUrl, and the
        // app signature.
        ViewModelFactory factory = new ViewModelFactory(
                new Repository(),
                new TemplateListApiClient(ActivityHelper.apiUrl),LogoApplication.getInstance().appSignature
        );

        // The provider scopes the view model to this activity, so it outlives configuration
        // changes.
        viewModel = new ViewModelProvider(this, factory).get(TemplateViewModel.class);


        checkAdFlag();


        if (ActivityHelper.isNetworkAvailable(this)) {
            prefs.putBoolean("isAdsDisabled", false);

        }
        ViewStyleHelper.apply(findViewById(R.id.root_layout));

        initViews();

        // The no-internet view only reflects the current state; observeData still requests data
        // when offline.
        noInternetView.setVisibility(ActivityHelper.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
        observeData();
    }

    public final void initViews() {
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this::onBackClicked);

        noInternetView = findViewById(R.id.noInternetConnected);
        recyclerView = findViewById(R.id.recycler);
        noDataView = findViewById(R.id.noData);
        createButton = findViewById(R.id.btn_offline);
        reconnectButton = findViewById(R.id.btn_reconnect);
        loadingView = findViewById(R.id.loading_view);

        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Called only after an adapter is attached, and bindLogoData assigns templateAdapter
            // before attaching it. View type 0 takes one of the two columns and type 1 spans both.
            @Override
            public int getSpanSize(int position) {
                switch (templateAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;       //number of columns of the grid
                    default:
                        return -1;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        // Declares that item changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        //setting listeners
        reconnectButton.setOnClickListener(this::onRetryClicked);

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    public final void observeData() {

        // The fetch runs before the observers are added; LiveData hands its latest value to an
        // observer once it is active, so a quick answer is not lost.
        viewModel.fetchLogos(0, "0");
        viewModel.getLogoData().observe(this, this::onLogoDataLoaded);
        viewModel.getNoDataMessage().observe(this, this::showNoData);
    }

    private void onRetryClicked(View v) {
        if (ActivityHelper.isNetworkAvailable(this)) {
            noInternetView.setVisibility(View.GONE);
            viewModel.fetchLogos(0, "0"); // the observers from onCreate take the answer
        }
    }

    /**
     * Any exception while binding is printed and the screen stays as it was.
     */
    private void onLogoDataLoaded(LogoWithList logoWithList) {
        try {
            this.logoData = logoWithList;
            bindLogoData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoData(String message) {
        noDataView.setVisibility(View.VISIBLE);
        // The create button works only once the no-data message has arrived.
        createButton.setOnClickListener(this::openEditor);
    }

    /**
     * Same editor extras as the saved-list screen, but this screen is not finished, so back
     * returns here.
     */
    private void openEditor(View view) {

        String hex = String.format("#%06X", 0xFFFFFF);

        Intent intent = new Intent(this, EditingActivity.class);
        intent.putExtra("ratio","1:1");
        intent.putExtra("saveSize","1080:1080");
        intent.putExtra("loadUserFrame",true);
        intent.putExtra("profile","");
        intent.putExtra("hex", hex);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }


    public final void bindLogoData() {


        // Null or empty data leaves the screen unchanged.
        if (null== logoData || null == logoData.getData() || logoData.getData().size() <= 0) return;


        // Takes the first category whose trimmed name is "gaming"; with none, allThumbs keeps its
        // previous value and categoryId stays null.
        for (int i = 0; i < logoData.getData().size(); i++) {

            if (logoData.getData().get(i).getCat_name().trim().equals("gaming")) {

                allThumbs = logoData.getData().get(i).getPoster_list();
                categoryId = logoData.getData().get(i).getCat_id();
                break;
            }
        }

        noDataView.setVisibility(View.GONE);
        // Starts empty; appendBatch adds items in batches.
        templateAdapter = new TemplateAdapter(this, new ArrayList<>(), categoryId);
        recyclerView.setAdapter(templateAdapter);





           // Loads page 1 right away; later pages come from the scroll listener.
           appendBatch();

        recyclerView.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {

            @Override
            public boolean isReachedEnd() {
                return reachedEnd;
            }

            @Override
            public boolean isLoadingMore() {
                return loadingMore;
            }

            @Override
            public void loadMore() {

                loadingMore = true;
                // Pre-increment, so the page appended next is compared against pageCount.
                ++pageNumber;


                appendBatch();
            }
        });

        templateAdapter.setOnDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int postId, int catId, String thumbUrl) {

                // Permission is checked on every tap before the download screen opens.
                checkStoragePermissionAndDownload(postId,catId,thumbUrl);
            }
        });
    }

    public final void appendBatch() {
        final ArrayList<LogoThumbFull> batch = new ArrayList<>();
        final int PER_PAGE = 10;
        double result = (allThumbs.size() / 10.0);
        // For example, 23 thumbnails give 2.3 and pageCount 3. Page 1 adds items 0 to 9 plus a
        // footer, page 2 swaps the footer for items 10 to 19, and page 3 adds items 20 to 22 and
        // sets reachedEnd.
        pageCount = roundUpPages(result);


        // new Handler() binds to the main thread's looper here, so the delayed adapter updates run
        // on the UI thread after 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < PER_PAGE; i++) {
                    // loadedCount persists between calls, so each batch continues where the last
                    // stopped and stops at the end of the list.
                    if (loadedCount < allThumbs.size()) {
                        batch.add(allThumbs.get(loadedCount));
                        loadedCount++;
                    }
                }

                try {
                    // Pages after the first replace the footer added by the previous batch.
                    if (pageNumber != 1) {
                        templateAdapter.removeLoadingFooter();
                    }

                    templateAdapter.addItems(batch);
                    loadingView.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                loadingView.setVisibility(View.GONE);

                // With no thumbnails, pageCount is 0 and page 1 is not below it, so reachedEnd is
                // set at once.
                if (pageNumber < pageCount) {
                    try {
                        templateAdapter.addLoadingFooter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    reachedEnd = true;
                }

                // Cleared last, so the scroll listener can request the next page.
                loadingMore = false;
            }
        }, 1500);
    }

    /**
     * 2.3 gives 3, 2.0 gives 2, 0.0 gives 0.
     */
    public int roundUpPages(double result) {
        // Rounds up any fractional part.
        return (int) Math.ceil(result);

    }

    public final void checkAdFlag() {
        if (ActivityHelper.advertise != null) {

            if (ActivityHelper.advertise.getFlag() != 0) {

            }


        }
    }

    /**
     * Dexter asks for both storage permissions, and onSameThread delivers callbacks on the calling
     * thread. The granted and permanently denied checks are separate ifs, so both are evaluated on
     * every report.
     */
    public void checkStoragePermissionAndDownload(int postId, int catId, String thumbUrl) {

        Dexter.withActivity(this)

                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)

                .withListener(new MultiplePermissionsListener() {

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {

                            Intent intent =  new Intent(Templates.this, DownloadActivity.class);
                            intent.putExtra("cat_id", catId);
                            intent.putExtra("post_id", postId);
                            intent.putExtra("thumbUrl", thumbUrl);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }
                })

                .withErrorListener(this::onPermissionError)
                .onSameThread()
                .check();
    }

    private void onPermissionError(DexterError error) {

        Toast.makeText(this, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }


    /**
     * Offers a way to the app's settings after a permanent denial, since the system no longer
     * prompts then.
     */
    public final void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", this::onSettingsClicked);
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();

    }

    private void onSettingsClicked(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    public final void openAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Opens this package's details page in system settings with request code 101.
        startActivityForResult(intent, 101);
    }
}

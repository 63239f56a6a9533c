/*
 * Lets the user pick a background image for editing from one of five sources: a paged list of
 * artwork categories, a solid color, a gallery image, a camera photo, or a file downloaded from a
 * server. Category thumbnails come from the application-wide cache or from the view model. They
 * become Snap rows that scheduleBatchLoad and appendNextPage feed into SnapAdapter five at a time,
 * driven by a PaginationScrollListener. Gallery, camera and downloaded images open in
 * CropFragment. onBackgroundPicked then stores the chosen Uri and ratio, shows an interstitial if
 * one is loaded, or calls deliverBackground, which either returns a result or starts
 * EditingActivity. A download goes through fetchBackgroundFile, Retrofit, DownloadTask and
 * saveStreamToFile, while progress pairs update a dialog whose button opens the crop step.
 */
package com.dorratra.eSportsDorraTra.activity.backgroundactivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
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
import com.dorratra.eSportsDorraTra.model.Advertise;
import com.dorratra.eSportsDorraTra.model.Background;
import com.dorratra.eSportsDorraTra.model.CategoryList;
import com.dorratra.eSportsDorraTra.model.Snap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AdmobInterstitialAd;
import unnamed.ActivityHelper;
import unnamed.NativeAdUtils;
import unnamed.BackgroundViewModel;
import unnamed.ViewStyleHelper;
import unnamed.BackgroundViewModelFactory;
import retrofit2.Response;
import unnamed.BackgroundCategoryFragment;
import retrofit2.Retrofit;
import unnamed.CropFragment;
import com.bumptech.glide.Glide;
import androidx.fragment.app.FragmentManager;
import unnamed.BackgroundRepository;
import unnamed.OnBackgroundSelectedListener;
import unnamed.AppSettings;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import retrofit2.Call;
import yuku.ambilwarna.AmbilWarnaDialog;
import okhttp3.OkHttpClient;
import retrofit2.Callback;
import androidx.fragment.app.FragmentTransaction;
import unnamed.PaginationScrollListener;
import okhttp3.ResponseBody;
import unnamed.SnapAdapter;
import unnamed.BackgroundApi;
import androidx.lifecycle.ViewModelProvider;
import unnamed.BackgroundApiClient;

/**
 * Implements the click listener for the four header buttons and OnBackgroundSelectedListener, so a
 * tap on an artwork item comes back through onBackgroundSelected into applyBackground.
 */
public class BGImageActivity extends BaseActivity implements View.OnClickListener, OnBackgroundSelectedListener {
    public FragmentManager fragmentManager;
    public AppSettings storageHelper;
    public InterstitialAd interstitialAd;
    public AdmobInterstitialAd interstitialHelper;
    public Uri backgroundUri;
    public Uri cameraUri;
    public ImageView backButton;
    public ImageView colorPickerButton;
    public ImageView galleryButton;
    public ImageView takePictureButton;
    /**
     * Shares its list with LogoApplication. When onCreate finds it non-empty, the network request
     * is skipped and the list is built at once.
     */
    public ArrayList<Advertise.Thumbnail> thumbnails = new ArrayList<>();
    public BackgroundViewModel viewModel;
    public String ratio;
    /**
     * Holds every row built from thumbnails. loadedCount is the index of the next row not yet
     * handed to the adapter.
     */
    public ArrayList<Object> snaps = new ArrayList<>();
    /**
     * Read from the "isActivityResult" extra. When true, deliverBackground hands the choice back
     * with setResult instead of opening the editor, and the flag is also passed to every
     * CropFragment.
     */
    public boolean fromActivityResult = false;
    /**
     * Keeps "2:3" only when the intent has no extras at all. Any extras bundle replaces it with
     * the "isRatio" extra, and the value is passed on to CropFragment.
     */
    public String aspectRatio = "2:3";
    public View progressDialogView;
    public Dialog progressDialog;
    public int loadedCount = 0;
    /**
     * Assigned in onResponse just before execute. saveStreamToFile reports its progress through
     * it, so it must be set before the stream is read.
     */
    public DownloadTask downloadTask;
    public RecyclerView artworkRecycler;
    public ProgressBar loadingView;
    public final int accentColor = Color.parseColor("#4149b6");

    /**
     * Holds weak references to the category fragments added by showCategoryFragment, so this list
     * does not keep them in memory after they are removed.
     */
    public final List<WeakReference<Fragment>> fragmentRefs = new ArrayList<>();

    /**
     * An empty string means no color was picked. deliverBackground checks this against "" to
     * decide whether a color choice exists.
     */
    public String selectedHex = "";
    public LinearLayoutManager layoutManager;

    public SnapAdapter adapter;
    /**
     * Paging state: currentPage starts at 1, and only pages after the first remove a loading
     * footer. scheduleBatchLoad recomputes pageCount, and lastPage, once true, tells the scroll
     * listener to stop asking for more.
     */
    public int currentPage = 1;
    public boolean lastPage = false;
    public int pageCount = 5;

    /**
     * Set by saveStreamToFile when the download folder is created. openCropFragment reads it, so
     * the dialog button assumes a download has been written.
     */
    public File backgroundFile;

    public boolean loadingMore = false;

    /**
     * The first batch is posted after 200 ms. The first scroll-triggered load sets this to false,
     * so every later batch waits 2000 ms.
     */
    public boolean useShortDelay = true;

    /**
     * The three permission error handlers show the same toast and ignore the DexterError details.
     */
    private void showGalleryPermissionError(DexterError dexterError) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT)
                .show();
    }

    private void showCameraPermissionError(DexterError dexterError) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT)
                .show();
    }

    private void showDownloadPermissionError(DexterError dexterError) {
        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Runs from the progress dialog's success button. It closes the dialog and opens the
     * downloaded file in CropFragment on the back stack, so Back pops the crop view and shows the
     * list again.
     */
    private void openCropFragment(Dialog dialog, View view) {
        dialog.dismiss();
        Uri uri = Uri.fromFile(backgroundFile);
        FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
        beginTransaction.addToBackStack(CropFragment.class.getName());
        beginTransaction.add(R.id.container, CropFragment.newInstance(uri, this.fromActivityResult, this.aspectRatio));
        beginTransaction.commit();
    }

    /**
     * The positive button of the permission rationale closes the dialog before opening this app's
     * system settings page.
     */
    private void cancelSettingsDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        openAppSettings();
    }

    @Override
    public void onDestroy() {
        // Destroys the Facebook interstitial if one exists, then releases Glide caches through
        // trimMemory before the framework teardown.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        trimMemory();
        super.onDestroy();
    }

    /**
     * Glide's disk cache must be cleared off the main thread, so trimMemory runs this on a new
     * thread. An interrupt during the sleep is only printed.
     */
    private void clearDiskCacheAndWait() {
        try {
            Glide.get(BGImageActivity.this).clearDiskCache();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The fullscreen flag is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_bg_image);
        // The factory wires a repository and an API client at ActivityHelper.apiUrl.
        // ViewModelProvider returns the same BackgroundViewModel for this activity across
        // configuration changes.
        this.viewModel = new ViewModelProvider(this, new BackgroundViewModelFactory(new BackgroundRepository(),
                new BackgroundApiClient(ActivityHelper.apiUrl), LogoApplication.getInstance().instance)).get(BackgroundViewModel.class);
        // Both extras are read only when the intent carries some extras. Otherwise the field
        // defaults ("2:3" and false) stay.
        if (getIntent().getExtras() != null) {
            this.aspectRatio = getIntent().getStringExtra("isRatio");
            this.fromActivityResult = getIntent().getBooleanExtra("isActivityResult", false);
        }
        ActivityHelper.init(this);
        initViews();
        this.thumbnails = LogoApplication.getInstance().thumbnails;
        this.loadingView = findViewById(R.id.loading_view);
        this.artworkRecycler = findViewById(R.id.overlay_artwork);
        this.layoutManager = new LinearLayoutManager(this);
        this.artworkRecycler.setLayoutManager(this.layoutManager);
        this.artworkRecycler.setHasFixedSize(true);
        this.storageHelper = new AppSettings(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.fragmentManager = getSupportFragmentManager();
        // If thumbnails are already cached app-wide, the list is built at once. If not,
        // observeViewModel fetches them and builds the list when they arrive.
        if (this.thumbnails.size() > 0) {
            setupArtworkList();
        } else {
            observeViewModel();
        }
    }

    /**
     * Only a response whose error field equals "1", ignoring case, is used. Its thumbnails are
     * cached on LogoApplication and the list is built. Any other value, or an exception such as a
     * null error field, leaves the list empty.
     */
    private void onBackgroundLoaded(Background background) {
        try {
            if (background.getError().equalsIgnoreCase("1")) {
                LogoApplication.getInstance().thumbnails = background.getThumbnailBg();
                this.thumbnails = LogoApplication.getInstance().thumbnails;
                setupArtworkList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Moves the next five snaps into the adapter and updates the paging state.
    private void appendNextPage(ArrayList batch) {
        // Worked example with 12 snaps: pageCount is 3. Pages 1 and 2 each move 5 rows and end
        // with a loading footer, and page 3 moves the last 2 and sets lastPage. Once loadedCount
        // reaches snaps.size() the loop adds nothing.
        for (int i = 0; i < 5; i++) {
            if (this.loadedCount < this.snaps.size()) {
                batch.add(this.snaps.get(this.loadedCount));
                this.loadedCount++;
            }
        }
        try {
            // Only pages after the first have a footer from the previous batch, so page 1 skips
            // the removal.
            if (this.currentPage != 1) {
                this.adapter.removeLoadingFooter();
            }
            this.adapter.addAll(batch);
            this.loadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.loadingView.setVisibility(View.GONE);
        if (this.currentPage < this.pageCount) {
            try {
                this.adapter.addLoadingFooter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.lastPage = true;
        }
        // Clearing the flag lets the scroll listener trigger the next page. It stays true for the
        // whole 200 or 2000 ms delay.
        this.loadingMore = false;
    }

    public void startDownload(String url) {
        fetchBackgroundFile(url);
    }

    /**
     * Opens the system details screen for this package. onActivityResult acts only on request
     * codes 9072 and 9062, so coming back with 101 does nothing here.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    /**
     * Asks for both storage permissions. When both are granted, it starts PendingTask if
     * PENDING_KEY holds a non-empty value, then opens an image chooser with request code 9072,
     * which onActivityResult turns into a CropFragment. A permanent denial shows the settings
     * rationale instead.
     */
    public final void pickFromGallery() {
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            // Continuing the token lets the system permission prompt appear again instead of
            // ending the request silently.
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    String pendingValue = BGImageActivity.this.storageHelper.getString(ActivityHelper.PENDING_KEY);
                    if (!(pendingValue == null || pendingValue.equals(""))) {
                        new PendingTask().execute(new String[0]);
                    }
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    startActivityForResult(Intent.createChooser(intent, BGImageActivity.this.getString(R.string.select_picture)), 9072);
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    showPermissionRationale();
                }
            }
        }).withErrorListener(e -> showGalleryPermissionError(e)).onSameThread().check();
    }

    /**
     * Works like pickFromGallery but also needs CAMERA. Any exception from the pending-value check
     * is swallowed, so openCamera still runs once all three permissions are granted.
     */
    public final void captureFromCamera() {
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    try {
                        String pendingValue = BGImageActivity.this.storageHelper.getString(ActivityHelper.PENDING_KEY);
                        if (!(pendingValue == null || pendingValue.equals(""))) {
                            new PendingTask().execute(new String[0]);
                        }
                    } catch (Exception e) {

                    }
                    openCamera();
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    showPermissionRationale();
                }
            }
        }).withErrorListener(e -> showCameraPermissionError(e)).onSameThread().check();
    }

    // Returns the chosen background to the caller, or opens the editor with it.
    public final void deliverBackground() {
        // In result mode a Uri wins: hex is filled only when backgroundUri is null, so the caller
        // gets either data or a hex string. In editor mode "profile" is String.valueOf(uri), which
        // is the text "null" when only a color was chosen.
        if (this.fromActivityResult) {
            Intent intent = new Intent();
            Uri uri = this.backgroundUri;
            String hex = "";
            if (uri != null) {
                intent.setData(uri);
            } else {
                hex = selectedHex;
            }
            intent.putExtra("hex", hex);
            setResult(RESULT_OK, intent);
            finish();
        } else if (this.backgroundUri != null || !selectedHex.equals("")) {
            Intent editorIntent = new Intent(this, EditingActivity.class);
            editorIntent.putExtra("ratio", this.ratio);
            editorIntent.putExtra("loadUserFrame", true);
            editorIntent.putExtra("profile", String.valueOf(this.backgroundUri));
            editorIntent.putExtra("hex", selectedHex);
            startActivity(editorIntent);
        } else {
            Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for storage permissions, then resolves the image. The string "null" selects the bundled
     * drawable, cached once as a JPEG file, and that file opens directly in CropFragment. Any
     * other value is downloaded, with uri left null, so the crop step then comes from the progress
     * dialog's button.
     */
    public final void applyBackground(int position, int category, String image, String thumb) {
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    try {
                        Uri uri = null;
                        if (image.equals("null")) {
                            Bitmap builtinBitmap = BitmapFactory.decodeResource(BGImageActivity.this.getResources(), R.drawable.bg_builtin);
                            // The cached file lives at the storage path, then "/bg" plus the
                            // category, then a file named by the position. An existing file is
                            // reused instead of being re-encoded.
                            File folder = new File(BGImageActivity.this.storageHelper.getString(ActivityHelper.STORAGE_PATH_KEY) + "/bg" + category + "/");
                            // For category 3 and position 7 the file is the storage path plus
                            // "/bg3/7", with no file extension.
                            File cachedFile = new File(folder, position + "");
                            if (cachedFile.exists()) {
                                uri = Uri.fromFile(cachedFile);
                            } else {
                                FileOutputStream fileOutputStream = null;
                                try {
                                    if (!folder.exists()) {
                                        folder.mkdirs();
                                    }
                                    fileOutputStream = new FileOutputStream(cachedFile);
                                    // Encodes at JPEG quality 100, so the cached copy keeps as
                                    // much detail as JPEG allows.
                                    builtinBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                    fileOutputStream.close();
                                    uri = Uri.fromFile(cachedFile);
                                } catch (IOException | RuntimeException e) {
                                    Log.e("app", e.getMessage());
                                    if (fileOutputStream != null) {
                                        try {
                                            fileOutputStream.close();
                                        } catch (IOException e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            startDownload(image);
                        }
                        if (uri != null) {
                            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                            beginTransaction.add(R.id.container, CropFragment.newInstance(uri, fromActivityResult, aspectRatio));
                            beginTransaction.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    showPermissionRationale();
                }
            }
        }).withErrorListener(e -> showDownloadPermissionError(e)).onSameThread().check();
    }

    // Writes the downloaded body into a fresh "UndoBackground" folder and reports progress to the task.
    public final void saveStreamToFile(ResponseBody body, String fileName) {
        try {
            // Deleting and recreating the folder leaves only the newest download in it. If mkdirs
            // returns false, the method ends without writing or reporting any progress.
            File undoDir = NativeAdUtils.getStickersDirectory(getApplicationContext(), "UndoBackground");
            if (undoDir.exists()) {
                deleteRecursively(undoDir);
            }
            if (undoDir.mkdirs()) {
                this.backgroundFile = new File(undoDir, fileName);
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(this.backgroundFile);
                    byte[] buffer = new byte[4096];
                    // OkHttp returns -1 when the length is unknown. In that case onProgressUpdate
                    // skips the percentage because the total is not positive.
                    long fileSize = body.contentLength();
                    Log.d("BackgrounImageActivity", "File Size=" + fileSize);
                    int downloaded = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        // Worked example: with a content length of 8192, the first 4096-byte read
                        // reports (4096, 8192), which onProgressUpdate shows as 50%.
                        downloaded += read;
                        Pair<Integer, Long> pair = new Pair<>(downloaded, fileSize);
                        this.downloadTask.reportProgress(pair);
                        Log.d("BackgrounImageActivity", "Progress: " + downloaded + "/" + fileSize + " >>>> " + ((float) downloaded / fileSize));
                    }
                    outputStream.flush();
                    Log.d("BackgrounImageActivity", this.backgroundFile.getParent());
                    // The 100/100 pair marks completion: onProgressUpdate shows the success button
                    // for it, and 100 of 100 fills the bar to 100%.
                    this.downloadTask.reportProgress(new Pair<>(100, 100L));
                } catch (IOException e) {
                    e.printStackTrace();
                    // The -1/-1 pair matches neither rule in onProgressUpdate, so the bar and the
                    // button stay as they were; the dialog closes.
                    this.downloadTask.reportProgress(new Pair<>(-1, -1L));
                    Log.d("BackgrounImageActivity", "Failed to save the file!");
                    showDownloadFailed();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            Log.d("BackgrounImageActivity", "Failed to save the file!");
        }
    }

    @Override
    public void onBackgroundSelected(int position, int category, String image, String thumb) {
        applyBackground(position, category, image, thumb);
    }

    // Rounds up only when the fractional part exceeds 0.1.
    public int ceilToInt(double d) {
        return Math.abs(d - Math.floor(d)) > 0.1d ? ((int) d) + 1 : (int) d;
    }

    /**
     * Replaces any fragment tagged "back_category_frgm" in the same transaction, so one category
     * fragment shows at a time. commitAllowingStateLoss lets it commit even after state was saved,
     * and any exception is only printed.
     */
    public final void showCategoryFragment(ArrayList<CategoryList> categories) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        BackgroundCategoryFragment categoryFragment = (BackgroundCategoryFragment) manager
                .findFragmentByTag("back_category_frgm");
        if (categoryFragment != null) {
            transaction.remove(categoryFragment);
        }
        BackgroundCategoryFragment frgm = BackgroundCategoryFragment.newInstance(categories);
        this.fragmentRefs.add(new WeakReference<>(frgm));
        transaction.add(R.id.frameContainerBackground, frgm, "back_category_frgm");
        transaction.addToBackStack("back_category_frgm");
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one type-1 Snap per thumbnail, starts the adapter empty, and posts the first batch.
     * The scroll listener then requests each later page through scheduleBatchLoad.
     */
    public final void setupArtworkList() {
        for (int i = 0; i < this.thumbnails.size(); i++) {
            this.snaps.add(new Snap(1, this.thumbnails.get(i).getCategoryName(), this.thumbnails.get(i).getCategoryList()));
        }
        if (this.snaps != null) {
            this.adapter = new SnapAdapter(this, new ArrayList(), 1);
            this.artworkRecycler.setAdapter(this.adapter);
            scheduleBatchLoad();
            this.artworkRecycler.addOnScrollListener(new PaginationScrollListener(this.layoutManager) {
                public boolean isLastPage() {
                    return lastPage;
                }

                public boolean isLoading() {
                    return loadingMore;
                }

                public void loadMoreItems() {
                    // Setting loadingMore first keeps the listener from firing again before
                    // appendNextPage clears it.
                    loadingMore = true;
                    useShortDelay = false;
                    currentPage = currentPage + 1;
                    scheduleBatchLoad();
                }
            });
        }
    }

    /**
     * Prefers the AdMob helper, then the Facebook interstitial, and calls deliverBackground
     * directly only when neither reports a loaded ad.
     */
    public final void showAdThenReturn() {
        if (this.interstitialHelper == null || !this.interstitialHelper.isLoaded()) {
            if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
                deliverBackground();
            } else {
                this.interstitialAd.show();
            }
        } else {
            this.interstitialHelper.show();
        }
    }

    /**
     * Inflates the layout against the content view for its layout params without attaching it, and
     * keeps the view so the progress methods can update it. The dialog cannot be cancelled, so it
     * closes only through the success button or showDownloadFailed.
     */
    public final void showProgressDialog() {
        View contentView = findViewById(android.R.id.content);
        this.progressDialogView = LayoutInflater.from(this).inflate(R.layout.fragment_progress_update_dialog, (ViewGroup) contentView, false);
        Dialog dialog = new Dialog(this);
        this.progressDialog = dialog;
        Button button = this.progressDialogView.findViewById(R.id.downloadSuccessFull);
        ProgressBar dialogProgressBar = this.progressDialogView.findViewById(R.id.progressBar);
        NativeAdUtils.loadNativeAd(this.progressDialogView, this);
        dialogProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        dialog.setContentView(this.progressDialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        button.setOnClickListener(view -> openCropFragment(dialog, view));
    }

    /**
     * Shown when a permission is permanently denied. Only the settings button can lead to granting
     * it, since Dexter cannot ask again.
     */
    public final void showPermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialogInterface, which) -> cancelSettingsDialog(dialogInterface, which));
        builder.setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel());
        builder.show();
    }

    public void onBackgroundPicked(Uri uri, String ratio) {
        // Ignored once the activity is finishing. The color picker calls it with a null Uri and an
        // empty ratio, so selectedHex becomes the choice.
        if (!isFinishing()) {
            this.backgroundUri = uri;
            this.ratio = ratio;
            showAdThenReturn();
        }
    }

    // A failed download closes the progress dialog, which the user cannot cancel, and says so.
    public final void showDownloadFailed() {
        // Wrapped in runOnUiThread because callers run on the Retrofit callback or on the
        // DownloadTask background thread.
        runOnUiThread(() -> {
            this.progressDialog.dismiss();
            Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * percents[0] drives both the bar and the "Progress N%" text. Nothing happens if the dialog
     * was never inflated.
     */
    public final void updateProgressView(Integer... percents) {
        if (this.progressDialogView != null) {
            ((ProgressBar) this.progressDialogView.findViewById(R.id.progressBar)).setProgress(percents[0]);
            ((TextView) this.progressDialogView.findViewById(R.id.txtProgressPercent)).setText("Progress " + percents[0] + "%");
        }
    }

    /**
     * Swaps the dialog from progress to done: the success button appears while the bar and
     * percentage hide.
     */
    public final void updateDownloadSuccessUi(String... messages) {
        this.progressDialogView.findViewById(R.id.downloadSuccessFull).setVisibility(View.VISIBLE);
        this.progressDialogView.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
        this.progressDialogView.findViewById(R.id.txtProgressPercent).setVisibility(View.INVISIBLE);
    }

    public final void showColorPicker(boolean supportsAlpha) {
        // The picker opens at accentColor. onClick passes false, so no alpha slider is shown.
        AmbilWarnaDialog colorPickDialog = new AmbilWarnaDialog(this, this.accentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog colorPickerDialog, int color) {
                // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six digits, so the
                // color 0xFF4149B6 becomes "#4149B6".
                selectedHex = String.format("#%06X", color & 16777215);
                onBackgroundPicked(null, "");
            }

            @Override
            public void onCancel(AmbilWarnaDialog colorPickerDialog) {
            }
        });
        colorPickDialog.show();
    }

    public final File createImageFile() throws IOException {
        // The timestamp prefix plus createTempFile's own random part gives a unique name in the
        // app-specific Pictures folder.
        File image = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return image;
    }

    /**
     * Builds a new Retrofit instance and a new OkHttp client on every call, with the given base
     * URL.
     */
    public <T> T createService(Class<T> cls, String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(new OkHttpClient.Builder().build());
        return builder.build().create(cls);
    }

    /**
     * Deletes children first, because File.delete removes a directory only when it is empty.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Does nothing if no app handles the capture intent or the temp file cannot be created. The
     * FileProvider Uri is kept in cameraUri because onActivityResult reads the photo from there
     * rather than from the result intent.
     */
    public final void openCamera() {
        File photoFile;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = createImageFile();
            } catch (IOException unused) {
                photoFile = null;
            }
            if (photoFile != null) {
                Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", photoFile);
                cameraUri = photoUri;
                // "output" is the MediaStore extra that tells the camera app where to write the
                // full-size image.
                intent.putExtra("output", photoUri);
                startActivityForResult(intent, 9062);
            }
        }
    }

    public final void fetchBackgroundFile(String url) {
        // The dialog opens before the request so progress has somewhere to go. The Retrofit
        // callbacks run on the main thread, so the body is handed to DownloadTask, which reads it
        // off that thread.
        showProgressDialog();
        createService(BackgroundApi.class, ActivityHelper.gamingLogoUrl).download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                th.printStackTrace();
                Log.e("BackgrounImageActivity", th.getMessage());
                showDownloadFailed();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    BGImageActivity.this.downloadTask = new DownloadTask();
                    BGImageActivity.this.downloadTask.execute(response.body());
                    return;
                }
                // On a failed call or a non-success code, the dialog opened by fetchBackgroundFile
                // closes.
                Log.d("BackgrounImageActivity", "Connection failed " + response.code());
                showDownloadFailed();
            }
        });
    }

    /**
     * Styles the root layout and routes all four header buttons to onClick.
     */
    public final void initViews() {
        this.backButton = findViewById(R.id.btnBack);
        this.colorPickerButton = findViewById(R.id.btnColorPicker);
        this.galleryButton = findViewById(R.id.btnGalleryPicker);
        this.takePictureButton = findViewById(R.id.btnTakePicture);
        ViewStyleHelper.apply(findViewById(R.id.root_layout));
        this.colorPickerButton.setVisibility(View.VISIBLE);
        this.colorPickerButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.takePictureButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    /**
     * Clears Glide's disk cache on a new thread and its memory cache on the calling thread, then
     * asks the runtime for finalization and garbage collection.
     */
    public void trimMemory() {
        try {
            new Thread(() -> clearDiskCacheAndWait()).start();
            Glide.get(BGImageActivity.this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 9072 is the gallery chooser, whose result intent carries the image Uri. A
        // null intent throws and is only printed.
        if (resultCode == RESULT_OK && requestCode == 9072) {
            try {
                Uri data = intent.getData();
                FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
                beginTransaction.addToBackStack(CropFragment.class.getName());
                beginTransaction.add(R.id.container, CropFragment.newInstance(data, this.fromActivityResult, this.aspectRatio));
                beginTransaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Request code 9062 is the camera, which writes to the cameraUri chosen in openCamera.
            // Both branches add CropFragment to the back stack.
            if (resultCode == RESULT_OK && requestCode == 9062 && this.cameraUri != null) {
                FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
                beginTransaction.addToBackStack(CropFragment.class.getName());
                beginTransaction.add(R.id.container, CropFragment.newInstance(this.cameraUri, this.fromActivityResult, this.aspectRatio));
                beginTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops a crop or category fragment first, and leaves the activity only when the back stack
        // is empty.
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            this.fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Each header button maps to one action, and other ids are ignored.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                return;
            case R.id.btnColorPicker:
                showColorPicker(false);
                return;
            case R.id.btnGalleryPicker:
                pickFromGallery();
                return;
            case R.id.btnTakePicture:
                captureFromCamera();
                return;
            default:
                return;
        }
    }

    public final void observeViewModel() {
        // Starts the load and then observes both results. The error stream has an empty observer,
        // so failures leave the list empty.
        this.viewModel.loadBackgrounds();
        this.viewModel.getBackgrounds().observe(this, background -> onBackgroundLoaded(background));
        this.viewModel.getErrors().observe(this, error -> {
        });
    }

    public final void scheduleBatchLoad() {
        // The batch list is created now but filled when the delayed appendNextPage runs, on the
        // main thread's looper. pageCount is recomputed from the current snap count on every call.
        ArrayList batch = new ArrayList();
        double size = this.snaps.size();
        this.pageCount = ceilToInt(size / 5.0d);
        new Handler().postDelayed(() -> appendNextPage(batch), this.useShortDelay ? 200 : 2000);
    }

    /**
     * Opens the category fragment for the chosen thumbnail's category list.
     */
    public void onCategorySelected(int index, String name) {
        // index is an index into thumbnails.
        showCategoryFragment(this.thumbnails.get(index).getCategoryList());
    }

    /**
     * Copies the response body to disk on a background thread. reportProgress exists because
     * AsyncTask's publishProgress is protected, and saveStreamToFile needs to call it from the
     * outer class.
     */
    public class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        public DownloadTask() {
        }

        @Override
        public String doInBackground(ResponseBody... bodies) {
            // The millisecond timestamp makes each download's file name distinct within the
            // freshly cleared folder.
            saveStreamToFile(bodies[0], System.currentTimeMillis() + "_image.jpeg");
            return null;
        }

        public void reportProgress(Pair<Integer, Long> pair) {
            publishProgress(pair);
        }

        @Override
        public void onProgressUpdate(Pair<Integer, Long>... values) {
            // Only the 100/100 pair that saveStreamToFile reports at the end counts as finished.
            if (values[0].first == 100 && values[0].second == 100) {
                updateDownloadSuccessUi("File downloaded successfully");
            }
            // The positive-total check prevents a division by zero or by -1. Both the failure pair
            // (-1, -1) and an unknown content length skip the percentage update.
            if (values[0].second > 0) {
                updateProgressView((int) ((((double) values[0].first) / ((double) values[0].second)) * 100.0d));
            }
            values[0].first.intValue();
        }

        @Override
        public void onPostExecute(String result) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Started by the permission callbacks when PENDING_KEY holds a non-empty value. Its background
     * step returns null.
     */
    class PendingTask extends AsyncTask<String, Integer, List<Object>> {

        protected List<Object> doInBackground(String... params) {
            return null;
        }

        PendingTask() {
        }
    }
}

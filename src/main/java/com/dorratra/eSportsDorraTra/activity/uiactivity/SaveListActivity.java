/*
 * Lists saved logo images in a two-column staggered grid and lets the user share or delete each
 * one. onCreate and onResume each start LoadImagesTask. Its background step fills either the
 * static savedFiles array (below API 29) or mediaUris (API 29 and later). Its UI step builds a
 * SaveAdapter from that source and binds the click handler. A share tap records pendingState and
 * pendingIndex, shows a loaded interstitial, and lets the ad's close callback call
 * showPendingShare. A delete runs DeleteImageTask, which starts a fresh LoadImagesTask when it
 * finishes.
 */
package com.dorratra.eSportsDorraTra.activity.uiactivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.dorratra.eSportsDorraTra.activity.shareactivity.ShareImageActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import unnamed.AdEventListener;
import unnamed.ActivityHelper;
import unnamed.AdRequest;
import unnamed.DimensionHelper;
import unnamed.AdmobInterstitialAd;
import unnamed.SaveAdapter;
import unnamed.AppSettings;

/**
 * Lists the logos saved under DCIM/DorraTraAp. On API 29 and later the list comes from a
 * MediaStore query as content URIs; below that it comes from listing the folder as files. Tapping
 * an item shares it, showing an interstitial first if one is loaded, and the adapter's other click
 * path asks to delete the item.
 */
public class SaveListActivity extends BaseActivity {

    public TextView titleText;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public SaveAdapter adapter;

    /**
     * Static, so the array is shared by every instance of this activity; reloadImages and a
     * successful delete set it to null so each load starts from nothing.
     */
    public static File[] savedFiles;
    /**
     * Screen width in pixels minus DimensionHelper.toPx(this, 10), handed to the adapter as the
     * item width basis.
     */
    public int imageWidth;
    public RelativeLayout noDataLayout;
    public Button offlineButton;
    public AdmobInterstitialAd admobInterstitial;
    public InterstitialAd facebookInterstitial;
    /**
     * 1 means a share tap is waiting for an interstitial to close; showPendingShare resets it to
     * 0.
     */
    public int pendingState = 0;
    /**
     * Adapter position of that waiting tap, used to index savedFiles or mediaUris when the ad
     * closes.
     */
    public int pendingIndex = 0;

    public AppSettings prefs;
    /**
     * Stays null, not empty, when the MediaStore query finds no rows; onPostExecute reads null as
     * "nothing saved".
     */
    public ArrayList<Uri> mediaUris = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // Starts the ad load before any views are set up, so an interstitial can already be loaded
        // by the time an item is tapped.
        loadInterstitialAd();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        imageWidth = displayMetrics.widthPixels;
        imageWidth -= DimensionHelper.toPx(this, 10);

        prefs = new AppSettings(this);
        // Only when a network is available is "isAdsDisabled" reset to false; offline, the stored
        // value is left as it was.
        if (ActivityHelper.isNetworkAvailable(this)) {
            prefs.putBoolean("isAdsDisabled", false);
        }

        initViews();
        // onResume also runs after onCreate and calls reloadImages, so a fresh start runs this
        // task twice.
        new LoadImagesTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }

        // Detaching the adapter and its listener lets the list's views and the click lambda, which
        // holds this activity, be released.
        releaseAdapter();

        clearImageCache();
    }

    /**
     * Detaches the adapter from the list and drops its click listener.
     */
    public final void releaseAdapter() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter = null;
        }
    }

    /**
     * Drops the preferences helper and clears the image loader's cache.
     */
    public final void clearImageCache() {
        try {
            if (prefs != null) {
                prefs = null;
            }
            // Glide.clearMemory must be called on the main thread; onDestroy runs there.
            Glide.get(this).clearMemory();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so images saved or deleted elsewhere show up.
        reloadImages();
    }

    public final void initViews() {
        titleText = findViewById(R.id.txtAppTitle);
        titleText.setText("Save Images");
        backButton = findViewById(R.id.btnBack);
        offlineButton = findViewById(R.id.btn_offline);
        noDataLayout = findViewById(R.id.noData);
        recyclerView = findViewById(R.id.rvPosters);
        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * The String result is only a completion signal; the real output is the savedFiles and
     * mediaUris fields that loadImageList sets.
     */
    public class LoadImagesTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A NullPointerException from loading is swallowed, and onPostExecute still runs
                // with whatever the fields hold.
                loadImageList();
            } catch (NullPointerException ex) {

            }
            return "yes";
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // The empty state shows only when savedFiles is null or empty and mediaUris is
                // null; for example, on API 29 with three matching rows, savedFiles is null but
                // mediaUris has three entries, so noData is hidden.
                if (savedFiles == null || savedFiles.length <= 0) {
                    if (mediaUris == null) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        offlineButton.setVisibility(View.VISIBLE);
                        // The offline button then opens the editor through openEditor.
                        offlineButton.setOnClickListener(this::openEditor);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }

                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);

                // The source is chosen by API level; if it is null, no new adapter is built and
                // the field keeps its previous value, which is what gets set on the list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (mediaUris != null) {

                        adapter = new SaveAdapter(getApplicationContext(), mediaUris, imageWidth);
                    }
                } else {
                    if (savedFiles != null) {

                        adapter = new SaveAdapter(SaveListActivity.this, savedFiles, imageWidth);
                    }
                }

                recyclerView.setAdapter(adapter);

                // Must come after the adapter is assigned, so the listener lands on the adapter
                // now attached to the list.
                bindItemClicks();

            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }

        /**
         * Opens the editor with a 1:1 ratio, a 1080:1080 save size and hex "#FFFFFF" (0xFFFFFF
         * formatted as six uppercase hex digits), then finishes this screen.
         */
        private void openEditor(View view) {

            String hex = String.format("#%06X", 0xFFFFFF);

            Intent intent = new Intent(SaveListActivity.this, EditingActivity.class);
            intent.putExtra("ratio", "1:1");
            intent.putExtra("saveSize", "1080:1080");
            intent.putExtra("loadUserFrame", true);
            intent.putExtra("profile", "");
            intent.putExtra("hex", hex);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();

        }

    }

    public final void bindItemClicks() {
        if (adapter != null) {
            adapter.setOnItemClickListener(this::onItemClicked);
        }

    }

    public void loadImageList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.TITLE,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.RELATIVE_PATH
            };

            // Newest first, like the file branch.
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            String selection = MediaStore.Images.Media.RELATIVE_PATH + " like ? ";
            // The LIKE pattern matches any relative path that contains DCIM/DorraTraAp.
            String[] selectionArgs = new String[]{"%" + "DCIM/DorraTraAp" + "%"};

            // Start from an empty list so a reload does not repeat entries
            mediaUris = null;

            // try-with-resources closes the cursor; a null cursor makes moveToFirst throw a
            // NullPointerException, which LoadImagesTask catches.
            try (Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
            )) {
                // The list is created lazily on the first row, so zero rows leave mediaUris null.
                if (cursor.moveToFirst()) {
                    int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    do {
                        if (mediaUris == null) {
                            mediaUris = new ArrayList<>();
                        }
                        Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(idColumn));
                        mediaUris.add(contentUri);
                    } while (cursor.moveToNext());
                }
            }
        } else {
            // If this path is not a directory, savedFiles keeps its current value, which is null
            // after reloadImages.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/DorraTraAp");
            if (folder.isDirectory()) {
                // listFiles returns null on an I/O error; the length read then throws a
                // NullPointerException, which the task catches.
                savedFiles = folder.listFiles();
                int length = savedFiles.length;

                // Newest files first
                Arrays.sort(savedFiles, (file1, file2) -> {
                    // Passing file2 before file1 gives descending order: files modified at 100 and
                    // 200 sort as 200, then 100.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        return Long.compare(file2.lastModified(), file1.lastModified());
                    }
                    long temp1 = file2.lastModified();
                    long temp2 = file1.lastModified();
                    // Same descending order as Long.compare, written out by hand.
                    return temp1 < temp2 ? -1 : temp1 == temp2 ? 0 : 1;
                });

            }
        }


    }

    /**
     * A missing advertise config or flag 0 loads no interstitial; flag 1 uses AdmobInterstitialAd;
     * any other nonzero flag uses Facebook's InterstitialAd.
     */
    public final void loadInterstitialAd() {
        if (ActivityHelper.advertise != null) {
            if (ActivityHelper.advertise.getFlag() != 0) {
                if (ActivityHelper.advertise.getFlag() == 1) {
                    loadAdmobInterstitial();
                } else {
                    loadFacebookInterstitial();
                }
            }
        }
    }

    public final void loadAdmobInterstitial() {
        admobInterstitial = new AdmobInterstitialAd(this);
        admobInterstitial.setAdUnitId(ActivityHelper.advertise.getAdmobIntertial());
        // Of all these callbacks, only onAdClosed acts: it continues the share that the tap
        // deferred.
        admobInterstitial.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                showPendingShare();
            }
        });
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public final void loadFacebookInterstitial() {
        // Uses the Facebook placement id from the advertise config; only onInterstitialDismissed
        // leads to a share.
        facebookInterstitial = new InterstitialAd(this, ActivityHelper.advertise.getFacebookIntertial());

        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("SaveListActivity", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("SaveListActivity", "Interstitial ad dismissed.");
                showPendingShare();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("SaveListActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("SaveListActivity", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("SaveListActivity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("SaveListActivity", "Interstitial ad impression logged!");
            }
        });

        facebookInterstitial.loadAd();
    }

    public final void showPendingShare() {
        // Only act when an item click is waiting for the ad to close
        if (pendingState == 0) return;
        // The guard checks whichever list is non-null at pendingIndex, while the URI below is
        // picked by API level; on API 29 and later that is mediaUris.get(pendingIndex).
        if ((savedFiles != null && Uri.fromFile(savedFiles[pendingIndex]) != null) || (mediaUris != null && mediaUris.get(pendingIndex) != null)) {
            Intent intent = new Intent(this, ShareImageActivity.class);

            intent.putExtra("uri", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? mediaUris.get(pendingIndex) : Uri.fromFile(new File(savedFiles[pendingIndex].getAbsolutePath())));
            intent.putExtra("way", "Gallery");
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        // Preload next ad
        if (admobInterstitial != null) {
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        } else if (facebookInterstitial != null) {
            facebookInterstitial.loadAd();
        }
        // Reset after the share, so a later ad close without a tap does not open a share again.
        pendingState = 0;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty dateAdd from the adapter means a
     * delete request; any other value means a share.
     */
    private void onItemClicked(ArrayList items, Integer pos, String dateAdd, Context context) {
        if (TextUtils.isEmpty(dateAdd)) {
            confirmDelete(pos);
        } else {
            // Recorded before the ad shows, so the close callback knows which position to share.
            pendingState = 1;
            pendingIndex = pos;

            // A loaded AdMob ad is tried first, then Facebook's; with neither loaded, the share
            // opens at once.
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            } else {
                Intent intent = new Intent(this, ShareImageActivity.class);

                if ((savedFiles != null && Uri.fromFile(savedFiles[pos]) != null) || (mediaUris != null && mediaUris.get(pos) != null)) {
                    intent.putExtra("uri", Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? mediaUris.get(pos) : Uri.fromFile(new File(savedFiles[pos].getAbsolutePath())));
                    intent.putExtra("way", "Gallery");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        }
    }

    public final void confirmDelete(int pos) {
        String TITLE = "Delete?";
        String MESSAGE = "Are you sure want to delete this logo?";
        String DELETE = "Delete";
        String CANCEL = "Cancel";

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.setTitle(TITLE);
        builder.setMessage(MESSAGE);
        // Cancelable: back or an outside tap closes the dialog without deleting.
        builder.setCancelable(true);
        builder.setAnimation("delete_anim.json");
        builder.setPositiveButton(DELETE, R.drawable.ic_delete,
                (dialog, which) -> onDeleteConfirmed(pos, dialog, which));
        builder.setNegativeButton(CANCEL, R.drawable.ic_close_24,
                (dialog, which) -> dialog.dismiss());
        builder.build().show();
    }

    private void onDeleteConfirmed(int pos, DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            // The dialog is dismissed before the task starts, so it is gone while the file is
            // removed.
            new DeleteImageTask(pos).execute();
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    public class DeleteImageTask extends AsyncTask<String, Void, String> {
        /**
         * Captured at construction; it indexes whichever list is current when the background step
         * runs.
         */
        public int position;

        public DeleteImageTask(int pos) {
            position = pos;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... criteria) {
            try {
                // On API 29 and later the MediaStore row and its file go; below, the file of
                // savedFiles. Uri.parse on an absolute path yields a URI whose getPath is that path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getContentResolver().delete(mediaUris.get(position), null, null) > 0
                        : deleteMediaFile(Uri.parse(savedFiles[position].getAbsolutePath()))) {
                    // After a successful delete the array is dropped, so the reload in
                    // onPostExecute starts empty.
                    savedFiles = null;
                }
            } catch (NullPointerException ex) {
            }
            return "yes";
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // The reload runs whether or not the delete succeeded.
                new LoadImagesTask().execute();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void reloadImages() {
        // Clearing first means a folder that has vanished shows as empty rather than as the old
        // array.
        savedFiles = null;
        new LoadImagesTask().execute();
    }

    /**
     * Tries up to three ways to remove the file and returns the result of the last one tried:
     * File.delete, then the canonical file, then Context.deleteFile, which takes a bare name in
     * the app's private files directory. For example, if the first delete succeeds, the file is
     * gone and true is returned at once.
     */
    public final boolean deleteMediaFile(Uri fileUri) {
        boolean deleted = false;

        try {
            String absolutePath = fileUri.getPath();
            File file = new File(absolutePath);
            deleted = file.delete();
            if (file.exists()) {
                try {
                    // The canonical path resolves symbolic links and "..", so it can reach a file
                    // the plain path did not remove.
                    deleted = file.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (file.exists()) {
                    deleted = deleteFile(file.getName());
                }
            }
            // Broadcasts a media scan for the file's own URI, which the scanner takes. Any failure
            // is only logged, and the delete result is still returned.
            Uri scannedUri = Uri.fromFile(file);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(scannedUri);
            this.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            Log.e("SaveListActivity", "deleteFile: ");
        }

        return deleted;
    }
}

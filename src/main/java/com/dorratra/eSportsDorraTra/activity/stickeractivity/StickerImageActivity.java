/*
 * onCreate builds a Retrofit StickerApi, then shows the categories cached on LogoApplication or
 * fetches them with loadStickers. loadStickers stores a successful answer in that cache before
 * showStickers turns each category into a SnapSticker row. onBackgroundSelected, the listener
 * method this activity implements, starts a DownloadTask that fetches the file with a synchronous
 * call on its background thread. Back on the main thread, the task either returns the path and
 * finishes, or shows a toast and stays. loadingView is hidden whenever a load or a download ends.
 */
package com.dorratra.eSportsDorraTra.activity.stickeractivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.LogoApplication;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;
import com.dorratra.eSportsDorraTra.model.Advertise;
import com.dorratra.eSportsDorraTra.model.SnapSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ActivityHelper;
import unnamed.NativeAdUtils;
import unnamed.OnBackgroundSelectedListener;
import unnamed.SnapAdapter;

/**
 * Lists the content server's sticker categories, a row of thumbnails each. The tapped sticker is
 * downloaded into the stickers folder, and its path goes back to the caller as the "sticker" extra
 * with RESULT_OK.
 */
public class StickerImageActivity extends BaseActivity implements OnBackgroundSelectedListener {
    public RecyclerView stickerRecycler;
    public ProgressBar loadingView;
    /**
     * Shared by the list request and DownloadTask, whose download runs synchronously with execute
     * on the task's thread.
     */
    public StickerApi stickerApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_image);
        this.stickerRecycler = findViewById(R.id.stickerRecycler);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.loadingView = findViewById(R.id.loading_view);
        // Answers are handed to the main thread, where the list is shown.
        this.stickerApi = new Retrofit.Builder()
                .baseUrl(ActivityHelper.apiUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(StickerApi.class);
        // Categories cached on the application object skip the load when this screen is reopened.
        if (LogoApplication.getInstance().thumbnailStickers.size() > 0) {
            showStickers();
        } else {
            loadStickers();
        }
    }

    public void loadStickers() {
        this.stickerApi.getStickers().enqueue(new Callback<ArrayList<Advertise.ThumbnailSticker>>() {
            @Override
            public void onResponse(Call<ArrayList<Advertise.ThumbnailSticker>> call, Response<ArrayList<Advertise.ThumbnailSticker>> response) {
                // An empty list is stored too, but it still counts as nothing cached, so the next
                // opening loads again.
                if (response.isSuccessful() && response.body() != null) {
                    LogoApplication.getInstance().thumbnailStickers = response.body();
                    showStickers();
                } else {
                    // A non-2xx answer such as 404 logs "Connection failed 404".
                    showLoadError("Connection failed " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Advertise.ThumbnailSticker>> call, Throwable th) {
                // Reached on network errors and also when Gson cannot convert the body.
                showLoadError(th.getMessage());
            }
        });
    }

    public void showStickers() {
        ArrayList<SnapSticker> snaps = new ArrayList<>();
        for (Advertise.ThumbnailSticker category : LogoApplication.getInstance().thumbnailStickers) {
            snaps.add(new SnapSticker(1, category.getCategoryName(), category.getCategoryList()));
        }
        // Type 2: rows of stickers.
        this.stickerRecycler.setAdapter(new SnapAdapter(this, snaps, 2));
        this.loadingView.setVisibility(View.GONE);
    }

    private void showLoadError(String message) {
        Log.e("StickerImageActivity", "Stickers not loaded: " + message);
        // Nothing retries here; the list stays empty until the screen is opened again.
        this.loadingView.setVisibility(View.GONE);
        Toast.makeText(this, "Stickers not loaded", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackgroundSelected(int position, int category, String image, String thumb) {
        // The spinner covers the download, and onPostExecute hides it on both outcomes.
        this.loadingView.setVisibility(View.VISIBLE);
        new DownloadTask().execute(image);
    }

    /**
     * Downloads a sticker (its path on the server, under the server's file URL) into the stickers
     * folder, kept under the same path; returns the file's path, or null when it failed.
     */
    public class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... images) {
            // The local file mirrors the server path: for example, "cat/a.png" lands in a cat
            // folder inside the stickers folder, which mkdirs creates first.
            File file = new File(NativeAdUtils.getStickersDirectory(getApplicationContext(), ""), images[0]);
            file.getParentFile().mkdirs();
            try {
                // The URL is a plain concatenation, so no separator is added between gamingLogoUrl
                // and the path.
                Response<ResponseBody> response = stickerApi.download(ActivityHelper.gamingLogoUrl + images[0]).execute();
                // A failing answer returns before the file is opened, so no empty file is left
                // behind.
                if (!response.isSuccessful() || response.body() == null) {
                    Log.d("StickerImageActivity", "Connection failed " + response.code());
                    return null;
                }
                // The body is copied in 4096-byte chunks, so a large sticker never sits whole in
                // memory; both streams close even when copying fails.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        // Only the bytes read are written, because the last chunk is usually
                        // shorter than the buffer.
                        out.write(buffer, 0, read);
                    }
                }
                return file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
                // Deleting the partly written file keeps a truncated sticker from sitting at that
                // path.
                file.delete();
                return null;
            }
        }

        @Override
        public void onPostExecute(String path) {
            // Runs on the main thread, where the views may be touched.
            loadingView.setVisibility(View.GONE);
            if (path == null) {
                Toast.makeText(StickerImageActivity.this, "Sticker not downloaded", Toast.LENGTH_SHORT).show();
                // On failure the screen stays open, so another sticker can be tapped.
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("sticker", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

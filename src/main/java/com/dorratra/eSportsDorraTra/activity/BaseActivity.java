/*
 * Shared base for the app's activities. onCreate loads two typefaces from assets, and shareImage
 * opens a share sheet for an image. FontDownloadTask downloads the fonts listed in the static
 * fontItems into app storage and reports a 0–100 percentage to progressBar. progress and
 * progressStep are activity fields, so the loop and the download listener add to the same running
 * total.
 */
package com.dorratra.eSportsDorraTra.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.model.DataItem;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.DownloadListener;
import unnamed.DownloadProgress;
import unnamed.FontDownloader;
import unnamed.NativeAdUtils;
import unnamed.AppSettings;

/**
 * fontItems is static, so the list MainActivity sets from the server response is seen by every
 * task instance.
 */
public class BaseActivity extends AppCompatActivity {
  /**
   * fontItems
   */
  public static ArrayList<DataItem> fontItems;
  /**
   * progressBar
   */
  public ProgressBar progressBar;
  /**
   * progress
   */
  public float progress = 0;
  /**
   * semiBoldTypeface
   */
  public Typeface semiBoldTypeface;
  /**
   * mediumTypeface
   */
  public Typeface mediumTypeface;
  /**
   * progressStep
   */
  public float progressStep = 0;

  public Typeface getSemiBoldTypeface() {
    return semiBoldTypeface;
  }

  public Typeface getMediumTypeface() {
    return mediumTypeface;
  }

  /**
   * @param outputUri obj
   */
  public void shareImage(final Uri outputUri) {
    // A null Uri does nothing; any failure starting the chooser is rethrown as a RuntimeException.
    if (outputUri != null) {
      try {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard type lets any app that accepts a stream appear in the chooser.
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + "\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share via"));
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * AppCompatActivity.onCreate
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mediumTypeface = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
    semiBoldTypeface = Typeface.createFromAsset(getAssets(), "font/Montserrat-SemiBold.ttf");
    // The AppSettings instance is not kept; only its constructor runs.
    new AppSettings(this);
  }

  /**
   * Downloads every entry in fontItems into the font folder that the editor reads and reports the
   * running percentage to progressBar.
   */
  public class FontDownloadTask extends AsyncTask<String, Integer, Integer> {
    /**
     * onPreExecute
     */
    @Override
    public void onPreExecute() {
    }

    @Override
    public Integer doInBackground(final String... params) {
      File baseDirectory = NativeAdUtils.getBaseDirectory(getApplicationContext());
      // Every font is stored here under its font name.
      String destinationPath = baseDirectory.getPath() + File.separator + "font/";
      File file = new File(destinationPath);

      if (!file.exists()) {
        //noinspection ResultOfMethodCallIgnored
        file.mkdirs();
      }

      if (fontItems != null) {
        // Example: 4 fonts give a step of 25. An empty list makes the step Infinity, but the loop
        // then never runs and progress stays 0.
        progressStep = (float) 100 / fontItems.size();
        progress = 0;

        for (int i = 0; i < fontItems.size(); i++) {
          String filePath = ActivityHelper.gamingLogoUrl + fontItems.get(i).getFiles();
          String fileName = fontItems.get(i).getFontName();

          // Checked under the same font name the downloader saves to, so a font stored earlier is
          // counted without being downloaded again.
          File downloadedFile = new File(file.getPath() + "/" + fontItems.get(i).getFontName());
          if (downloadedFile.exists()) {
            // Adds a whole step for a font already on disk; with step 25, a second skipped font
            // publishes 50.
            publishProgress(Math.round(progress += progressStep));
          } else {
            FontDownloader.create(filePath, file.getPath(), fileName).prepare().setListener(new DownloadListener() {

              // Example: with 50 done and step 25, 300 of 600 bytes publishes round(50 + 12.5) =
              // 63; the max keeps the fraction at most 1 when totalBytes is below currentBytes.
              @Override
              public void onProgress(DownloadProgress progress) {
                // The fonts done so far (the activity's field, which the parameter shadows) plus
                // the downloaded part of this font's step; onComplete adds the whole step.
                publishProgress(Math.round(BaseActivity.this.progress
                    + progressStep * progress.currentBytes / Math.max(progress.totalBytes, progress.currentBytes)));
              }

              @Override
              public void onComplete() {
                Log.e("BaseActivity", "onDownloadComplete: ");
                // Steps accumulate in the activity field, so with 4 fonts the fourth step brings
                // the total to 100.
                publishProgress(Math.round(BaseActivity.this.progress += progressStep));
              }
            });
          }
        }
      }

      // Returns the rounded total reached when the loop ends; onPostExecute ignores it.
      return Math.round(progress);
    }

    @Override
    public void onProgressUpdate(Integer... progress) {
      // Runs on the main thread; updates are dropped while progressBar is unset.
      if (progressBar != null) {
        progressBar.setProgress(progress[0]);
      }
    }

    @Override
    public void onPostExecute(Integer result) {
    }
  }
}

/*
 * Process-wide setup that runs before any activity is created. onCreate starts analytics and push
 * notifications and publishes the instance. It then creates the app-open ad manager and starts
 * LogoMakerKoin. It builds the server URLs in ActivityHelper from a string returned by native code
 * and stores a Base64 digest of the app's signing certificate.
 */
package com.dorratra.eSportsDorraTra;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDexApplication;

import com.dorratra.eSportsDorraTra.model.Advertise;
import com.dorratra.esportslogomaker.di.LogoMakerKoin;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.AnalyticsHelper;
import unnamed.PushSdk;

public class LogoApplication extends MultiDexApplication {
  /**
   * instance
   */
  public static LogoApplication instance;
  /**
   * thumbnails
   */
  public ArrayList<Advertise.Thumbnail> thumbnails = new ArrayList<>();
  /**
   * thumbnailStickers
   */
  public ArrayList<Advertise.ThumbnailSticker> thumbnailStickers = new ArrayList<>();
  /**
   * appSignature
   */
  public String appSignature;
  /**
   * nativeKey
   */
  public String nativeKey = "";
  /**
   * appOpenManager
   */
  @Keep
  public static AppOpenManager appOpenManager;

  static {
    // Runs when the class loads, before onCreate, so the native getNativeKey1 can be called there.
    System.loadLibrary("keys");
  }

  public native String getNativeKey1();

  /**
   * The method and the inner block lock the same class monitor, which is reentrant; the result is
   * null until onCreate has run.
   */
  public static synchronized LogoApplication getInstance() {
    synchronized (LogoApplication.class) {
      return instance;
    }
  }

  /**
   * Application.onCreate
   */
  @Override
  public void onCreate() {
    super.onCreate();
    AnalyticsHelper.init(this);
    PushSdk.Builder builder = PushSdk.init(this);
    builder.setChannel(PushSdk.Channel.Notification);
    builder.setEnabled(true);
    builder.start();

    // Set before AppOpenManager and LogoMakerKoin start, so code they run can already use
    // getInstance.
    instance = this;
    appOpenManager = new AppOpenManager(this);
    LogoMakerKoin.start(this);

    // Decoded once and used as the shared prefix of every URL below.
    nativeKey = new String(Base64.decode(getNativeKey1(), 0));
    // apiUrl and apiUrlFallback receive the same value.
    ActivityHelper.apiUrl = nativeKey + "gaminglogo/API/V1/";
    ActivityHelper.apiUrlFallback = nativeKey + "gaminglogo/API/V1/";
    ActivityHelper.gamingLogoRootUrl = nativeKey + "gaminglogo/";
    ActivityHelper.gamingLogoUrl = nativeKey + "gaminglogo/";
    ActivityHelper.adsUrl = nativeKey + "ads/";
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    PackageManager manager = getPackageManager();
    PackageInfo info;
    try {
      info = manager.getPackageInfo(getPackageName(), 64);
      // Each signer overwrites appSignature, so with several signers the last digest remains; if
      // any exception below is caught, the field keeps its previous value.
      for (Signature signature : info.signatures) {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        this.appSignature = new String(Base64.encode(md.digest(), 0));
      }
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("name not found", e.toString());
    } catch (NoSuchAlgorithmException e) {
      Log.e("no such an algorithm", e.toString());
    } catch (Exception e) {
      Log.e("exception", e.toString());
    }
  }
}

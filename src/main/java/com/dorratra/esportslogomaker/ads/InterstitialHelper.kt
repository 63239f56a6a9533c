/*
 * Holds at most one loaded interstitial in a shared field, which LoadCallback fills and clears.
 * showInterstitial uses that ad up: whether it is closed, fails to show or was never there, the
 * field ends empty and a new load starts. The next call may therefore find an ad ready, but never
 * the one already shown. Callers always get control back through onDone or onFailed, so the flow
 * they were in carries on.
 */
package com.dorratra.esportslogomaker.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.dorratra.esportslogomaker.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The second version's interstitial: SplashActivity loads the first one into interstitialAd, and
 * each one shown is followed by loading the next.
 */
object InterstitialHelper {
    @JvmField
    var interstitialAd: InterstitialAd? = null

    fun load(context: Context) {
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial), AdRequest.Builder().build(), LoadCallback())
    }

    /**
     * Shows the loaded interstitial and runs onDone once it is closed. Without one it runs onFailed,
     * or onDone when onFailed is null, at once.
     */
    fun showInterstitial(activity: Activity, onDone: () -> Unit, onFailed: (() -> Unit)? = null) {
        val ad = interstitialAd
        if (ad == null) {
            // Nothing is ready, so a load is started for next time and the caller goes on without
            // waiting for it.
            load(activity)
            (onFailed ?: onDone)()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // An interstitial can be shown only once, so it is dropped before the next one
                // loads.
                interstitialAd = null
                load(activity)
                onDone()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                interstitialAd = null
                load(activity)
                (onFailed ?: onDone)()
            }
        })
        ad.show(activity)
    }

    /**
     * Loads that overlap, such as two quick misses, each write the field when they finish, so the
     * last to arrive wins. A failure empties the field even if an earlier load had filled it.
     */
    class LoadCallback : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            interstitialAd = ad
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            interstitialAd = null
            Log.e("TAG", "loadInterstitialAd: " + error.message)
        }
    }
}

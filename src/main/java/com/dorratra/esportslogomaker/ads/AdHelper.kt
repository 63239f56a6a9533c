/*
 * Every ad entry point reads the stored subscription flag before loading anything, so a
 * subscriber's ad frames are hidden instead of filled. A banner goes into a container beside a
 * placeholder frame that is hidden once the ad arrives. A native ad is built in code: its views
 * are stacked in a vertical column and registered with a NativeAdView. Each failure path hides the
 * frames it owns, so a missing ad leaves no empty space.
 */
@file:JvmName("AdHelper")

package com.dorratra.esportslogomaker.ads

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dorratra.esportslogomaker.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

// The second version's banners, native ads and subscription flag. Subscribers see no ads.

private const val PREFS = "logomaker_premium"
/**
 * The flag is read on each call, so setPremium takes effect the next time an ad is asked for.
 * apply writes to disk in the background, but the in-memory value changes at once.
 */
private const val KEY_PREMIUM = "isPremium"

/** Whether the user has the subscription; SubscriptionObserver stores it. */
fun isPremium(context: Context): Boolean =
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PREMIUM, false)

fun setPremium(context: Context, premium: Boolean) {
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PREMIUM, premium).apply()
}

/**
 * Puts a banner in adViewContainer. constraintAd is the place held for it: it goes when the banner
 * loads, and both go when none loads or the user subscribes.
 */
fun showBannerAd(activity: Activity, adViewContainer: FrameLayout, constraintAd: FrameLayout) {
    // A subscriber ends in the same cleared state as a banner that failed to load.
    if (isPremium(activity)) {
        removeBannerAd(activity, adViewContainer, constraintAd)
        return
    }
    // A new AdView is made on each call; the container's old children are removed below, so
    // repeated calls leave a single banner.
    val adView = AdView(activity)
    adView.setAdUnitId(activity.getString(R.string.admob_banner))
    adView.setAdSize(AdSize.BANNER)
    adView.setAdListener(object : AdListener() {
        override fun onAdLoaded() {
            // Only the placeholder is hidden on load; the container stays visible, holding the
            // banner.
            constraintAd.visibility = View.GONE
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            removeBannerAd(activity, adViewContainer, constraintAd)
        }
    })
    adViewContainer.removeAllViews()
    adViewContainer.visibility = View.VISIBLE
    adViewContainer.addView(adView)
    // Loading starts only after the view is in the container, and the listener set above handles
    // both outcomes.
    adView.loadAd(AdRequest.Builder().build())
}

fun removeBannerAd(activity: Activity, adViewContainer: FrameLayout, constraintAd: FrameLayout) {
    adViewContainer.removeAllViews()
    adViewContainer.visibility = View.GONE
    constraintAd.visibility = View.GONE
}

/** Resumes the banner that showBannerAd put in adViewContainer, if there is one. */
fun resumeAds(activity: Activity, adViewContainer: FrameLayout, constraintAd: FrameLayout) {
    // The safe cast skips any child that is not an AdView, and an empty container does nothing.
    for (i in 0 until adViewContainer.childCount) {
        (adViewContainer.getChildAt(i) as? AdView)?.resume()
    }
}

/**
 * Loads a native ad into adFrame: type 1 shows its headline, 2 also its body, 3 also its button.
 * The frame goes when no ad loads or the user subscribes.
 */
fun loadNativeAd(activity: Activity, adFrame: FrameLayout, type: Int, adUnitId: String, onLoaded: (() -> Unit)?, onFailed: (() -> Unit)?) {
    // Subscribers return before any loader is built, so neither onLoaded nor onFailed runs for
    // them.
    if (isPremium(activity)) {
        adFrame.visibility = View.GONE
        return
    }
    // A new loader is built on each call: the native-ad callback fills the frame, and the ad
    // listener handles failure.
    AdLoader.Builder(activity, adUnitId)
        .forNativeAd(NativeAd.OnNativeAdLoadedListener { nativeAd ->
            val adView = NativeAdView(activity)
            val content = LinearLayout(activity)
            content.orientation = LinearLayout.VERTICAL
            val headline = TextView(activity)
            headline.text = nativeAd.headline
            headline.setTypeface(headline.typeface, Typeface.BOLD)
            content.addView(headline)
            adView.setHeadlineView(headline)
            // A type of 0 or less still shows the headline, and any type above 3 shows the same
            // three views as type 3.
            if (type >= 2) {
                val body = TextView(activity)
                body.text = nativeAd.body
                content.addView(body)
                adView.setBodyView(body)
            }
            if (type >= 3) {
                val action = Button(activity)
                action.text = nativeAd.callToAction
                content.addView(action)
                adView.setCallToActionView(action)
            }
            adView.addView(content)
            // The asset views are registered before setNativeAd, so the ad view knows which of its
            // children hold the headline, body and button.
            adView.setNativeAd(nativeAd)
            // Any earlier ad in the frame is replaced, and onLoaded runs only after the frame is
            // visible.
            adFrame.removeAllViews()
            adFrame.addView(adView)
            adFrame.visibility = View.VISIBLE
            onLoaded?.invoke()
        })
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // The frame is emptied as well as hidden, so an ad from an earlier call does not
                // stay inside it.
                adFrame.removeAllViews()
                adFrame.visibility = View.GONE
                onFailed?.invoke()
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}

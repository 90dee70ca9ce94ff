/*
 * Caches at most one loaded interstitial per unit id, in a map shared by all callers of this
 * object. The public functions differ only in how the enable decision arrives, as an Int compared
 * with 1 or as a Boolean, and each routes to load or show. show takes the ad out of the map before
 * showing it, and after dismissal loads a replacement for the same unit with empty callbacks.
 * Interstitials.isInterstitialShown is true from the moment an ad appears until it is dismissed or
 * fails.
 */
package com.norvino.magnifyingglass.magnifier.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.norvino.magnifyingglass.magnifier.constant.isAlreadyPurchased

/**
 * Loads and shows one interstitial per unit id. Only a remote value of 1 (or true) and a user who
 * has not purchased load or show; with no ad to show, onFailed runs at once so the caller goes on.
 */
object InterstitialHandler {
    /**
     * Keyed by unit id; holds only ads that are loaded and not yet shown.
     */
    private val ads = HashMap<String, InterstitialAd>()

    fun loadInterstitialAd(activity: Activity, value: Int, unitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) =
        load(activity, value == 1, unitId, onLoaded, onFailed)

    fun loadInterstitialAdInner(activity: Activity, value: Int, unitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) =
        load(activity, value == 1, unitId, onLoaded, onFailed)

    fun loadInterstitialAdResume(activity: Activity, show: Boolean, unitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) =
        load(activity, show, unitId, onLoaded, onFailed)

    fun showAndLoadInterstitialAd(
        activity: Activity, value: Int, unitId: String, onShown: () -> Unit, onDismissed: () -> Unit, onFailed: () -> Unit
    ) = show(activity, value == 1, unitId, onShown, onDismissed, onFailed)

    fun showAndLoadInterstitialAdsplash(
        activity: Activity, value: Int, unitId: String, onShown: () -> Unit, onDismissed: () -> Unit, onFailed: () -> Unit
    ) = show(activity, value == 1, unitId, onShown, onDismissed, onFailed)

    fun showAndLoadInterstitialAdResume(
        activity: Activity, show: Boolean, unitId: String, onShown: () -> Unit, onDismissed: () -> Unit, onFailed: () -> Unit
    ) = show(activity, show, unitId, onShown, onDismissed, onFailed)

    private fun load(activity: Activity, enabled: Boolean, unitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) {
        if (!enabled || isAlreadyPurchased(activity)) {
            onFailed()
            return
        }
        // An ad already cached for the unit counts as loaded, so no second request goes out.
        if (ads.containsKey(unitId)) {
            onLoaded()
            return
        }
        // One of onLoaded or onFailed runs later, when the request finishes.
        InterstitialAd.load(activity, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                ads[unitId] = interstitialAd
                onLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onFailed()
            }
        })
    }

    private fun show(
        activity: Activity, enabled: Boolean, unitId: String, onShown: () -> Unit, onDismissed: () -> Unit, onFailed: () -> Unit
    ) {
        val ad = ads[unitId]
        if (!enabled || isAlreadyPurchased(activity) || ad == null) {
            onFailed()
            return
        }
        // An interstitial can be shown only once, so it leaves the map first; a second show for
        // the unit finds no ad and calls onFailed.
        ads.remove(unitId)
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Interstitials.isInterstitialShown = true
                onShown()
            }

            override fun onAdDismissedFullScreenContent() {
                Interstitials.isInterstitialShown = false
                onDismissed()
                // The refill passes enabled as true, but load still applies the purchase check.
                load(activity, true, unitId, {}, {})
            }

            // A failed show only clears the flag and calls onFailed; the ad is already out of the
            // map, so the next load requests a new one.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Interstitials.isInterstitialShown = false
                onFailed()
            }
        }
        ad.show(activity)
    }
}

/*
 * Keeps at most one loaded interstitial in a lazily created shared instance. loadInterstitial
 * requests an ad only when the user has not purchased and the remote admob_interstitial flag is 1;
 * on failure it retries at once while the network is connected. showInterstitial shows the ad only
 * when one is loaded. Its callbacks raise isInterstitialShown for AdOpenApp and call onAdShown.
 * After dismissal or a failed show they mark nothing loaded and start the next load.
 */
package com.norvino.magnifyingglass.magnifier.ads

import android.app.Activity
import android.content.Context
import com.norvino.magnifyingglass.magnifier.constant.isAlreadyPurchased
import com.norvino.magnifyingglass.magnifier.constant.getInterstitialAdId
import com.norvino.magnifyingglass.magnifier.constant.isNetworkConnected
import com.norvino.magnifyingglass.magnifier.util.getRemoteConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class Interstitials {
    /**
     * A single optional hook run when an interstitial appears; each assignment replaces the
     * previous one.
     */
    var onAdShown:(()->Unit)? = null
    companion object{
        private var sharedInstance:Interstitials? = null
        /**
         * Created on first read and returned on every later read.
         */
        val instance:Interstitials
        get(){
            if (sharedInstance == null){
                sharedInstance = Interstitials()
            }
            return sharedInstance!!
        }
        /**
         * Read by AdOpenApp so that no app-open ad is shown while an interstitial is on screen.
         */
        var isInterstitialShown = false
    }

    private var ad:InterstitialAd? = null
    /**
     * This flag, not whether ad is null, decides whether a show happens; ad keeps its old
     * reference after dismissal.
     */
    private var isLoaded = false

    fun showInterstitial(activity: Activity){
        if (isAlreadyPurchased(activity)){
            return
        }
        // When nothing is loaded the call does nothing and does not start a load.
        if (isLoaded){
            ad?.show(activity)
            ad?.fullScreenContentCallback = object :FullScreenContentCallback(){
                override

                fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    isInterstitialShown = false
                    isLoaded = false
                    // The next load uses the activity passed to showInterstitial as its context.
                    loadInterstitial(activity)

                }

                override
                fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    isLoaded = false
                    isInterstitialShown = false
                    if (isNetworkConnected(activity)){
                        loadInterstitial(activity)
                    }
                }

                override
                fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // onAdShown runs before isInterstitialShown is set to true.
                    onAdShown?.invoke()
                    isInterstitialShown = true
                }
            }

        }
    }

     fun loadInterstitial(context: Context) {
         // For a purchased user isLoaded is kept false, so showInterstitial has nothing to show.
         if (isAlreadyPurchased(context)){
             isLoaded = false
             return
         }
         if (getRemoteConfig().admob_interstitial.value != 1){
             return
         }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, context.getInterstitialAdId(), adRequest, object :
            InterstitialAdLoadCallback() {
            override

            fun onAdLoaded(interstitialAd: InterstitialAd) {
                super.onAdLoaded(interstitialAd)
                ad = interstitialAd
                isLoaded = true
            }

            override
            fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                isLoaded = false
                // Each failure starts a new load with the same context while the network is
                // connected, with no delay or retry limit.
                if (isNetworkConnected(context)){
                    loadInterstitial(context)
                }

            }
        })


    }



}

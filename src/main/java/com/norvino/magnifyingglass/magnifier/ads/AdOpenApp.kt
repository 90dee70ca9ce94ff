/*
 * Shows an app-open ad when the app process comes to the foreground, and keeps one loaded ad ready
 * for that moment. Creating an instance registers it for per-activity callbacks, which track the
 * activity to show on, and for process lifecycle events. On process ON_START it tries to show the
 * held ad unless the current screen is Splash or ImageMagnifier. fetchAd loads only when a
 * remote-config flag equals 1 and no ad is held; after a shown ad is dismissed or fails to show,
 * the held ad is cleared and a new one is fetched. Showing is also held back while
 * Interstitials.isInterstitialShown is true, and process ON_PAUSE clears pending toasts.
 */
package com.norvino.magnifyingglass.magnifier.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.norvino.magnifyingglass.magnifier.activities.ImageMagnifier
import com.norvino.magnifyingglass.magnifier.activities.Splash
import com.norvino.magnifyingglass.magnifier.app.MyApp
import com.norvino.magnifyingglass.magnifier.constant.SmartToaster
import com.norvino.magnifyingglass.magnifier.constant.getOpenAppAdId
import com.norvino.magnifyingglass.magnifier.util.RemoteConfigData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback

/**
 * Each instance registers itself in init, so every instance created receives all activity and
 * process callbacks.
 */
class AdOpenApp(private val globalClass: MyApp) :  Application.ActivityLifecycleCallbacks,
    LifecycleEventObserver {
    companion object {
        /**
         * Set once an app-open ad has shown; SubscrptionActivity reads and clears it.
         */
        var appOpenAdShown = false
    }

    private val log = "AppOpenManager"


    private var appOpenAd: AppOpenAd? = null
    /**
     * Holds the most recently started or resumed activity; this is the activity the ad is shown
     * on.
     */
    private var currentActivity: Activity? = null
    private lateinit var fullScreenContentCallback: FullScreenContentCallback


    init {
        globalClass.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun fetchAd() {
        // Any flag value other than exactly 1 disables loading and leaves appOpenAd as it is.
        if (RemoteConfigData.remoteAdSettings.app_open_id.value != 1){
            return
        }
        Log.d(log,"fetchAd ${isAdAvailable()}")
        // At most one ad is held, so a call while an ad is loaded does nothing.
        if (isAdAvailable()) {
            return
        }
        val loadCallback: AppOpenAdLoadCallback = object : AppOpenAdLoadCallback() {
            override

            fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                Log.d(log,"loaded")
            }


            override
            fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(log,"error")
            }
        }
        AppOpenAd.load(
            globalClass, globalClass.getOpenAppAdId(), adRequest,
            loadCallback
        )
    }

    private fun showAdIfAvailable() {
        // An ad is shown only when none is on screen, one is held, and no interstitial is showing;
        // otherwise the else branch calls fetchAd, which is a no-op if an ad is already held.
        if (!isShowingAd && isAdAvailable() && !Interstitials.isInterstitialShown ) {
            Log.d(log,"Will show ad.")
            fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {


                    // Clearing the reference makes isAdAvailable false until the next load
                    // completes, so the same ad is not shown again.
                    appOpenAd = null
                    isShowingAd = false

                    fetchAd()

                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                    appOpenAdShown = true
                }

                override fun onAdImpression() {
                    isShowingAd = true
                    super.onAdImpression()
                }
                // An ad that failed to show (for example, expired) is dropped and a new one is
                // fetched.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.d(log,"onAdFailedToShowFullScreenContent: ${adError.message}")
                    appOpenAd = null
                    fetchAd()
                }
            }
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // With no current activity nothing is shown, and the ad stays held for the next
            // ON_START.
            currentActivity?.let { appOpenAd?.show(it) }
        } else {
            Log.d(log,"Can not show ad.")
            fetchAd()
        }
    }

    /**
     * Each read builds a new request.
     */
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    private var isShowingAd = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Process ON_START happens on launch and on each return from the background; Splash
            // and ImageMagnifier are skipped, and the ad stays held for later.
            if(currentActivity != null && !(currentActivity is Splash || currentActivity is ImageMagnifier)){
                showAdIfAvailable()
            }

        }else if (event == Lifecycle.Event.ON_PAUSE){
            SmartToaster.clearToasts()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a late destroy of an older activity from clearing a newer
        // current one.
        if (currentActivity === activity) currentActivity = null
    }

}

/*
 * Robolectric tests of the app's ads: the menu's native ad frame, interstitial loading, the
 * app-open ad on return to the foreground, and the handling of ads that are already held. Remote
 * ad settings live in a shared static, so reset puts the defaults back after each test. hold
 * plants an ad object in a private field by reflection.
 */
package com.norvino.magnifyingglass.magnifier

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.shimmer.ShimmerFrameLayout
import com.norvino.magnifyingglass.magnifier.activities.MenuScreen
import com.norvino.magnifyingglass.magnifier.activities.Splash
import com.norvino.magnifyingglass.magnifier.ads.AdOpenApp
import com.norvino.magnifyingglass.magnifier.ads.InterstitialHandler
import com.norvino.magnifyingglass.magnifier.ads.NativeAdHelper
import com.norvino.magnifyingglass.magnifier.app.MyApp
import com.norvino.magnifyingglass.magnifier.billing.Preferences
import com.norvino.magnifyingglass.magnifier.util.RemoteAdDetails
import com.norvino.magnifyingglass.magnifier.util.RemoteAdSettings
import com.norvino.magnifyingglass.magnifier.util.RemoteConfigData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @After
    fun reset() {
        RemoteConfigData.remoteAdSettings = RemoteAdSettings()
    }

    private fun menuAdFrame(): FrameLayout {
        // Starts a fresh menu screen through its whole create, start and resume setup and returns
        // its native ad container.
        val menu = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        return menu.findViewById(R.id.nativeAdsFrame)
    }

    @Test
    fun nativeAdShowsTheShimmerThenHidesOnNoFillAndInterstitialsFailAfterTheirLoad() {
        val frame = menuAdFrame()
        // The shimmer placeholder is added as the frame's first child even though the frame ends
        // up hidden.
        assertTrue(frame.getChildAt(0) is ShimmerFrameLayout)
        assertEquals(View.GONE, frame.visibility)

        val menu = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        var failed = false
        InterstitialHandler.loadInterstitialAd(menu, 1, "unit", {}) { failed = true }
        // Not yet failed right after the call: the failure is delivered only once the main looper
        // runs its queued work.
        assertFalse(failed)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(failed)
    }

    @Test
    fun purchasedUserGetsNoAdLoads() {
        // Set before the menu starts, so the purchase check is already true when the screen loads
        // its ads.
        Preferences.prefsInstance.purchased = true
        assertEquals(View.GONE, menuAdFrame().visibility)
        val menu = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        var failed = false
        InterstitialHandler.loadInterstitialAd(menu, 1, "unit", {}) { failed = true }
        // Here the failure callback has run during the call itself, without idling the looper.
        assertTrue(failed)
    }

    @Test
    fun remoteValueOffHidesTheFrame() {
        // A remote value of 0 for the main native slot turns it off. Unlike the no-fill case, not
        // even the shimmer child is added.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(ad_native_main = RemoteAdDetails(0))
        val frame = menuAdFrame()
        assertEquals(View.GONE, frame.visibility)
        assertEquals(0, frame.childCount)
    }

    @Test
    fun appOpenAdIsAskedForOnReturnButNeverOverSplash() {
        // Robolectric creates no manifest providers, so the process lifecycle is driven by hand.
        val opener = AdOpenApp(RuntimeEnvironment.getApplication() as MyApp)
        // Simulates the process coming back to the foreground.
        val returned = { opener.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START) }
        Robolectric.buildActivity(Splash::class.java).setup()
        // Turned on only after Splash is set up, so the silence that follows is due to Splash and
        // not to the setting.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(app_open_id = RemoteAdDetails(1))
        returned()
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").isEmpty())

        Robolectric.buildActivity(MenuScreen::class.java).setup()
        returned()
        // The log line shows the opener got as far as trying to show an ad once Splash is no
        // longer in front.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").any { it.msg == "Can not show ad." })
    }

    /** Puts an ad into a private field, as a fill from the ad service would. */
    private fun hold(owner: Any, field: String, ad: Any) =
        owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(owner, ad)

    @Test
    fun aDestroyedNativeAdIsNotShownAgain() {
        val menu = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        var destroyed = false
        val helper = NativeAdHelper(menu)
        hold(helper, "nativeAd", object : NativeAd() {
            override val headline = "Ad"
            override val callToAction: String? = null
            override val icon: Image? = null
            override val starRating: Double? = null
            override fun destroy() { destroyed = true }
        })
        // destroyNativeAd must call destroy on the held ad.
        helper.destroyNativeAd()
        assertTrue(destroyed)

        val frame = FrameLayout(menu)
        var shown: NativeAd? = null
        // A load after destroy must not hand back the destroyed ad, so the frame shows only the
        // shimmer.
        helper.loadNativeAd(frame, R.layout.native_ads_1a_white, R.layout.native_ad_medium_shimmer, "unit", onLoad = { shown = it })
        assertNull(shown)
        assertTrue(frame.getChildAt(0) is ShimmerFrameLayout)
    }

    @Test
    fun anAppOpenAdThatFailsToShowIsDropped() {
        val opener = AdOpenApp(RuntimeEnvironment.getApplication() as MyApp)
        var shows = 0
        hold(opener, "appOpenAd", object : AppOpenAd() {
            override var fullScreenContentCallback: FullScreenContentCallback? = null
            override fun show(activity: Activity) {
                shows++
                fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(0, "expired", "test"))
            }
        })
        // The ad is enabled remotely and the menu is in front, so both starts are allowed to try
        // showing it.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(app_open_id = RemoteAdDetails(1))
        Robolectric.buildActivity(MenuScreen::class.java).setup()
        repeat(2) { opener.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START) }
        // The fake reports a failed show every time. One show in two starts means the opener
        // dropped the ad after the failure.
        assertEquals(1, shows)
    }
}

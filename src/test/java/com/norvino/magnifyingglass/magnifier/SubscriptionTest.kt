/*
 * Tests SubscrptionActivity's purchase, price and close flows, and the remote ad settings loader.
 * open builds the screen and idles the main looper so billing callbacks queued during setup can
 * run. The private IapConnector field and its subscriptionListeners list are reached by
 * reflection. This lets the tests inject purchase results and price updates as if they came from
 * the billing library. The static flags Constants.fromsplash and AdOpenApp.appOpenAdShown decide
 * how close and back are routed, and both are reset before every test.
 */
package com.norvino.magnifyingglass.magnifier

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.norvino.magnifyingglass.magnifier.activities.MenuScreen
import com.norvino.magnifyingglass.magnifier.activities.Permission
import com.norvino.magnifyingglass.magnifier.activities.Splash
import com.norvino.magnifyingglass.magnifier.activities.SubscrptionActivity
import com.norvino.magnifyingglass.magnifier.ads.AdOpenApp
import com.norvino.magnifyingglass.magnifier.billing.DataWrappers
import com.norvino.magnifyingglass.magnifier.billing.IapConnector
import com.norvino.magnifyingglass.magnifier.billing.Preferences
import com.norvino.magnifyingglass.magnifier.billing.SubscriptionServiceListener
import com.norvino.magnifyingglass.magnifier.constant.Constants
import com.norvino.magnifyingglass.magnifier.util.RemoteAdDetails
import com.norvino.magnifyingglass.magnifier.util.RemoteAdSettings
import com.norvino.magnifyingglass.magnifier.util.RemoteConfigData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        Constants.fromsplash = false
        AdOpenApp.appOpenAdShown = false
    }

    private fun open(): SubscrptionActivity {
        val activity = Robolectric.buildActivity(SubscrptionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun SubscrptionActivity.connector() =
        SubscrptionActivity::class.java.getDeclaredField("billingServiceConnector").apply { isAccessible = true }.get(this) as IapConnector

    @Test
    fun subscribeNeedsTheNetworkAndAPurchaseOpensTheMenu() {
        val activity = open()
        val subscribe = activity.findViewById<View>(R.id.subscribe_now)
        // Billing answered unavailable here, so the button stays off.
        assertFalse(subscribe.isEnabled)
        // With a network present and billing unavailable, a click shows no toast. Clearing the
        // active network below makes the next click report the missing connection.
        subscribe.performClick()
        assertNull(ShadowToast.getTextOfLatestToast())

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        subscribe.performClick()
        assertEquals("Internet Not Connected", ShadowToast.getTextOfLatestToast())

        // Hand-built purchase JSON for the weekly_sub_mag product, marked as acknowledged and
        // carrying this app's package name.
        val json = """{"orderId":"o1","packageName":"${app.packageName}","productId":"weekly_sub_mag",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Calling onPurchasesUpdated directly with an OK result skips the billing flow. The test
        // then expects the purchased flag to be set, MenuScreen to start and the screen to finish.
        activity.connector().onPurchasesUpdated(ok, mutableListOf(Purchase(json, "signature")))
        assertTrue(Preferences.prefsInstance.purchased)
        assertEquals(MenuScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun weeklyPriceSkipsALeadingFreeTrial() {
        val activity = open()
        val connector = activity.connector()
        @Suppress("UNCHECKED_CAST")
        val listeners = IapConnector::class.java.getDeclaredField("subscriptionListeners")
            .apply { isAccessible = true }.get(connector) as List<SubscriptionServiceListener>
        val price = activity.findViewById<TextView>(R.id.weeklyprice)
        // Builds one pricing phase; onPricesUpdated receives a list of such phases for each
        // product id.
        fun phase(price: String) = DataWrappers.ProductDetails("Weekly", "Weekly subscription", price)

        listeners.forEach { it.onPricesUpdated(mapOf("weekly_sub_mag" to listOf(phase("FREE"), phase("$1.99")))) }
        // Worked case: phases FREE and then $1.99 yield $1.99, the first phase that is not FREE.
        // An empty list yields N/A in the same template.
        assertEquals("$1.99/week after FREE 3-days trial", price.text.toString())
        listeners.forEach { it.onPricesUpdated(mapOf("weekly_sub_mag" to emptyList())) }
        assertEquals("N/A/week after FREE 3-days trial", price.text.toString())
    }

    @Test
    fun closeFromSplashRoutesOnAndBackAfterAnAppOpenAdFinishes() {
        Constants.fromsplash = true
        val activity = open()
        activity.findViewById<View>(R.id.closeButton).performClick()
        // Coming from the splash, close routes to Permission, since no permissions are granted
        // here. It also clears fromsplash and keeps this screen open.
        assertEquals(Permission::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(Constants.fromsplash)
        assertFalse(activity.isFinishing)

        AdOpenApp.appOpenAdShown = true
        // Pressing back while appOpenAdShown is set clears the flag and finishes the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(AdOpenApp.appOpenAdShown)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun remoteSettingsLoadTheDefaultsAndCallBack() {
        // admob_interstitial is set to 0 so the reload can be observed. After loading, the
        // callback receives a default RemoteAdSettings and the global value is 1 again.
        RemoteConfigData.remoteAdSettings = RemoteAdSettings(admob_interstitial = RemoteAdDetails(0))
        // Splash is built only to give loadRemoteConfig an activity to work with.
        val activity = Robolectric.buildActivity(Splash::class.java).setup().get()
        var loaded: RemoteAdSettings? = null
        RemoteConfigData.loadRemoteConfig(activity) { loaded = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RemoteAdSettings(), loaded)
        assertEquals(1, RemoteConfigData.remoteAdSettings.admob_interstitial.value)
    }
}

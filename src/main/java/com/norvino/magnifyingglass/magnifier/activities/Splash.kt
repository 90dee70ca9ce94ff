/*
 * Runs the splash screen: a progress bar hides the start button for a few seconds while billing
 * connects and remote config loads a splash interstitial and a native ad. Pressing the button
 * shows the interstitial, and navigation continues through gonext from either of the ad's two
 * non-empty callbacks. gonext routes on a first-launch preference, the stored purchase state and
 * whether every permission in permissionList is granted. The billing listener writes the purchase
 * flag asynchronously, so the route can depend on whether billing answered before the button
 * press.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.ads.InterstitialHandler
import com.norvino.magnifyingglass.magnifier.ads.NativeAdHandler
import com.norvino.magnifyingglass.magnifier.billing.BillingClientConnectionListener
import com.norvino.magnifyingglass.magnifier.billing.DataWrappers
import com.norvino.magnifyingglass.magnifier.billing.IapConnector
import com.norvino.magnifyingglass.magnifier.billing.Preferences
import com.norvino.magnifyingglass.magnifier.billing.SubscriptionServiceListener
import com.norvino.magnifyingglass.magnifier.constant.Constants
import com.norvino.magnifyingglass.magnifier.constant.isAlreadyPurchased
import com.norvino.magnifyingglass.magnifier.constant.setProgressBarColor
import com.norvino.magnifyingglass.magnifier.databinding.ActivitySplashBinding
import com.norvino.magnifyingglass.magnifier.util.RemoteConfigData
import com.norvino.magnifyingglass.magnifier.util.getRemoteConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Splash : BaseActivity() {

    private lateinit var splashBinding: ActivitySplashBinding
    private lateinit var billingServiceConnector: IapConnector
    /**
     * Android 13 (TIRAMISU) and later split storage access into media permissions and add a
     * runtime notification permission, so the set checked in gonext depends on the SDK level.
     */
    private val permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    } else {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashBinding.root)
        // init only launches a coroutine, so onCreate continues at once while the button stays
        // hidden until the delay ends.
        init()
        initBilling()
        // The config callback preloads the splash interstitial so it can be ready when the button
        // is pressed; both trailing lambdas do nothing.
        RemoteConfigData.loadRemoteConfig(this) {
            InterstitialHandler.loadInterstitialAd(this, it.admob_interstitial_Splash.value, getString(R.string.admob_interstitial_Splash), {}, {})
        }
        splashBinding.getStartedBtn.setOnClickListener {
            // The first callback is empty, and the other two both call gonext, so the screen moves
            // on through either of them.
            InterstitialHandler.showAndLoadInterstitialAdsplash(this, getRemoteConfig().admob_interstitial_Splash.value, getString(R.string.admob_interstitial_Splash), {
            }, {
                gonext()
            }, {
                gonext()
            })
        }
        ads()
    }

    private fun initBilling() {
        Log.e("TAG_billing", "onSubscriptionRestored: called ")
        // Only the weekly subscription key is queried.
        billingServiceConnector = IapConnector(
            context = this, subscriptionKeys = listOf("weekly_sub_mag"), key = "YOUR_PLAY_LICENSE_KEY"
        )
        billingServiceConnector.addBillingClientConnectionListener(object : BillingClientConnectionListener {
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                Log.e("TAG_billing", "onSubscriptionRestored: connected ")
            }
        })
        billingServiceConnector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
            }

            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
                Log.e("TAG_billing", "onSubscriptionRestored: ")
                // A restored purchase sets the shared purchased flag and an empty list clears it,
                // so the flag follows the latest billing answer.
                Preferences.prefsInstance.purchased = true
            }

            override fun onEmptyPurchasedList() {
                Preferences.prefsInstance.purchased = false
                Log.e("TAG_billing", "onEmptyPurchasedList: ")
            }

            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
            }
        })
    }

    fun gonext() {
        // Disabling the button first keeps repeated taps during the transition from starting
        // several activities.
        splashBinding.getStartedBtn.isEnabled = false
        var permission = true
        // Permission is true only when every entry is granted, so one missing permission opens the
        // Permission screen.
        for (i in permissionList) {
            if (ActivityCompat.checkSelfPermission(this, i) != PackageManager.PERMISSION_GRANTED) {
                permission = false
            }
        }
        // On first launch the language screen opens regardless of purchase or permissions.
        // Example: a returning, unpurchased user with all permissions granted gets fromsplash set
        // to true and SubscrptionActivity; with any permission missing, Permission opens in both
        // purchase branches.
        if (firstTimePreference) {
            startActivity(Intent(this, LanguageActivity::class.java))
            finish()
        } else {
            if (isAlreadyPurchased(this)) {
                if (!permission) {
                    startActivity(Intent(this, Permission::class.java))
                } else {
                    startActivity(Intent(this, MenuScreen::class.java))
                }
            } else {
                if (!permission) {
                    startActivity(Intent(this, Permission::class.java))
                } else {
                    // The global flag is set only on this path, just before the subscription
                    // screen starts.
                    Constants.fromsplash = true
                    startActivity(Intent(this, SubscrptionActivity::class.java))
                }
            }
            finish()
        }
        // This re-enables the button after 2000 ms on the main thread, undoing the guard set at
        // the top.
        Handler(Looper.getMainLooper()).postDelayed({
            splashBinding.getStartedBtn.isEnabled = true
        }, 2000)
    }

    private fun init() {
        lifecycleScope.launch {
            splashBinding.progressBar.setProgressBarColor()
            // The 7000 ms wait runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed first and the button is never shown.
            delay(7000)
            splashBinding.progressBar.visibility = View.GONE
            splashBinding.getStartedBtn.visibility = View.VISIBLE
        }
    }

    private fun ads() {
        RemoteConfigData.loadRemoteConfig(this) {
            var mediumnative = false
            // A remote value of exactly 1 selects the medium native ad; any other value passes
            // false.
            if (it.splash_native_ad.value == 1) {
                mediumnative = true
            }
            NativeAdHandler.loadAndShowNativeAd(
                this,
                splashBinding.nativeAdsFrame,
                R.layout.native_ads_1a_white,
                R.layout.native_ad_medium_shimmer,
                getString(R.string.splash_native_ad),
                mediumnative
            )
        }
    }

    private val firstTimePreference: Boolean
        get() {
            // The default of true makes a missing key count as first launch; this getter only
            // reads the key and never writes it.
            val prefs = getSharedPreferences("MyAppPrefs1", MODE_PRIVATE)
            return prefs.getBoolean("first_time_launch_1", true)
        }
}

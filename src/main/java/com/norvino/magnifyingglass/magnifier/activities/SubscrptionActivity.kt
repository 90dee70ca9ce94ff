/*
 * Subscription paywall with a single weekly product. onCreate calls initBilling first; the billing
 * listeners enable the subscribe button, fill in the weekly price label and, on a purchase, set
 * the purchased preference and open MenuScreen. The back gesture and the close button use the same
 * exit routing. It checks, in this order, Constants.fromsplash, frommaintosplash and
 * isOnboardingComplete, then AdOpenApp.appOpenAdShown. It clears each global flag as it acts on
 * it, so a later exit does not follow the same branch again.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.ads.AdOpenApp
import com.norvino.magnifyingglass.magnifier.ads.InterstitialHandler
import com.norvino.magnifyingglass.magnifier.billing.BillingClientConnectionListener
import com.norvino.magnifyingglass.magnifier.billing.DataWrappers.ProductDetails
import com.norvino.magnifyingglass.magnifier.billing.DataWrappers.PurchaseInfo
import com.norvino.magnifyingglass.magnifier.billing.IapConnector
import com.norvino.magnifyingglass.magnifier.billing.Preferences
import com.norvino.magnifyingglass.magnifier.billing.PurchaseServiceListener
import com.norvino.magnifyingglass.magnifier.billing.SubscriptionServiceListener
import com.norvino.magnifyingglass.magnifier.constant.Constants
import com.norvino.magnifyingglass.magnifier.constant.isNetworkConnected
import com.norvino.magnifyingglass.magnifier.constant.showToast
import com.norvino.magnifyingglass.magnifier.databinding.ActivitySubscrptionBinding
import com.norvino.magnifyingglass.magnifier.util.frommaintosplash
import com.norvino.magnifyingglass.magnifier.util.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscrptionActivity : BaseActivity() {
    private val binding by lazy { ActivitySubscrptionBinding.inflate(layoutInflater) }

    /**
     * The permission set depends on API level: camera, media images and notifications on 33 and
     * above; camera and storage read/write below that. The exit paths use it only to choose
     * between the Permission screen and MenuScreen.
     */
    private val permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.POST_NOTIFICATIONS
    )
    else arrayOf(
        Manifest.permission.CAMERA , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    private var checkIntent : Int? = 3
    /**
     * Set from the IS_ONBOARDING_COMPLETE intent extra, which defaults to false when absent. When
     * true, no resume interstitial is loaded, and a normal exit goes to MenuScreen instead of
     * finishing.
     */
    var isOnboardingComplete: Boolean = false





    /**
     * Builds the connector for the one subscription key and registers three listeners. It must run
     * before anything touches billingServiceConnector: that field is lateinit, so an earlier
     * access throws UninitializedPropertyAccessException.
     */
    private fun initBilling() {
        billingServiceConnector = IapConnector(
            this,
            subscriptionKeys = listOf("weekly_sub_mag"),
            key = "YOUR_LICENSE_KEY"
        )
        billingServiceConnector.addBillingClientConnectionListener(object :
            BillingClientConnectionListener {
            override fun onConnected(status: Boolean, billingResponseCode: Int) {
                Log.e("TAG", "onConnected: billing ")
                // Enables and fully shows the subscribe button once the billing client reports a
                // successful connection.
                if (status) {
                    binding.subscribeNow.isEnabled = true
                    binding.subscribeNow.alpha = 1f
                }
            }
        })


        billingServiceConnector.addPurchaseListener(object : PurchaseServiceListener {
            // This purchase-side price callback only logs every product's price, title and
            // description for each key. The visible price label is set by the subscription
            // listener below.
            override fun onPricesUpdated(iapKeyPrices: Map<String, List<ProductDetails>>) {
                for ((index, key) in iapKeyPrices.keys.withIndex()) {
                    Log.e("TAG", "Key at index $index: $key")

                    val productDetailsList = iapKeyPrices[key]
                    if (productDetailsList != null) {
                        for ((pIndex, productDetail) in productDetailsList.withIndex()) {
                            Log.e("TAG", "Product at index $pIndex for key $key:")
                            Log.e("TAG", "Price: ${productDetail.price}")
                            Log.e("TAG", "Title: ${productDetail.title}")
                            Log.e("TAG", "Description: ${productDetail.description}")
                        }
                    }
                }
            }

            override fun onProductPurchased(purchaseInfo: PurchaseInfo) {
            }

            override fun onProductRestored(purchaseInfo: PurchaseInfo) {
            }

        })


        billingServiceConnector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onSubscriptionPurchased(purchaseInfo: PurchaseInfo) {
                // Only the weekly key counts. The purchased flag is saved before navigating, so
                // MenuScreen can read it. finish() removes the paywall from the back stack.
                if (purchaseInfo.sku == "weekly_sub_mag") {

                    Preferences.prefsInstance.setPurchased(true)

                    Toast.makeText(
                        this@SubscrptionActivity, "purchased", Toast.LENGTH_SHORT
                    ).show()
                    Log.e("TAG", "onSubscriptionPurchased: called")
                    startActivity(
                        Intent(
                            this@SubscrptionActivity, MenuScreen::class.java
                        )
                    )
                    finish()
                }
            }

            override fun onSubscriptionRestored(purchaseInfo: PurchaseInfo) {
            }

            // Called when the connector reports no purchases; the purchased flag is reset to
            // false.
            override fun onEmptyPurchasedList() {
                Preferences.prefsInstance.setPurchased(false)
            }

            override fun onPricesUpdated(iapKeyPrices: Map<String, List<ProductDetails>>) {
                iapKeyPrices.keys.forEach {
                    if (it == "weekly_sub_mag") {
                        val root = iapKeyPrices["weekly_sub_mag"]
                        // Skip a leading free-trial entry when a paid price follows
                        var price = if (root.isNullOrEmpty()) "N/A" else {
                            if (root[0].price.equals("FREE", ignoreCase = true) && root.size > 1) {
                                root[1].price
                            } else root[0].price
                        }
                        Log.e("TAG", "onPricesUpdated: $price")
                        // Example: [FREE, $2.99] gives "$2.99/week after FREE 3-days trial". A
                        // lone [FREE] entry gives "FREE/week…", and a null or empty list gives
                        // "N/A/week…".
                        binding.weeklyprice.text = "$price/week after FREE 3-days trial"
                    }
                }
            }

        })
    }
    /**
     * Read once in onCreate from remote config (ad_interstitial_resume == 1). It is passed both
     * when loading the resume interstitial and when showing it on back press.
     */
    private var shouldshowad =false
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Runs before any listener is attached, so the subscribe click and the billing callbacks
        // always find the connector assigned.
        initBilling()

        isOnboardingComplete = intent.getBooleanExtra("IS_ONBOARDING_COMPLETE", false)
        shouldshowad = remoteConfig.ad_interstitial_resume.value == 1



        // The interstitial is preloaded only when onboarding is not complete, because only that
        // exit branch can show it. Both callbacks are empty, so a failed load has no effect here.
        if (!isOnboardingComplete) {
            InterstitialHandler.loadInterstitialAdResume(this,shouldshowad,getString(R.string.ad_interstitial_resume),{

            },{

            })


        }




        // The network check runs on each tap. With no connection the user sees a toast and no
        // billing flow starts.
        binding.subscribeNow.setOnClickListener {
            if (isNetworkConnected(this)) {
                Log.d("sku", "Checking SKU...")

                val selectedSku = "weekly_sub_mag"
                Log.d("sku", "Selected SKU: $selectedSku")
                billingServiceConnector.subscribe(this, selectedSku)
            } else {
                showToast(this, "Internet Not Connected")
            }
        }






        // The close button only appears after a short delay
        lifecycleScope.launch(Dispatchers.Main) {
            // Because the coroutine runs in lifecycleScope, it is cancelled if the activity is
            // destroyed within the 3 s, so the binding is not touched after that.
            delay(3000)
            binding.closeButton.visibility = View.VISIBLE
        }

        // Registered with enabled = true, so this callback handles every back press and the
        // default pop never happens. Its routing must stay in step with the close button handler
        // below.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {


                // all() returns true only when every entry in permissionList is granted. A single
                // missing permission sends the user to the Permission screen.
                var permissionsGranted = permissionList.all {
                    ActivityCompat.checkSelfPermission(this@SubscrptionActivity, it) == PackageManager.PERMISSION_GRANTED
                }
                // A launch coming from the splash flow goes to the next screen. Clearing
                // fromsplash ensures only the first exit takes this route.
                if (Constants.fromsplash) {
                    if (!permissionsGranted) {
                        startActivity(Intent(this@SubscrptionActivity, Permission::class.java))
                    } else {
                        startActivity(Intent(this@SubscrptionActivity, MenuScreen::class.java))
                    }
                    Constants.fromsplash = false
                    return
                } else {
                    // When the flag is set, it is cleared and the screen simply finishes,
                    // returning to whatever is underneath, without showing an ad.
                    if (frommaintosplash) {
                        frommaintosplash = false
                        finish()
                        return
                    }
                    if (isOnboardingComplete) {
                        startActivity(Intent(this@SubscrptionActivity, MenuScreen::class.java))
                    } else {
                        // Both the dismiss and the failure callbacks clear appOpenAdShown and
                        // finish. The screen therefore closes whether or not the ad shows.
                        if (AdOpenApp.appOpenAdShown) {
                            InterstitialHandler.showAndLoadInterstitialAdResume(
                                this@SubscrptionActivity,
                                shouldshowad,
                                getString(R.string.ad_interstitial_resume),
                                {

                                },
                                {
                                    AdOpenApp.appOpenAdShown = false
                                    finish()
                                },
                                {
                                    AdOpenApp.appOpenAdShown = false
                                    finish()
                                }
                            )
                        } else {
                            // No app-open ad was shown, so the screen closes at once without an
                            // interstitial.
                            finish()
                        }
                    }
                }


            }
        })




        // Uses the same routing as the back callback. The one difference is that it reads the
        // remote-config ad value again at tap time instead of using shouldshowad. The "111" debug
        // logs mark which branch was taken.
        binding.closeButton.setOnClickListener {

            var permissionsGranted = permissionList.all {
                ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
            }
            if (Constants.fromsplash) {
                if (!permissionsGranted) {
                    startActivity(Intent(this, Permission::class.java))
                } else {
                    startActivity(Intent(this, MenuScreen::class.java))
                }
                Constants.fromsplash = false
                return@setOnClickListener
            }else{
                if (frommaintosplash) {
                    Log.d("111", "onCreate: 111")
                    frommaintosplash = false
                    finish()
                    return@setOnClickListener
                }
                if (isOnboardingComplete) {
                    Log.d("111", "onCreate: 112")
                    startActivity(Intent(this, MenuScreen::class.java))
                } else {
                    // If an app-open ad was shown, the interstitial is attempted. Both the dismiss
                    // and the failure callbacks reset appOpenAdShown and finish, so the screen
                    // closes either way.
                    if (AdOpenApp.appOpenAdShown) {
                        Log.d("111", "onCreate: 113")
                        InterstitialHandler.showAndLoadInterstitialAdResume(this,remoteConfig.ad_interstitial_resume.value==1,getString(R.string.ad_interstitial_resume),{

                        },{
                            Log.d("subscription","showing ad dismissed")
                            AdOpenApp.appOpenAdShown = false
                            finish()
                        },{
                            Log.d("subscription","showing ad failes")
                            AdOpenApp.appOpenAdShown = false
                            finish()

                        })


                    }else{
                        Log.d("111", "onCreate: 114")
                        finish()
                    }
                }
            }




        }

    }
    /**
     * Assigned only in initBilling. The listeners and the subscribe click depend on that
     * assignment having happened in onCreate.
     */
    private lateinit var billingServiceConnector: IapConnector
}

/*
 * Runs the app's home menu: it inflates a drawer layout, sends the clicks it registers to one
 * onClick switch, and opens the magnifier, saved-files, language and subscription screens or the
 * share, privacy and rating actions. The content-area launches for the two magnifiers and saved
 * files pass through InterstitialHandler first and are gated by isClickable, which delayClickable
 * clears for one second. On back, a rating dialog also serves as the exit path until a rating
 * above four stars is stored in shared preferences, after which ExitDialog is shown instead. A
 * native ad is requested into the content frame during creation.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RatingBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.ads.InterstitialHandler
import com.norvino.magnifyingglass.magnifier.ads.NativeAdHandler
import com.norvino.magnifyingglass.magnifier.constant.Constants
import com.norvino.magnifyingglass.magnifier.constant.delayViewClickable
import com.norvino.magnifyingglass.magnifier.constant.feedback
import com.norvino.magnifyingglass.magnifier.constant.getWindowWidth
import com.norvino.magnifyingglass.magnifier.constant.privacyPolicy
import com.norvino.magnifyingglass.magnifier.constant.rateUs
import com.norvino.magnifyingglass.magnifier.constant.shareWithUs
import com.norvino.magnifyingglass.magnifier.constant.showToast
import com.norvino.magnifyingglass.magnifier.databinding.DrawerLayoutBinding
import com.norvino.magnifyingglass.magnifier.dialog.ExitDialog
import com.norvino.magnifyingglass.magnifier.util.remoteConfig

class MenuScreen : BaseActivity(), View.OnClickListener {

    private lateinit var b: DrawerLayoutBinding
    private var sharedPref: SharedPreferences? = null
    /**
     * Shared tap gate. Only the savedFiles, liveMagnifier and imageMagnifier branches read it, and
     * only delayClickable changes it.
     */
    private var isClickable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = DrawerLayoutBinding.inflate(layoutInflater)
        setContentView(b.root)

        // Holds the rated flag, which onBackPressed reads and rateApp writes. The file name comes
        // from a string resource.
        sharedPref = getSharedPreferences(getString(R.string.pref_db), MODE_PRIVATE)

        clickListeners()

        // Uses the same remote-config value and ad unit id that the click branches later pass to
        // showAndLoadInterstitialAd. Both callbacks are empty, so nothing here waits on the
        // result.
        InterstitialHandler.loadInterstitialAdInner(this, remoteConfig.admob_interstitial.value, getString(R.string.admob_interstitial), {}) {}

        ads()
    }

    /**
     * The activity is the listener for every view registered here, so each tap reaches onClick,
     * which dispatches on the view id.
     */
    private fun clickListeners() = b.apply {
        contentIncluded.liveMagnifier.setOnClickListener(this@MenuScreen)
        contentIncluded.imageMagnifier.setOnClickListener(this@MenuScreen)
        contentIncluded.savedFiles.setOnClickListener(this@MenuScreen)
        contentIncluded.ivDrawer.setOnClickListener(this@MenuScreen)
        contentIncluded.premium.setOnClickListener(this@MenuScreen)

        llHome.setOnClickListener(this@MenuScreen)
        llSavedFiles.setOnClickListener(this@MenuScreen)
        llShareApp.setOnClickListener(this@MenuScreen)
        lllanguages.setOnClickListener(this@MenuScreen)
        llRateUs.setOnClickListener(this@MenuScreen)
        llTermsAndPrivacy.setOnClickListener(this@MenuScreen)
    }

    private fun closeDrawer() {
        b.drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun onClick(view: View?) {
        // A null view or an id with no branch below does nothing.
        if (view != null)
            when (view.id) {

                R.id.ivDrawer -> {
                    toggleDrawer()
                }

                R.id.llHome -> {
                    closeDrawer()
                }

                R.id.premium -> {
                    startActivity(Intent(this, SubscrptionActivity::class.java))
                }

                R.id.lllanguages -> {
                    closeDrawer()
                    // This branch does not check isClickable, but it still clears the flag, so
                    // content-area launches are ignored for the next second.
                    delayClickable()
                    val intent = Intent(this, LanguageActivity::class.java)
                    intent.putExtra("fromdrawer", true)
                    startActivity(intent)
                }

                R.id.llSavedFiles -> {
                    closeDrawer()
                    // Drawer rows use the per-view helper from the constants package instead of
                    // the shared isClickable flag.
                    delayViewClickable(b.llSavedFiles)
                    startActivity(Intent(this, SavedFilesActivity::class.java))
                }

                R.id.savedFiles -> {
                    // The flag only turns false once a callback below runs delayClickable. It
                    // therefore blocks repeat taps in the second after navigation starts, not taps
                    // made before a callback fires.
                    if (isClickable) {
                        // The second and third lambdas are identical, so the screen opens on
                        // either of those handler paths. The first lambda does nothing.
                        InterstitialHandler.showAndLoadInterstitialAd(
                            this,
                            remoteConfig.admob_interstitial.value,
                            getString(R.string.admob_interstitial),
                            {}, {
                                delayClickable()
                                startActivity(Intent(this, SavedFilesActivity::class.java))
                            }, {
                                delayClickable()
                                startActivity(Intent(this, SavedFilesActivity::class.java))
                            }
                        )
                    }
                }

                R.id.llShareApp -> {
                    closeDrawer()
                    delayViewClickable(b.llShareApp)
                    shareWithUs(this)
                }

                R.id.llTermsAndPrivacy -> {
                    closeDrawer()
                    delayViewClickable(b.llTermsAndPrivacy)
                    privacyPolicy(this)
                }

                R.id.llRateUs -> {
                    closeDrawer()
                    delayViewClickable(b.llRateUs)
                    rateApp(false)
                }

                R.id.liveMagnifier -> {
                    if (isClickable) {
                        InterstitialHandler.showAndLoadInterstitialAd(
                            this,
                            remoteConfig.admob_interstitial.value,
                            getString(R.string.admob_interstitial),
                            {}, {
                                delayClickable()
                                startActivity(Intent(this, LiveMagnifier::class.java))
                            }, {
                                delayClickable()
                                startActivity(Intent(this, LiveMagnifier::class.java))
                            }
                        )
                    }
                }

                R.id.imageMagnifier -> {
                    if (isClickable) {
                        InterstitialHandler.showAndLoadInterstitialAd(
                            this,
                            remoteConfig.admob_interstitial.value,
                            getString(R.string.admob_interstitial),
                            {}, {
                                delayClickable()
                                startActivity(Intent(this, ImageMagnifier::class.java))
                            }, {
                                delayClickable()
                                startActivity(Intent(this, ImageMagnifier::class.java))
                            }
                        )
                    }
                }
            }
    }

    /**
     * Each call posts its own re-enable. A call at 0 ms and another at 500 ms leave the flag true
     * again at 1000 ms, when the first runnable runs, not at 1500 ms. If there is no main looper,
     * the flag is left unchanged.
     */
    private fun delayClickable() {
        val mainLooper = Looper.getMainLooper()
        if (mainLooper != null) {
            isClickable = false
            Handler(mainLooper).postDelayed({
                isClickable = true
            }, 1000)
        }
    }


    private fun toggleDrawer() {
        if (b.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            b.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * An open drawer takes priority and is closed. Otherwise the stored rated flag decides between
     * the exit fragment and the rating dialog in exit mode.
     */
    override fun onBackPressed() {
        if (b.drawerLayout.isDrawerOpen(GravityCompat.START))
            closeDrawer()
        else {
            // The safe call compared to true treats missing preferences or an absent key as not
            // rated.
            if (sharedPref?.getBoolean(Constants.ratedKey, false) == true) {
                ExitDialog.newInstance().show(supportFragmentManager, "ExitDialog")
            } else {
                rateApp(true)
            }
        }
    }

    private fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle("Exit:")
            .setMessage("Are you sure you want to exit?")
            .setPositiveButton("YES") { _, _ ->
                finishAffinity()
            }
            .setNegativeButton("NO", null)
            .create().show()
    }

    /**
     * With isBack true, the dialog acts as the exit prompt: Cancel is relabelled Exit, and Cancel
     * or any successful submit ends the task with finishAffinity. With isBack false, the same
     * buttons only dismiss the dialog.
     */
    private fun rateApp(isBack: Boolean) {
        val rateUsDialog = Dialog(this)
        // requestFeature must run before setContentView, or the platform throws. The non-null
        // assertion throws if the dialog has no window.
        rateUsDialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        rateUsDialog.setContentView(R.layout.rate_us_dialog_layout)
        // The width comes from getWindowWidth with the fraction 0.9f, and the height wraps the
        // layout.
        rateUsDialog.window?.setLayout(
            getWindowWidth(this, 0.9f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rateUsDialog.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.rateus_dialog_bg,
                theme
            )
        )

        // Starts at five stars, so a submit without touching the bar takes the store-rating
        // branch.
        var ratingStars = 5.0f

        val ratingBar: RatingBar =
            rateUsDialog.findViewById(R.id.rateUsRatingBar)
        // The listener only records the latest value. Nothing is acted on until Submit is pressed.
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { bar, rating, fromUser ->
                ratingStars = rating
            }

        val btnCancel = rateUsDialog.findViewById<Button>(R.id.btnCancel)
        if (isBack) {
            btnCancel.text = getString(R.string.exit)
        } else {
            btnCancel.text = getString(R.string.cancel)
        }
        btnCancel.setOnClickListener {
            rateUsDialog.dismiss()
            if (isBack) finishAffinity()
        }

        val btnSubmit = rateUsDialog.findViewById<View>(R.id.btnSubmit)
        btnSubmit.setOnClickListener {
            // Thresholds, worked: 0 shows a toast and keeps the dialog open; 3.5 or 4.0 opens
            // feedback; 4.5 or 5.0 opens the store rating and saves the rated flag.
            if (ratingStars <= 0) {
                showToast(this, "Please select at least one star!")
            } else if (ratingStars <= 4.0f) {
                feedback(this)
                rateUsDialog.dismiss()
                if (isBack) finishAffinity()
            } else {
                rateUs(this)
                // This is the only place the flag is written, so only a rating above 4.0 switches
                // later back presses to ExitDialog.
                sharedPref?.edit()?.putBoolean(Constants.ratedKey, true)?.apply()
                rateUsDialog.dismiss()
                if (isBack) finishAffinity()
            }
        }

        rateUsDialog.show()
    }

    private fun ads() {
        // The collapsible option is true only when the remote value equals exactly 1. Any other
        // value, including 0, passes false.
        val isCollapsibleAdInMain = remoteConfig.ad_native_main.value == 1
        NativeAdHandler.loadAndShowNativeAdwithoutmedia(
            this,
            b.contentIncluded.nativeAdsFrame,
            R.layout.native_ads_1a_white,
            R.layout.native_ad_medium_shimmer1,
            getString(R.string.ad_native_main),
            isCollapsibleAdInMain
        )
    }

}

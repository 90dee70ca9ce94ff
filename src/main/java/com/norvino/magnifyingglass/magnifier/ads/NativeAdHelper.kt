/*
 * Loads a native ad and renders it into a caller's FrameLayout, caching the loaded ad for each
 * helper instance. loadNativeAd first empties the container. A cached ad is rendered again at once
 * and onLoad fires with no new request; otherwise an optional shimmer placeholder is shown while
 * AdLoader fetches with muted video and AdChoices at the top right. On success populateViews
 * inflates the given NativeAdView layout in place of the shimmer. A failure only passes its
 * message to onFail. destroyNativeAd releases the cache so the next call makes a new request.
 */
package com.norvino.magnifyingglass.magnifier.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.norvino.magnifyingglass.magnifier.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdHelper(
    private val activity: Context
) {
    /**
     * Cached ad, reused by later loadNativeAd calls until destroyNativeAd clears it.
     */
    private var nativeAd: NativeAd? = null

    fun loadNativeAd(
        frameLayout: FrameLayout,
        layoutId: Int,
        shimmerLayoutId: Int,
        adId: String,
        showShimmerView: Boolean = true,
        onFail: ((String) -> Unit)? = null,
        onLoad: ((NativeAd) -> Unit)? = null
    ) {
        // The container is emptied even when the cached ad is reused.
        frameLayout.removeAllViews()

        // The cached ad is reused whatever adId is passed; only layoutId affects this branch.
        if (nativeAd != null) {
            populateViews(layoutId, frameLayout)
            onLoad?.invoke(nativeAd!!)
            return
        }

        if (showShimmerView) {
            showShimmer(frameLayout, shimmerLayoutId)
        }

        val builder = AdLoader.Builder(activity, adId)
        // Any earlier ad is destroyed before the new one replaces it in the cache, and then it is
        // rendered and passed to onLoad.
        builder.forNativeAd { unifiedNativeAd ->
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            populateViews(layoutId, frameLayout)
            onLoad?.invoke(nativeAd!!)
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            .build()

        builder.withNativeAdOptions(nativeAdOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                onFail?.invoke(adError.message)
            }
        }).withNativeAdOptions(nativeAdOptions).build()

        // Failure reaches only onFail, so a shown shimmer stays in the container.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun populateViews(layoutId: Int, frameLayout: FrameLayout) {
        // The layout is inflated without a parent, and its root must be a NativeAdView or the cast
        // throws.
        val adView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutId, null) as NativeAdView
        populateUnifiedNativeAdView(nativeAd!!, adView)
        // Removing all views here also removes the shimmer placeholder.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
    }

    private fun showShimmer(fl: FrameLayout?, shimmerLayoutId: Int) {
        // Any inflation or cast failure is swallowed, leaving the container empty while the ad
        // loads.
        try {
            val shimmer = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(shimmerLayoutId, null) as ShimmerFrameLayout
            fl?.addView(shimmer)
            shimmer.startShimmer()
        } catch (_: Exception) {
        }
    }

    fun destroyNativeAd() {
        nativeAd?.destroy()
        nativeAd = null
    }

    companion object {
        /**
         * The layout is expected to hold these ids with matching types: TextView headline, Button
         * call to action, ImageView icon and RatingBar stars.
         */
        fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.bodyView = adView.findViewById(R.id.ad_body)

            adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            if (adView.mediaView == null) {
                adView.mediaView?.visibility = View.GONE
            }

            // A null headline leaves the headline view's text as the layout set it.
            nativeAd.headline?.let { (adView.headlineView as TextView).text = it }
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            // The icon view is visible only when the ad supplies an icon.
            nativeAd.icon?.let {
                adView.iconView?.visibility = View.VISIBLE
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            } ?: run {
                adView.iconView?.visibility = View.GONE
            }

            // Stars show only when the layout has a star view and the ad has a rating; for
            // example, a rating of 4.5 sets the bar to 4.5.
            adView.starRatingView?.let {
                nativeAd.starRating?.let { rating ->
                    it.visibility = View.VISIBLE
                    (adView.starRatingView as RatingBar).rating = rating.toFloat()
                } ?: it.let {
                    it.visibility = View.GONE
                }
            }

            // The body view is always hidden, and its text is never filled.
            adView.bodyView?.visibility = View.GONE
            // The ad is attached after all asset views are assigned, so the SDK can register them
            // for clicks and impressions.
            adView.setNativeAd(nativeAd)
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members the
// app calls. It never fills: every load answers onAdFailedToLoad with a no-fill error, posted to
// the main thread. Nothing in it reaches a network.
// NativeAdView and MediaView are plain views, so the ad layouts inflate.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
    var bodyView: View? = null

    fun setNativeAd(nativeAd: NativeAd) {
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setImageScaleType(scaleType: ImageView.ScaleType) {
    }
}

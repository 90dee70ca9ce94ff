package com.norvino.magnifyingglass.magnifier.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.norvino.magnifyingglass.magnifier.constant.isAlreadyPurchased

/**
 * Shows a native ad in its frame through NativeAdHelper. The flag turns the ad on; with it off,
 * for a purchased user, or when loading fails, the frame is hidden.
 */
object NativeAdHandler {

    fun loadAndShowNativeAd(activity: Activity, frame: FrameLayout, layoutId: Int, shimmerLayoutId: Int, unitId: String, flag: Boolean) {
        if (!flag || isAlreadyPurchased(activity)) {
            frame.visibility = View.GONE
            return
        }
        frame.visibility = View.VISIBLE
        NativeAdHelper(activity).loadNativeAd(frame, layoutId, shimmerLayoutId, unitId, onFail = {
            frame.visibility = View.GONE
        })
    }

    fun loadAndShowNativeAdwithoutmedia(activity: Activity, frame: FrameLayout, layoutId: Int, shimmerLayoutId: Int, unitId: String, flag: Boolean) =
        loadAndShowNativeAd(activity, frame, layoutId, shimmerLayoutId, unitId, flag)
}

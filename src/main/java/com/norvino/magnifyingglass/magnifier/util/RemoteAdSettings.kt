/*
 * Models the ad settings parsed from a JSON string with Gson: each field of RemoteAdSettings binds
 * one JSON key to a RemoteAdDetails that holds a single integer. Every field has a default, so
 * RemoteAdSettings() builds a complete set that serves as the fallback. Some of these defaults are
 * 1 and the others are 0.
 */
package com.norvino.magnifyingglass.magnifier.util

import com.google.gson.annotations.SerializedName

data class RemoteAdSettings(
    @SerializedName("ad_onboarding_avanced")
    val ad_onboarding_avanced: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName("app_open_new")
    val app_open_new: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName("ad_sub_resume")
    val ad_sub_resume: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName("ad_interstitial_resume")
    val ad_interstitial_resume: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName("ad_native_language")
    val ad_native_language: RemoteAdDetails =  RemoteAdDetails(1),

    @SerializedName("ad_native_main")
    val ad_native_main: RemoteAdDetails =  RemoteAdDetails(1),

    @SerializedName("app_open_id")
    val app_open_id: RemoteAdDetails =  RemoteAdDetails(),

    @SerializedName("admob_interstitial")
    val admob_interstitial: RemoteAdDetails =  RemoteAdDetails(1),

    @SerializedName("admob_interstitial_Splash")
    val admob_interstitial_Splash: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName("splash_native_ad")
    val splash_native_ad: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("home_native_ad")
    val home_native_ad: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("live_magnifier_native_ad")
    val live_magnifier_native_ad: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("image_magnifier_native_ad")
    val image_magnifier_native_ad: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("saved_images_native_ad")
    val saved_images_native_ad: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("saved_images_native_ad_new")
    val saved_images_native_ad_new: RemoteAdDetails = RemoteAdDetails(1),

    @SerializedName("view_image_native_ad")
    val view_image_native_ad: RemoteAdDetails = RemoteAdDetails(),

    @SerializedName("camera_bannar_ad")
    val camera_banner_ad: RemoteAdDetails = RemoteAdDetails(),
)

/**
 * Holds the integer read from a placement's value key. RemoteAdDetails() carries 0 and
 * RemoteAdDetails(1) carries 1.
 */
data class RemoteAdDetails(
    @SerializedName("value")
    val value: Int = 0,
)

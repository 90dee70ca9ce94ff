/*
 * Fetches ad settings from Firebase Remote Config and keeps the parsed RemoteAdSettings in one
 * shared object. loadRemoteConfig sets up the instance, then fetches and activates. On success it
 * parses the JSON stored under the remote_ads_topic key and replaces the shared settings.
 * getRemoteConfig and remoteConfig return whatever settings are current, which are the built-in
 * defaults until a load succeeds.
 */
package com.norvino.magnifyingglass.magnifier.util

import android.app.Activity
import android.content.Context
import android.util.Log
import com.norvino.magnifyingglass.magnifier.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

object RemoteConfigData {

    private var configLoaded: Boolean = false
    var remoteAdSettings: RemoteAdSettings = RemoteAdSettings()

    /**
     * Sets a one-hour minimum fetch interval and registers the default RemoteAdSettings as JSON
     * under the remote_ads_topic key. With no fetched value active, getString returns that JSON.
     */
    private fun getInstance(context: Context): FirebaseRemoteConfig {

        val cacheExpiration: Long = TimeUnit.HOURS.toSeconds(1) // 1 hour in seconds.
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        mFirebaseRemoteConfig.setDefaultsAsync(
            mapOf(
                context.getString(R.string.remote_ads_topic) to Gson().toJson(
                    RemoteAdSettings()
                )
            )
        )
        return mFirebaseRemoteConfig
    }

    fun loadRemoteConfig(context: Activity, listener: ((RemoteAdSettings) -> Unit)? = null) {

        val firebaseRC = getInstance(context)
        // The listener runs when the task completes, whether or not it succeeded. After a failure
        // it receives the settings already held.
        firebaseRC.fetchAndActivate().addOnCompleteListener(context) { task ->
            if (task.isSuccessful) {
                val json = firebaseRC.getString(context.getString(R.string.remote_ads_topic))
                val adsObject = Gson().fromJson(json, RemoteAdSettings::class.java)
                Log.e("RemoteConfig", "loadRemoteConfig: $json")
                remoteAdSettings = adsObject
                configLoaded = true
            }

            if (listener != null) {
                listener(getRemoteConfig())
            }
        }

    }
}

fun getRemoteConfig(): RemoteAdSettings = RemoteConfigData.remoteAdSettings

/**
 * The JvmName annotation renames the getter so it does not clash on the JVM with getRemoteConfig()
 * in this file.
 */
@get:JvmName("currentRemoteConfig")
val remoteConfig: RemoteAdSettings
    get() = getRemoteConfig()

var frommaintosplash = false

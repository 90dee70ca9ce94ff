/*
 * Sets the shared Preferences instance at process start, then creates AdOpenApp, whose constructor
 * registers it for lifecycle events.
 */
package com.norvino.magnifyingglass.magnifier.app

import android.app.Application
import com.norvino.magnifyingglass.magnifier.ads.AdOpenApp
import com.norvino.magnifyingglass.magnifier.billing.Preferences

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        Preferences.prefsInstance = Preferences(this)
        AdOpenApp(this)
    }
}

/*
 * Rebuilds the base context of every subclass activity with the locale stored under
 * LanguageActivity's preferences key. Because attachBaseContext runs before onCreate, the layouts
 * and strings then resolve in that language.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/**
 * Shows each screen in the language that LanguageActivity saved.
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val language = newBase.getSharedPreferences(LanguageActivity.PREFS, MODE_PRIVATE)
            .getString(LanguageActivity.KEY_LANGUAGE, null)
        // With nothing saved the device locale stays in force; a saved value is parsed as a BCP 47
        // tag such as "es".
        if (language == null) {
            super.attachBaseContext(newBase)
        } else {
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(Locale.forLanguageTag(language))
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        }
    }
}

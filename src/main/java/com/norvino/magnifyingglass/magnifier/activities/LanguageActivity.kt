/*
 * Lists the supported languages, keeps the tapped tag in selected, and on Done writes it where
 * BaseActivity reads it before moving on. Because BaseActivity applies the locale in
 * attachBaseContext, the new language affects only activities created after the save.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.databinding.ItemViewLanguageBinding

/**
 * Lets the user choose the app's language, on first launch (then on to Permission) and from the
 * menu's drawer (extra "fromdrawer": back to the menu in the new language).
 */
class LanguageActivity : BaseActivity() {

    companion object {
        /**
         * BaseActivity reads this same file and key, so the two must stay in step.
         */
        const val PREFS = "MyAppPrefs1"
        const val KEY_LANGUAGE = "language"

        /** Language tag, name in English, name in that language; each ships values-<tag>/strings.xml. */
        val languages = listOf(
            Triple("en", "English", "English"),
            Triple("es", "Spanish", "Español"),
            Triple("fr", "French", "Français"),
            Triple("de", "German", "Deutsch"),
        )
    }

    /**
     * English until onCreate loads the stored choice.
     */
    private var selected = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        // getString returns the "en" default when the key is missing, so the !! does not trip on
        // first launch.
        selected = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_LANGUAGE, "en")!!

        val list = findViewById<RecyclerView>(R.id.rvLanguages)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LanguageAdapter()
        findViewById<View>(R.id.btnDone).setOnClickListener { done() }
    }

    /**
     * apply writes to disk in the background, but the in-memory preferences change at once, so the
     * next activity's attachBaseContext already sees the new tag; the same edit also marks first
     * launch as done.
     */
    private fun done() {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, selected)
            .putBoolean("first_time_launch_1", false)
            .apply()
        if (intent.getBooleanExtra("fromdrawer", false)) {
            // NEW_TASK with CLEAR_TASK drops the back stack, so no earlier screen resumes in the
            // old language.
            startActivity(
                Intent(this, MenuScreen::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        } else {
            startActivity(Intent(this, Permission::class.java))
        }
        finish()
    }

    private inner class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.Holder>() {
        inner class Holder(val binding: ItemViewLanguageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemViewLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = languages.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Destructured in the companion's order: tag, English name, native name.
            val (tag, name, ownName) = languages[position]
            with(holder.binding) {
                tvLanguage.text = name
                tvLanguageTranslate.text = ownName
                // Only the row whose tag equals selected shows as checked.
                checkBox.isChecked = tag == selected
                // Card and checkbox share one handler; a full rebind is needed because the
                // previously checked row changes too.
                val choose = { _: View ->
                    selected = tag
                    notifyDataSetChanged()
                }
                cvLanguage.setOnClickListener(choose)
                checkBox.setOnClickListener(choose)
            }
        }
    }
}

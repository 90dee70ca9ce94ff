/*
 * Helpers shared across screens: bulk-cancellable toasts, media scanning, temporary click
 * blocking, screen-width fractions, intents for sharing, rating, feedback and the privacy policy,
 * the saved-image folder, the stored purchase flag, progress bar tinting, a network check and ad
 * unit ids read from string resources. Only SmartToaster keeps state of its own, a list holding
 * every shown toast until clearToasts empties it.
 */
package com.norvino.magnifyingglass.magnifier.constant

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.billing.Preferences
import java.io.File

/**
 * Shows toasts and keeps them, so that clearToasts can cancel what is still on screen.
 */
object SmartToaster {
    private val toasts = mutableListOf<Toast>()

    fun show(context: Context, text: String) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toasts.add(toast)
        toast.show()
    }

    fun clearToasts() {
        // Cancelling hides a toast still on screen. The list is then emptied, so the next clear
        // starts from toasts shown after this one.
        toasts.forEach { it.cancel() }
        toasts.clear()
    }
}

fun showToast(context: Context, text: String) = SmartToaster.show(context, text)

fun scanMedia(context: Context, path: String) {
    MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
}

/**
 * Blocks clicks on the view for 1000 ms.
 */
fun delayViewClickable(view: View) {
    view.isClickable = false
    // The view is re-enabled through its message queue one second later, and a click arriving in
    // between is ignored.
    view.postDelayed({ view.isClickable = true }, 1000)
}

fun getWindowWidth(activity: Activity, fraction: Float): Int =
    (activity.resources.displayMetrics.widthPixels * fraction).toInt()

private fun storePage(context: Context) = "https://play.google.com/store/apps/details?id=${context.packageName}"

fun shareWithUs(context: Context) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, storePage(context))
    context.startActivity(Intent.createChooser(send, context.getString(R.string.share_app)))
}

fun privacyPolicy(context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))))
}

fun rateUs(context: Context) {
    try {
        // The market scheme opens the store app. When no app handles it, the catch falls back to
        // the web page for the same package.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storePage(context))))
    }
}

fun feedback(context: Context) {
    // ACTION_SENDTO with a bare mailto uri limits the chooser to mail apps, with no recipient
    // filled in.
    val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject))
    context.startActivity(Intent.createChooser(mail, context.getString(R.string.feedback_subject)))
}

/**
 * The folder saved images go to, created when missing.
 */
fun getOutputDirectory(context: Context): File {
    // getExternalFilesDir returns null when shared storage isn't available, so internal files are
    // used instead.
    val pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
    // mkdirs leaves an existing folder as it is.
    return File(pictures, "Saved Images").apply { mkdirs() }
}

/**
 * The context is not used. Preferences.prefsInstance must be assigned before the first call.
 */
fun isAlreadyPurchased(context: Context): Boolean = Preferences.prefsInstance.purchased

fun ProgressBar.setProgressBarColor() {
    indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent))
}

fun isNetworkConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Returns false when there is no active network as well as when the active one isn't
    // connected.
    return manager.activeNetworkInfo?.isConnected == true
}

fun Context.getInterstitialAdId(): String = getString(R.string.admob_interstitial)

fun Context.getOpenAppAdId(): String = getString(R.string.app_open_ad)

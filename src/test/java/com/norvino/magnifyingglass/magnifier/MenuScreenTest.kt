/*
 * Tests MenuScreen's navigation and its back-press rating and exit flow. tap clicks a view, lets a
 * second of delayed main-looper work run, and returns the next intent Robolectric recorded, so one
 * menu instance can be tapped again and again and each result checked in order. The rating tests
 * press back, set stars in the dialog and submit. The star count decides between a refusing toast,
 * a feedback mail and the store page. A stored is_app_rated flag decides whether a later back
 * press shows the rating dialog or the ExitDialog sheet.
 */
package com.norvino.magnifyingglass.magnifier

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import com.norvino.magnifyingglass.magnifier.activities.ImageMagnifier
import com.norvino.magnifyingglass.magnifier.activities.LanguageActivity
import com.norvino.magnifyingglass.magnifier.activities.LiveMagnifier
import com.norvino.magnifyingglass.magnifier.activities.MenuScreen
import com.norvino.magnifyingglass.magnifier.activities.SavedFilesActivity
import com.norvino.magnifyingglass.magnifier.activities.SubscrptionActivity
import com.norvino.magnifyingglass.magnifier.dialog.ExitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MenuScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun menu() = Robolectric.buildActivity(MenuScreen::class.java).setup().get()

    private fun MenuScreen.tap(id: Int): Intent {
        findViewById<View>(id).performClick()
        // A full second covers click handlers that post their navigation with a delay; when there
        // is no delayed work, this just runs whatever is pending.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // nextStartedActivity removes the intent it returns, so the next tap reads its own intent
        // and not this one.
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun contentButtonsAndDrawerItemsOpenTheirScreens() {
        val menu = menu()
        assertEquals(LiveMagnifier::class.java.name, menu.tap(R.id.liveMagnifier).component!!.className)
        assertEquals(ImageMagnifier::class.java.name, menu.tap(R.id.imageMagnifier).component!!.className)
        assertEquals(SavedFilesActivity::class.java.name, menu.tap(R.id.savedFiles).component!!.className)
        assertEquals(SubscrptionActivity::class.java.name, menu.tap(R.id.premium).component!!.className)
        assertEquals(SavedFilesActivity::class.java.name, menu.tap(R.id.llSavedFiles).component!!.className)
        val language = menu.tap(R.id.lllanguages)
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        // The drawer entry passes fromdrawer to LanguageActivity, which LanguagePermissionTest
        // shows sends the user back to the menu after choosing.
        assertTrue(language.getBooleanExtra("fromdrawer", false))
        val share = menu.tap(R.id.llShareApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Share is wrapped in a chooser; the actual ACTION_SEND intent is the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        assertEquals(app.getString(R.string.privacy_policy_url), menu.tap(R.id.llTermsAndPrivacy).dataString)
    }

    private fun rateDialogOnBack(menu: MenuScreen, stars: Float): android.app.Dialog {
        menu.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // Checking that the cancel button reads the exit string confirms this is the rating dialog
        // shown on exit.
        assertEquals(app.getString(R.string.exit), dialog.findViewById<Button>(R.id.btnCancel).text)
        dialog.findViewById<RatingBar>(R.id.rateUsRatingBar).rating = stars
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        return dialog
    }

    @Test
    fun backWithoutStarsIsRefusedWithAToast() {
        val menu = menu()
        val dialog = rateDialogOnBack(menu, 0f)
        assertEquals("Please select at least one star!", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(menu.isFinishing)
    }

    @Test
    fun backWithFourStarsSendsFeedbackAndLeaves() {
        val menu = menu()
        rateDialogOnBack(menu, 4f)
        val mail = shadowOf(menu).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(menu.isFinishing)
        // Four stars lead to a mail intent rather than the store, so the app is not marked as
        // rated.
        assertFalse(prefs().getBoolean("is_app_rated", false))
    }

    private fun prefs() = app.getSharedPreferences(app.getString(R.string.pref_db), Context.MODE_PRIVATE)

    @Test
    fun backWithFiveStarsOpensTheStoreThenTheExitSheetFollows() {
        val first = menu()
        rateDialogOnBack(first, 5f)
        // Five stars open the store page for this package and store is_app_rated as true in the
        // pref_db file, which the second MenuScreen below reads.
        assertEquals("market://details?id=${app.packageName}", shadowOf(first).nextStartedActivity.dataString)
        assertTrue(prefs().getBoolean("is_app_rated", false))

        val menu = menu()
        menu.onBackPressed()
        // Idling lets the sheet's fragment transaction commit before the sheet is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = menu.supportFragmentManager.findFragmentByTag("ExitDialog") as ExitDialog
        assertNotNull(sheet.dialog)
        sheet.requireView().findViewById<View>(R.id.layout_exit).performClick()
        assertTrue(menu.isFinishing)
    }
}

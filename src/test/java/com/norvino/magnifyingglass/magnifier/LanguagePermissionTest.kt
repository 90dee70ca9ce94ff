/*
 * Robolectric tests for the language picker and the camera permission screen. chooseSpanish builds
 * LanguageActivity from an intent the caller supplies, taps the second language row and then Done,
 * so each language test differs only in its intent extras and in which activity it expects next.
 * The first-launch test then builds MenuScreen and SavedFilesActivity to check that the saved
 * choice reaches screens created later. The permission test replays the platform round trip by
 * hand: it clicks allow, reads the recorded request, grants it and then calls
 * onRequestPermissionsResult.
 */
package com.norvino.magnifyingglass.magnifier

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvino.magnifyingglass.magnifier.activities.LanguageActivity
import com.norvino.magnifyingglass.magnifier.activities.MenuScreen
import com.norvino.magnifyingglass.magnifier.activities.Permission
import com.norvino.magnifyingglass.magnifier.activities.SavedFilesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguagePermissionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun chooseSpanish(intent: Intent): LanguageActivity {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguages)
        // Position 1 is taken to be Spanish, as the "es" assertion shows. The view holder exists
        // only because setup() has already laid out the list; otherwise !! throws.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cvLanguage).performClick()
        activity.findViewById<View>(R.id.btnDone).performClick()
        return activity
    }

    @Test
    fun firstLaunchChoiceIsSavedAppliedAndGoesToPermission() {
        val activity = chooseSpanish(Intent(app, LanguageActivity::class.java))
        val prefs = app.getSharedPreferences("MyAppPrefs1", Context.MODE_PRIVATE)
        assertEquals("es", prefs.getString("language", null))
        // The default is true, so reading false proves the activity wrote the flag rather than
        // just leaving it absent.
        assertFalse(prefs.getBoolean("first_time_launch_1", true))
        assertEquals(Permission::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val menu = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        // Child 1 of the liveMagnifier group is read as its label, so this checks that a menu
        // built after the choice shows Spanish text.
        assertEquals("Lupa en vivo", (menu.findViewById<ViewGroup>(R.id.liveMagnifier).getChildAt(1) as TextView).text.toString())
        val saved = Robolectric.buildActivity(SavedFilesActivity::class.java).setup().get()
        assertEquals("Archivos guardados", saved.b.titleText.text.toString())
    }

    @Test
    fun fromDrawerReturnsToTheMenu() {
        val activity = chooseSpanish(Intent(app, LanguageActivity::class.java).putExtra("fromdrawer", true))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MenuScreen::class.java.name, next.component!!.className)
        // This is a bitwise test: the menu must be started with FLAG_ACTIVITY_CLEAR_TASK set,
        // whatever other flags come with it.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun permissionAsksThenOpensTheMenu() {
        val activity = Robolectric.buildActivity(Permission::class.java).setup().get()
        activity.findViewById<View>(R.id.btnAllow).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.CAMERA))
        // The permissions are granted in the shadow first, so any later permission check agrees
        // with the result array passed below. That array matches the request in size and holds
        // PERMISSION_GRANTED in every entry.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        assertEquals(MenuScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}

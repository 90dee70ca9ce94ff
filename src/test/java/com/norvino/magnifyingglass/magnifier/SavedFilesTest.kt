/*
 * Tests the saved-images grid and the photo viewer, working on files written into
 * getOutputDirectory. saveImages writes three files with set modification times. open builds
 * SavedFilesActivity and waits for its progress bar to hide, since files load off the main thread,
 * and names reads the adapter's current order. Selection mode lives in the static
 * SavedFilesActivity.isMulitpleSelctionEnable, and the viewer reports deletions through the static
 * PhotoViewerActivity.imageDeleted. Both are reset before every test and checked after the flows
 * that should clear them.
 */
package com.norvino.magnifyingglass.magnifier

import android.content.Context
import android.view.View
import android.widget.RadioButton
import com.norvino.magnifyingglass.magnifier.activities.PhotoViewerActivity
import com.norvino.magnifyingglass.magnifier.activities.SavedFilesActivity
import com.norvino.magnifyingglass.magnifier.constant.getOutputDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SavedFilesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        SavedFilesActivity.isMulitpleSelctionEnable = false
        PhotoViewerActivity.imageDeleted = false
    }

    /** Saved images b (newest), a, c (oldest). */
    private fun saveImages() = listOf("b.jpg" to 3000L, "a.jpg" to 2000L, "c.jpg" to 1000L).forEach { (name, time) ->
        File(getOutputDirectory(app), name).apply { writeText(name) }.setLastModified(time)
    }

    private fun open(): SavedFilesActivity {
        val activity = Robolectric.buildActivity(SavedFilesActivity::class.java).setup().get()
        waitFor { activity.b.progressbar.visibility == View.GONE }
        return activity
    }

    private fun SavedFilesActivity.names() = adapter!!.list.map { it.name }

    @Test
    fun emptyFolderShowsThePlaceholder() {
        val activity = open()
        assertEquals(View.VISIBLE, activity.b.ivPlaceHolder.visibility)
        assertEquals(View.GONE, activity.b.rvImages.visibility)
    }

    @Test
    fun gridSortsByNameOrTimeAndRemembersTheChoice() {
        saveImages()
        val activity = open()
        // The default order is by name. After choosing time, the order is newest first: b at 3000,
        // a at 2000, c at 1000.
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), activity.names())
        activity.b.ivSort.performClick()
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<RadioButton>(R.id.rbTime).performClick()
        assertEquals(listOf("b.jpg", "a.jpg", "c.jpg"), activity.names())
        assertFalse(popup.isShowing)
        assertEquals(View.GONE, activity.b.progressbar.visibility)
        val prefs = app.getSharedPreferences(app.getString(R.string.pref_db), Context.MODE_PRIVATE)
        assertEquals("time", prefs.getString("sorting", null))
        // A newly opened grid reads the stored "time" choice from pref_db and starts in that
        // order.
        assertEquals(listOf("b.jpg", "a.jpg", "c.jpg"), open().names())
    }

    @Test
    fun selectAllAndDeleteAfterConfirming() {
        saveImages()
        val activity = open()
        // A long click enters selection mode and shows the delete button; select all then selects
        // all three files.
        activity.b.rvImages.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertTrue(SavedFilesActivity.isMulitpleSelctionEnable)
        assertEquals(View.VISIBLE, activity.b.btnDeleteAll.visibility)
        activity.b.btnSelectAll.performClick()
        assertEquals(3, activity.adapter!!.selectedFiles.size)

        activity.b.btnDeleteAll.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The confirm dialog reuses the btnDeleteAll id, so this click lands on the dialog's
        // button, not the toolbar's.
        dialog.findViewById<View>(R.id.btnDeleteAll).performClick()
        // Deletion completes off the main thread, and the placeholder appearing marks its end.
        // After that the folder must be empty and selection mode off.
        waitFor { activity.b.ivPlaceHolder.visibility == View.VISIBLE }
        assertEquals(0, getOutputDirectory(app).listFiles()!!.size)
        assertFalse(SavedFilesActivity.isMulitpleSelctionEnable)
    }

    @Test
    fun cancellingSelectionClearsIt() {
        saveImages()
        val activity = open()
        activity.b.rvImages.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        activity.b.btnSelectAll.performClick()
        // A second click on select all is expected to cancel the selection: the button hides, no
        // item stays selected and the static flag clears.
        activity.b.btnSelectAll.performClick()
        waitFor { activity.b.btnSelectAll.visibility == View.GONE }
        assertTrue(activity.adapter!!.list.none { it.isSelected })
        assertTrue(activity.adapter!!.selectedFiles.isEmpty())
        assertFalse(SavedFilesActivity.isMulitpleSelctionEnable)
    }

    @Test
    fun leavingDuringSelectionLeavesTheNextGridOutOfIt() {
        saveImages()
        val first = open()
        first.b.rvImages.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // Backing out during selection must clear the static flag. Otherwise a plain click in the
        // next grid would toggle selection instead of opening the viewer.
        first.b.ivBack.performClick()
        val activity = open()
        activity.b.rvImages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(PhotoViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun viewerDeletesTheImageAndTheGridReloads() {
        saveImages()
        val controller = Robolectric.buildActivity(SavedFilesActivity::class.java).setup()
        val activity = controller.get()
        waitFor { activity.b.progressbar.visibility == View.GONE }
        // Under name order, position 0 is a.jpg, the file the viewer deletes below.
        activity.b.rvImages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewerActivity::class.java.name, open.component!!.className)

        // The viewer is built from the exact intent the grid sent, so it receives the same extras
        // that identify the file.
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, open).setup().get()
        viewer.findViewById<View>(R.id.ivDelete).performClick()
        assertTrue(viewer.isFinishing)
        assertFalse(File(getOutputDirectory(app), "a.jpg").exists())

        // Pausing and resuming makes the grid reload on resume. The count drops from 3 to 2, and
        // the viewer's deletion flag has been reset.
        controller.pause().resume()
        waitFor { activity.adapter!!.itemCount == 2 }
        assertFalse(PhotoViewerActivity.imageDeleted)
    }
}

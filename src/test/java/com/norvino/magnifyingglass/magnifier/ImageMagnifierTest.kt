/*
 * Drives the image magnifier screen as a user would. Each test picks an image from the gallery or
 * camera through its buttons and answers the started request with a result. It then rotates,
 * crops, adjusts the loupe and saves through the name dialog. Media and camera permissions are
 * granted before the buttons are pressed, so each request is actually launched. Waits let image
 * loading and dialog creation finish before the assertions run.
 */
package com.norvino.magnifyingglass.magnifier

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.norvino.magnifyingglass.magnifier.activities.ImageMagnifier
import com.norvino.magnifyingglass.magnifier.activities.loadGalleryImage
import com.norvino.magnifyingglass.magnifier.constant.getOutputDirectory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageMagnifierTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built fresh by open before each test.
     */
    private lateinit var magnifier: ImageMagnifier

    @Before
    fun open() {
        // Granted before the activity is built, so checks made later in the test find the
        // permission held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        magnifier = Robolectric.buildActivity(ImageMagnifier::class.java).setup().get()
    }

    /** Picks the uri as the gallery's answer, through the activity's own gallery button. */
    private fun pick(uri: Uri) {
        magnifier.b.galleryPicking.performClick()
        // The gallery button must have started an activity for a result, and its intent is
        // answered as the picker would answer it.
        val request = shadowOf(magnifier).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(magnifier).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun pickImage(width: Int, height: Int) {
        val file = File(app.cacheDir, "picked.png")
        // A blank bitmap of the requested size written as PNG, so the file decodes as a real
        // image.
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pick(Uri.fromFile(file))
        // Loading finishes asynchronously, so the test waits until the image view is shown.
        waitFor { magnifier.b.imageView.visibility == View.VISIBLE }
    }

    private fun saveAs(name: String): android.app.Dialog {
        magnifier.b.ivSave.performClick()
        // The dialog may be created later, so this waits until the latest dialog contains the save
        // button.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnSave) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etName).setText(name)
        dialog.findViewById<View>(R.id.btnSave).performClick()
        return dialog
    }

    @Test
    fun pickedImageIsMagnifiedAndSavedUnderItsName() {
        pickImage(60, 40)
        assertEquals(View.GONE, magnifier.b.llPlaceHolder.visibility)
        assertEquals("Touch image for zoom", ShadowToast.getTextOfLatestToast())
        magnifier.b.sbFactorBar.progress = 30
        // Progress 30 maps to 1 + 30 / 10 = 4.
        assertEquals(4f, magnifier.b.imageView.factor)
        assertEquals("4.0x", magnifier.b.magnificientFactorValueText.text.toString())

        saveAs("first")
        assertTrue(File(getOutputDirectory(app), "first.jpg").exists())
        assertEquals("Image Saved!", ShadowToast.getTextOfLatestToast())

        // Saving twice under the same name keeps both files, so the second save doesn't overwrite
        // the first.
        saveAs("first")
        assertEquals(2, getOutputDirectory(app).listFiles()!!.count { it.name.startsWith("first") })
    }

    @Test
    fun emptyNameIsRefused() {
        pickImage(60, 40)
        // A name made only of spaces counts as empty.
        val dialog = saveAs("  ")
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertEquals(0, getOutputDirectory(app).listFiles()!!.size)
    }

    @Test
    fun unreadableImageShowsTheLoadError() {
        // Under Robolectric every readable uri decodes, so the step gets no uri at all.
        magnifier.lifecycleScope.launch(Dispatchers.IO) { magnifier.loadGalleryImage(null) }
        // The error toast arrives asynchronously, so the test waits for it.
        waitFor { ShadowToast.getTextOfLatestToast() == "Error loading image" }
        assertEquals(View.VISIBLE, magnifier.b.llPlaceHolder.visibility)
    }

    /** Takes the photo as the camera's answer, through the activity's own camera button. */
    private fun takePhoto(width: Int, height: Int) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        magnifier.b.cameraPicker.performClick()
        val request = shadowOf(magnifier).nextStartedActivityForResult
        val photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The camera's answer carries the bitmap itself under the data extra, as a thumbnail
        // result does.
        shadowOf(magnifier).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
    }

    @Test
    fun cameraPhotoRotatesAndCropIsApplied() {
        takePhoto(60, 40)
        assertEquals(View.VISIBLE, magnifier.b.imageView.visibility)
        magnifier.b.ivRotate.performClick()
        // One rotate press turns 60 x 40 into 40 x 60, a quarter turn.
        assertEquals(40, magnifier.b.imageView.image!!.width)
        assertEquals(60, magnifier.b.imageView.image!!.height)

        magnifier.b.cropper.performClick()
        // Runs queued main-thread work so the crop view is set up before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, magnifier.b.cropImageView.visibility)
        assertEquals(View.GONE, magnifier.b.clSeekbars.visibility)
        magnifier.b.cropper.performClick()
        assertEquals(View.GONE, magnifier.b.cropImageView.visibility)
        assertEquals(View.VISIBLE, magnifier.b.clSeekbars.visibility)
        // The second cropper press closes the crop view. With the rectangle untouched, no crop is
        // recorded.
        assertFalse(magnifier.cropped)
        assertTrue(magnifier.cropperChangesSaves)
    }

    @Test
    fun aSecondCropCutsTheFirstAndADrawnLineIsCroppedWithTheImage() {
        takePhoto(200, 150)
        // Marks one overlay pixel so its position can be followed through the crop.
        magnifier.b.imageView.overlay!!.setPixel(150, 110, Color.RED)
        magnifier.b.cropper.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The lower right quarter: 100 x 75 of the 200 x 150 photo.
        magnifier.b.cropImageView.cropRect = Rect(100, 75, 200, 150)
        magnifier.b.cropper.performClick()
        assertEquals(100, magnifier.b.imageView.image!!.width)
        // The marked pixel moves from (150, 110) to (150 - 100, 110 - 75) = (50, 35), so the
        // overlay was cut with the same rectangle as the image.
        assertEquals(Color.RED, magnifier.b.imageView.overlay!!.getPixel(50, 35))

        // The crop view now holds the 100 x 75 result, so a further crop starts from it and can't
        // exceed 100 px in width.
        assertEquals(Rect(0, 0, 100, 75), magnifier.b.cropImageView.wholeImageRect)
        magnifier.b.cropper.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        magnifier.b.cropper.performClick()
        assertTrue(magnifier.b.imageView.image!!.width <= 100)
    }
}

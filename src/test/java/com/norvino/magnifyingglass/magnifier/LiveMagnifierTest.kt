/*
 * Exercises the live magnifier's CameraXFragment against Robolectric's fake camera service.
 * addCamera registers camera2 characteristics under an id, and open builds LiveMagnifier and takes
 * the fragment from its container. waitFor pumps the main looper, because CameraX binds cameras
 * and applies zoom, exposure and torch off the main thread. With no camera registered, the
 * fragment reports that none is available. With a back camera that has a flash and a front camera
 * without one, the test reads the fragment's private camera field by reflection and checks that
 * the seek bars, torch button and switch button reach the bound Camera.
 */
package com.norvino.magnifyingglass.magnifier

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.norvino.magnifyingglass.magnifier.activities.LiveMagnifier
import com.norvino.magnifyingglass.magnifier.camerax.CameraXFragment
import com.norvino.magnifyingglass.magnifier.constant.Constants
import com.norvino.magnifyingglass.magnifier.databinding.FragmentCameraXBinding
import org.junit.After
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
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
class LiveMagnifierTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Constants.isTorchOn is static, so a torch left on by an earlier test would otherwise
        // carry into this one.
        Constants.isTorchOn = false
    }

    @After
    fun shutDownCameraX() {
        // Blocking on get() makes sure the provider has fully shut down before the next test
        // creates a new activity.
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
    }

    private fun addCamera(id: String, facing: Int, flash: Boolean) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        // Gives linearZoom a zoom range to map onto; the test checks only linear values.
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 320, 240))
        // The exposure index runs from -4 to 4, so a brightness bar at 100 is expected to reach
        // the top index, 4.
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-4, 4))
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, Rational(1, 2))
        val map = StreamConfigurationMapBuilder.newBuilder()
        listOf(0x21, 0x22, 0x23).forEach { map.addOutputSize(it, Size(320, 240)) }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build())
        val manager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(manager).addCamera(id, characteristics)
    }

    private fun open(): CameraXFragment {
        val activity = Robolectric.buildActivity(LiveMagnifier::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as CameraXFragment
    }

    @Test
    fun withoutACameraTheScreenSaysSoAndFreezeHasNothingToTake() {
        val b = FragmentCameraXBinding.bind(open().requireView())
        // Camera availability is reported asynchronously, so the test polls for the exact toast
        // text before touching any buttons.
        waitFor { ShadowToast.getTextOfLatestToast() == "Camera not available" }
        b.freezePreviewBtn.performClick()
        assertEquals("No preview to freeze yet", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, b.layoutImageMagnifier.visibility)
        b.takePhotoBtn.performClick()
        assertEquals("Camera not available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun barsTorchAndSwitchDriveTheCamera() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, flash = true)
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, flash = false)
        val fragment = open()
        val b = FragmentCameraXBinding.bind(fragment.requireView())
        // Reflection on the private field named camera: renaming that field breaks this test at
        // runtime, not at compile time.
        val cameraField = CameraXFragment::class.java.getDeclaredField("camera").apply { isAccessible = true }
        waitFor { cameraField.get(fragment) != null }
        val camera = cameraField.get(fragment) as Camera

        b.zoomSeekBar.progress = 50
        // Worked number: progress 50 is expected to become linearZoom 0.5 and to show as "50%",
        // which is progress divided by 100.
        waitFor { camera.cameraInfo.zoomState.value?.linearZoom == 0.5f }
        assertEquals("50%", b.seekBarValueText.text.toString())

        b.brightnessSeekBar.progress = 100
        waitFor { camera.cameraInfo.exposureState.exposureCompensationIndex == 4 }
        assertEquals("4", b.brightnessValueText.text.toString())

        // The static flag and the selected state change as soon as the button is clicked. The
        // camera's TorchState follows only after the async request completes.
        b.flashLight.performClick()
        assertTrue(Constants.isTorchOn)
        assertTrue(b.flashLight.isSelected)
        waitFor { camera.cameraInfo.torchState.value == TorchState.ON }

        // The field is re-read on each call because switching lenses binds a new Camera. The
        // lambda returns null until the bound camera faces front.
        val front = { (cameraField.get(fragment) as Camera?)?.takeIf { it.cameraInfo.lensFacing == CameraSelector.LENS_FACING_FRONT } }
        b.changeCameraBtn.performClick()
        waitFor { front() != null }
        // Zoom and exposure must carry over to the new camera. The torch is expected off, because
        // the front camera was registered without a flash.
        waitFor { front()!!.cameraInfo.zoomState.value?.linearZoom == 0.5f }
        waitFor { front()!!.cameraInfo.exposureState.exposureCompensationIndex == 4 }
        assertFalse(Constants.isTorchOn)
        assertFalse(b.flashLight.isSelected)

        b.changeCameraBtn.performClick()
        waitFor { (cameraField.get(fragment) as Camera?)?.cameraInfo?.lensFacing == CameraSelector.LENS_FACING_BACK }
        val back = cameraField.get(fragment) as Camera
        // After the switch back to the rear camera the torch is still off, so one click turns it
        // on again.
        b.flashLight.performClick()
        assertTrue(b.flashLight.isSelected)
        waitFor { back.cameraInfo.torchState.value == TorchState.ON }
    }
}

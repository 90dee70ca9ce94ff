/*
 * Runs a CameraX preview and still capture tied to the fragment's view lifecycle, with seek bars
 * driving linear zoom and exposure compensation. startCamera gets the process camera provider
 * asynchronously, rebinds preview and capture for the current lens, then reapplies both bars so
 * the new camera matches the UI. The camera and imageCapture fields stay null until a bind
 * succeeds and go back to null on failure, so each handler checks them first. Torch state lives in
 * the shared Constants.isTorchOn flag and is cleared on each rebind. Freezing copies the current
 * preview bitmap into the image view and swaps the two layouts.
 */
package com.norvino.magnifyingglass.magnifier.camerax

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.constant.Constants
import com.norvino.magnifyingglass.magnifier.constant.getOutputDirectory
import com.norvino.magnifyingglass.magnifier.constant.scanMedia
import com.norvino.magnifyingglass.magnifier.constant.showToast
import com.norvino.magnifyingglass.magnifier.databinding.FragmentCameraXBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The live magnifier: camera preview with zoom, brightness, torch and front/back switch; freeze
 * puts the preview into the loupe, and a photo is saved into the saved folder.
 */
class CameraXFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the async callbacks read it with null
     * checks because they can run after the view is gone.
     */
    private var binding: FragmentCameraXBinding? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Changed by the switch button; startCamera reads it to build the selector, so a new lens
     * takes effect only after a rebind.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * Registered when the fragment is constructed; if the user denies permission, only a toast is
     * shown and the preview stays empty.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera() else showToast(requireContext(), getString(R.string.camera_permission_needed))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentCameraXBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        // With permission already held the camera binds now; otherwise binding waits for the
        // permission callback.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
        b.backButton.setOnClickListener { requireActivity().finish() }
        b.zoomSeekBar.setOnSeekBarChangeListener(onProgress { applyZoom(b) })
        b.brightnessSeekBar.setOnSeekBarChangeListener(onProgress { applyBrightness(b) })
        b.flashLight.setOnClickListener {
            // Taps before a bind completes, or after a failed bind, do nothing.
            val current = camera ?: return@setOnClickListener
            if (!current.cameraInfo.hasFlashUnit()) {
                showToast(requireContext(), getString(R.string.no_flash))
                return@setOnClickListener
            }
            // The flag flips before enableTorch, so the button's selected state follows the flag,
            // not a result confirmed by the camera.
            Constants.isTorchOn = !Constants.isTorchOn
            current.cameraControl.enableTorch(Constants.isTorchOn)
            b.flashLight.isSelected = Constants.isTorchOn
        }
        b.changeCameraBtn.setOnClickListener {
            // startCamera applies the new lens and also turns the torch flag off.
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            startCamera()
        }
        b.imageView.attachControls(b.sbFactorBar, b.magnificientFactorValueText, b.sbRadiusBar, b.loupeRadiusValueText)
        b.freezePreviewBtn.setOnClickListener {
            // PreviewView.bitmap is null until the preview has shown a frame.
            val frame = b.viewFinder.bitmap
            if (frame == null) {
                showToast(requireContext(), getString(R.string.no_preview))
                return@setOnClickListener
            }
            // The second argument is a blank ARGB_8888 bitmap the same size as the frozen frame.
            b.imageView.setNewImage(frame, Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888))
            b.layoutImageMagnifier.visibility = View.VISIBLE
            b.layoutLivePreview.visibility = View.GONE
        }
        b.btnBack1.setOnClickListener {
            b.layoutImageMagnifier.visibility = View.GONE
            b.layoutLivePreview.visibility = View.VISIBLE
        }
        b.takePhotoBtn.setOnClickListener { takePhoto() }
    }

    /**
     * Runs the action on every progress change, whether it comes from the user or from code.
     */
    private fun onProgress(changed: () -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = changed()
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /** Gives the camera the zoom that the bar shows. */
    private fun applyZoom(b: FragmentCameraXBinding) {
        val progress = b.zoomSeekBar.progress
        // Linear zoom takes 0 to 1, so progress 30 with max 100 gives 0.3; the label uses integer
        // math, 30 * 100 / 100 = 30%.
        camera?.cameraControl?.setLinearZoom(progress.toFloat() / b.zoomSeekBar.max)
        b.seekBarValueText.text = "${progress * 100 / b.zoomSeekBar.max}%"
    }

    /** Gives the camera the exposure compensation that the brightness bar shows. */
    private fun applyBrightness(b: FragmentCameraXBinding) {
        // When there is no camera or no exposure compensation support, nothing changes, including
        // the label.
        camera?.cameraInfo?.exposureState?.takeIf { it.isExposureCompensationSupported }?.let { exposure ->
            val range = exposure.exposureCompensationRange
            // Integer arithmetic maps the bar linearly onto the range, truncating toward zero; for
            // a range of -12 to 12 and progress 25 of 100, this gives -12 + 24 * 25 / 100 = -6.
            val index = range.lower + (range.upper - range.lower) * b.brightnessSeekBar.progress / b.brightnessSeekBar.max
            camera?.cameraControl?.setExposureCompensationIndex(index)
            b.brightnessValueText.text = index.toString()
        }
    }

    private fun startCamera() {
        val context = requireContext()
        // The provider comes as a future; the listener runs on the main executor, where views can
        // be touched.
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            // The view may have been destroyed before the provider arrived.
            val b = binding ?: return@addListener
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(b.viewFinder.surfaceProvider)
            val capture = ImageCapture.Builder().build()
            val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
            // A newly bound camera starts with its torch off.
            Constants.isTorchOn = false
            b.flashLight.isSelected = false
            try {
                val provider = providerFuture.get()
                // Unbinding first frees the previous lens's use cases so the new selector can
                // bind.
                provider.unbindAll()
                // Bound to viewLifecycleOwner, so the camera stops when the view is destroyed.
                camera = provider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture)
                imageCapture = capture
                // Reapplied so the new camera follows the current bar positions instead of its
                // defaults.
                applyZoom(b)
                applyBrightness(b)
            } catch (e: Exception) {
                camera = null
                imageCapture = null
                showToast(context, getString(R.string.camera_unavailable))
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun takePhoto() {
        // Returns early with a toast when no capture use case is bound.
        val capture = imageCapture ?: return showToast(requireContext(), getString(R.string.camera_unavailable))
        val b = binding!!
        b.savingProgressbar.visibility = View.VISIBLE
        val name = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = File(getOutputDirectory(requireContext()), "Photo_$name.jpg")
        // The callbacks run on the main executor but use binding and context with null checks,
        // since the view may be gone or the fragment detached by then.
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    binding?.savingProgressbar?.visibility = View.GONE
                    context?.let {
                        scanMedia(it, file.absolutePath)
                        showToast(it, getString(R.string.photo_saved))
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    binding?.savingProgressbar?.visibility = View.GONE
                    context?.let { showToast(it, getString(R.string.photo_failed)) }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that late callbacks see null instead of a destroyed view's binding.
        binding = null
    }
}

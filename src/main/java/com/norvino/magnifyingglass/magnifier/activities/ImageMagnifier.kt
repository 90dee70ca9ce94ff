/*
 * Hosts the loupe screen. A picture arrives from the camera preview or from the gallery and is
 * scaled down to fit the display. It is then edited in the binding's image view through crop, a
 * quarter-turn rotation, line drawing and overlay clearing, and saved as a named JPEG. The camera
 * and the gallery each check their permission first and otherwise ask through a launcher, whose
 * callback object receives the answer. Gallery images load on Dispatchers.IO and saving starts on
 * Dispatchers.Default. The cropped field switches the crop button from entering crop mode to
 * applying the crop.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.constant.getOutputDirectory
import com.norvino.magnifyingglass.magnifier.constant.showToast
import com.norvino.magnifyingglass.magnifier.databinding.ActivityImageMagnifierBinding
import com.norvino.magnifyingglass.magnifier.databinding.ImagePickerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Magnifies a picked image: a loupe with factor and radius, crop, rotate, draw a line, clean it
 * and save the result under a name. The steps live in the extension files beside this one.
 */
class ImageMagnifier : BaseActivity() {

    lateinit var b: ActivityImageMagnifierBinding

    /** True while crop mode is on. */
    var cropped = false
    var cropperChangesSaves = false

    /**
     * Android 13 (TIRAMISU) replaced READ_EXTERNAL_STORAGE with READ_MEDIA_IMAGES for reading
     * images, so the permission used depends on the running SDK.
     */
    private val galleryPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the activity reaches STARTED; registering from a click handler would throw.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionCallback(this))
    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), GalleryPermissionCallback(this))
    /**
     * GetContent returns null when the user backs out, and then nothing loads; decoding happens
     * off the main thread.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) lifecycleScope.launch(Dispatchers.IO) { loadGalleryImage(uri) }
    }
    /**
     * TakePicturePreview yields a small in-memory Bitmap, or null on cancel. The scaled photo is
     * passed on together with a blank ARGB_8888 bitmap of the same size.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { photo: Bitmap? ->
        if (photo != null) {
            val scaled = resizeImage(photo)
            showResizedImage(Bitmap.createBitmap(scaled.width, scaled.height, Bitmap.Config.ARGB_8888), scaled)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityImageMagnifierBinding.inflate(layoutInflater)
        setContentView(b.root)

        b.imageView.attachControls(b.sbFactorBar, b.magnificientFactorValueText, b.sbRadiusBar, b.loupeRadiusValueText)
        b.ivBack.setOnClickListener { finish() }
        b.ivSelectImage.setOnClickListener { showImagePicker() }
        b.llPlaceHolder.setOnClickListener { showImagePicker() }
        b.cameraPicker.setOnClickListener { pickFromCamera() }
        b.galleryPicking.setOnClickListener { pickFromGallery() }
        b.cropper.setOnClickListener { toggleCrop() }
        b.ivRotate.setOnClickListener { rotate() }
        // Each tap flips draw mode and copies the new state into the button's selected look, so
        // the two always match.
        b.drawLine.setOnClickListener {
            b.imageView.drawMode = !b.imageView.drawMode
            b.drawLine.isSelected = b.imageView.drawMode
        }
        b.cleanAll.setOnClickListener { b.imageView.cleanOverlay() }
        b.ivSave.setOnClickListener {
            // Processing the result runs on Dispatchers.Default so it does not block the UI
            // thread.
            lifecycleScope.launch(Dispatchers.Default) { processClickResult() }
        }
    }

    /**
     * Builds a new dialog on each call. Each choice dismisses the dialog first and then takes the
     * same path as the toolbar buttons.
     */
    private fun showImagePicker() {
        val dialog = Dialog(this)
        val picker = ImagePickerBinding.inflate(layoutInflater)
        dialog.setContentView(picker.root)
        picker.llCamera.setOnClickListener {
            dialog.dismiss()
            pickFromCamera()
        }
        picker.llGallery.setOnClickListener {
            dialog.dismiss()
            pickFromGallery()
        }
        picker.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * With CAMERA already granted the camera opens at once; otherwise the launcher asks, and
     * CameraPermissionCallback receives the result.
     */
    private fun pickFromCamera() {
        if (granted(Manifest.permission.CAMERA)) cameraOpen() else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun pickFromGallery() {
        if (granted(galleryPermission)) galleryOpen() else galleryPermissionLauncher.launch(galleryPermission)
    }

    /**
     * TakePicturePreview takes no input, hence null.
     */
    fun cameraOpen() = cameraLauncher.launch(null)

    /**
     * The MIME filter limits the picker to images of any subtype.
     */
    fun galleryOpen() = galleryLauncher.launch("image/*")

    /** After a refusal: explains why, and asks again only if the user agrees. */
    fun requestCameraPermission() = askAgain(getString(R.string.camera_permission_needed)) {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    fun requestGalleryPermissions() = askAgain(getString(R.string.gallery_permission_needed)) {
        galleryPermissionLauncher.launch(galleryPermission)
    }

    /**
     * Only the positive button runs ask, which relaunches the permission request; the negative
     * button leaves the permission unasked.
     */
    private fun askAgain(message: String, ask: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.allow) { _, _ -> ask() }
            .setNegativeButton(R.string.cancel) { _, _ -> ClickNoOp() }
            .show()
    }

    /** Scales the image down, never up, to fit the screen. */
    fun resizeImage(bitmap: Bitmap): Bitmap {
        val metrics = resources.displayMetrics
        // Example: a 2000x1000 image on a 1080x2340 screen gives min(0.54, 2.34) = 0.54, which is
        // below 1, so the result is 1080x540. An image that already fits gets a scale of 1 and is
        // returned unchanged.
        val scale = min(1f, min(metrics.widthPixels.toFloat() / bitmap.width, metrics.heightPixels.toFloat() / bitmap.height))
        if (scale >= 1f) return bitmap
        // coerceAtLeast(1) keeps a very thin image from reaching zero width or height, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }

    fun showResizedImage(magnifiedBitmap: Bitmap, scaledBitmap: Bitmap) {
        showAlteredImage(scaledBitmap, magnifiedBitmap)
    }

    fun showLoadError() = showImageLoadError()

    /**
     * Keeps the crop view's source in step with the displayed image; it is called after each crop
     * and rotation.
     */
    fun setCropper(bitmap: Bitmap) {
        b.cropImageView.setImageBitmap(bitmap)
    }

    /**
     * Without an image, a tap only warns. The first tap with an image enters crop mode, hides the
     * seek bars and swaps in the apply icon. While cropped is true, every tap applies the crop.
     */
    private fun toggleCrop() {
        if (b.imageView.image == null) {
            showToast(this, getString(R.string.select_image_first))
        } else if (!cropped) {
            cropped = true
            b.cropImageView.visibility = View.VISIBLE
            b.clSeekbars.visibility = View.GONE
            b.cropper.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.crop_apply_icon))
        } else {
            // If there is no crop result, rectangle or overlay, the method returns and nothing
            // changes.
            val croppedBitmap = b.cropImageView.getCroppedImage() ?: return
            val rect = b.cropImageView.cropRect ?: return
            // The crop rectangle is applied to the overlay in the same pixel coordinates, so the
            // overlay must have the image's size; Bitmap.createBitmap throws if the rectangle
            // leaves its bounds.
            val overlay = b.imageView.overlay ?: return
            // The drawn overlay is cropped with the image, and the next crop starts from the result.
            applyCropResult(croppedBitmap, Bitmap.createBitmap(overlay, rect.left, rect.top, rect.width(), rect.height()))
            setCropper(croppedBitmap)
        }
    }

    private fun rotate() {
        val image = b.imageView.image ?: return
        val overlay = b.imageView.overlay ?: return
        // The image and the overlay get the same 90-degree clockwise matrix so drawn lines stay
        // aligned; a 1080x540 image comes back 540x1080.
        val turn = Matrix().apply { postRotate(90f) }
        val rotated = Bitmap.createBitmap(image, 0, 0, image.width, image.height, turn, true)
        b.imageView.setNewImage(rotated, Bitmap.createBitmap(overlay, 0, 0, overlay.width, overlay.height, turn, true))
        // The crop view gets the rotated bitmap so the next crop works on the new orientation.
        setCropper(rotated)
    }

    /**
     * An empty or whitespace-only name keeps the dialog open and shows a hint; a valid name is
     * trimmed before it is passed on.
     */
    fun enterNameDialog(bitmap: Bitmap) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_enter_name)
        val name = dialog.findViewById<EditText>(R.id.etName)
        dialog.findViewById<Button>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(R.id.btnSave).setOnClickListener {
            val text = name.text.toString().trim()
            if (text.isEmpty()) {
                showToast(this, getString(R.string.enter_name))
            } else {
                dialog.dismiss()
                saveNamedImage(bitmap, text)
            }
        }
        dialog.show()
    }

    /** Saves as name.jpg in the saved folder; a taken name is saved under a new one. */
    fun saveImageToStorage(bitmap: Bitmap, name: String) {
        // Example: the name "photo" becomes photo.jpg. If that file exists, "_" and the current
        // time in milliseconds are appended and the result goes to saveRenamedImage.
        val file = File(getOutputDirectory(this), "$name.jpg")
        if (file.exists()) {
            saveRenamedImage(bitmap, "${name}_${System.currentTimeMillis()}")
            return
        }
        try {
            // use closes the stream even if compress throws; 95 is the JPEG quality on a 0 to 100
            // scale.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            notifyImageSaved(Uri.fromFile(file))
        } catch (e: Exception) {
            reportSaveError(e)
        }
    }
}

/*
 * Closes the crop screen and shows its result: the crop view hides, the seekbar panel returns, the
 * image view takes both bitmaps, and the crop flags and cropper icon reset.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.graphics.Bitmap
import android.view.View

import androidx.core.content.ContextCompat

import com.norvino.magnifyingglass.magnifier.R

fun ImageMagnifier.applyCropResult(croppedBitmap: Bitmap, alteredBitmap: Bitmap) {
    with(b) {
        cropImageView.visibility = View.GONE
        clSeekbars.visibility = View.VISIBLE
        imageView.setNewImage(croppedBitmap, alteredBitmap)
        cropped = false
        cropperChangesSaves = true
        cropper.setImageDrawable(ContextCompat.getDrawable(this@applyCropResult, R.drawable.cropper_icon))
    }
}

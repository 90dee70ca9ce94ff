package com.norvino.magnifyingglass.magnifier.activities

import android.graphics.Bitmap
import android.view.View

import com.norvino.magnifyingglass.magnifier.constant.showToast

/**
 * Reveals the image viewer, loads both images and the cropper, then shows a zoom hint.
 */
fun ImageMagnifier.showAlteredImage(alteredBitmap: Bitmap, afterBitmap: Bitmap) {
    with(b) {
        llPlaceHolder.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        imageView.setNewImage(alteredBitmap, afterBitmap)
        // The cropper receives alteredBitmap only; afterBitmap goes just to the viewer.
        setCropper(alteredBitmap)
    }
    showToast(this, "Touch image for zoom")
}

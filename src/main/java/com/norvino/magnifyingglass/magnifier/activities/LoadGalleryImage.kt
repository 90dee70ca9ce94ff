/*
 * Decodes the gallery image at the uri, shrinks it, and hands it to the ImageMagnifier screen on
 * the main thread, or shows an error there if any step throws.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageMagnifier.loadGalleryImage(uri: Uri?) {
    try {
        val originalBitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
        val scaledBitmap = resizeImage(originalBitmap)
        // An empty bitmap with the scaled image's size and config; nothing is drawn into it here.
        val magnifiedBitmap = Bitmap.createBitmap(scaledBitmap.width, scaledBitmap.height, scaledBitmap.config)
        // Both the success and error paths touch the UI, so each switches to the main dispatcher.
        withContext(Dispatchers.Main) {
            showResizedImage(magnifiedBitmap, scaledBitmap)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            showLoadError()
        }
    }
}

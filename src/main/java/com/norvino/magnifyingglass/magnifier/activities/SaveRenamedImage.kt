/*
 * Saves the bitmap under newName by passing both to saveImageToStorage.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.graphics.Bitmap

fun ImageMagnifier.saveRenamedImage(bitmap: Bitmap, newName: String) {
    saveImageToStorage(bitmap, newName)
}

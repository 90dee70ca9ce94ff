/*
 * Saves a bitmap under the given name by delegating to saveImageToStorage.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.graphics.Bitmap

fun ImageMagnifier.saveNamedImage(bitmap: Bitmap, name: String) {
    saveImageToStorage(bitmap, name)
}

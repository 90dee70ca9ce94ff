package com.norvino.magnifyingglass.magnifier.activities

import android.graphics.Bitmap

private fun ImageMagnifier.saveRenamedImage(bitmap: Bitmap, newName: String) {
    // newName is handed to saveImageToStorage unchanged.
    saveImageToStorage(bitmap, newName)
}

/*
 * Fetches the image view's result bitmap, then offers it for naming or reports failure.
 */
package com.norvino.magnifyingglass.magnifier.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.norvino.magnifyingglass.magnifier.constant.showToast

suspend fun ImageMagnifier.processClickResult() {

    val resultBitmap = b.imageView.getResultBitmap()
    // The dialog and toast are UI calls, so they run on the main dispatcher.
    withContext(Dispatchers.Main) {
        if (resultBitmap != null) {
            enterNameDialog(resultBitmap)
        } else
            showToast(this@processClickResult, "Something went wrong!")

    }

}

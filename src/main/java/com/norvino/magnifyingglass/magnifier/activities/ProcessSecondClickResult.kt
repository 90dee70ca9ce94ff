/*
 * Same flow as the first click handler: grab the result bitmap, then on the main dispatcher name
 * it or report failure.
 */
package com.norvino.magnifyingglass.magnifier.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.norvino.magnifyingglass.magnifier.constant.showToast

suspend fun ImageMagnifier.processSecondClickResult() {
    val resultBitmap = b.imageView.getResultBitmap()
    withContext(Dispatchers.Main) {
        // A null bitmap skips the name dialog and shows a generic error toast.
        if (resultBitmap != null) {
            enterNameDialog(resultBitmap)
        } else
            showToast(this@processSecondClickResult, "Something went wrong!")

    }

}

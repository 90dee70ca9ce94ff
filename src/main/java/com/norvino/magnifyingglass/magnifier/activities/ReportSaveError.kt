/*
 * Reports a failed save as a toast that includes the exception's message.
 */
package com.norvino.magnifyingglass.magnifier.activities

import com.norvino.magnifyingglass.magnifier.constant.showToast

fun ImageMagnifier.reportSaveError(e: Exception) {
    val message = "Error saving image: ${e.message}"
    showToast(this, message)
}

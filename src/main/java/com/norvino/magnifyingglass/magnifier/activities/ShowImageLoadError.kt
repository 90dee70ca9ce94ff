/*
 * Reports a failed image load to the user with a toast.
 */
package com.norvino.magnifyingglass.magnifier.activities

import com.norvino.magnifyingglass.magnifier.constant.showToast

fun ImageMagnifier.showImageLoadError() {
    showToast(this, "Error loading image")
}

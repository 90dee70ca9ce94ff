/*
 * Confirms a save with a toast and, when the uri has a path, asks the media scanner to index that
 * file.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.net.Uri
import com.norvino.magnifyingglass.magnifier.constant.scanMedia
import com.norvino.magnifyingglass.magnifier.constant.showToast
import java.io.File

fun ImageMagnifier.notifyImageSaved(uri: Uri?) {
    showToast(this, "Image Saved!")

    // With a null uri or path, the toast still shows but no scan runs.
    uri?.path?.let {
        val realPath = File(it).absolutePath
        scanMedia(this, realPath)
    }
}

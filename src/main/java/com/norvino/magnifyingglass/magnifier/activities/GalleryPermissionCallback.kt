/*
 * Gallery permission result handler: a grant opens the gallery, and a denial calls
 * requestGalleryPermissions on the same magnifier.
 */
package com.norvino.magnifyingglass.magnifier.activities

internal class GalleryPermissionCallback(private val magnifier: ImageMagnifier) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            magnifier.galleryOpen()
        } else {
            magnifier.requestGalleryPermissions()
        }
    }
}

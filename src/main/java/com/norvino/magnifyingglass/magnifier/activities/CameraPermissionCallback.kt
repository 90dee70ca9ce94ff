/*
 * Camera permission result handler: a grant opens the camera, and a denial calls
 * requestCameraPermission on the same magnifier.
 */
package com.norvino.magnifyingglass.magnifier.activities

internal class CameraPermissionCallback(private val magnifier: ImageMagnifier) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            magnifier.cameraOpen()
        } else {
            magnifier.requestCameraPermission()
        }
    }
}

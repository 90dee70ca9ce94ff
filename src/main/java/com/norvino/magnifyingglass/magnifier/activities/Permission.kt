/*
 * When Allow is tapped, asks for three permissions in one system request: camera, image reading,
 * and either notifications (Android 13 and later) or storage writing. It then opens MenuScreen and
 * finishes, whatever was granted.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.norvino.magnifyingglass.magnifier.R

/**
 * Asks for the permissions the app uses, then goes on to the menu whatever the answer.
 */
class Permission : BaseActivity() {

    /**
     * Android 13 and later use the media and notification permissions; older versions use the
     * storage read and write pair.
     */
    private val permissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    } else {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The grant map is not read here; ImageMagnifier checks again before it uses the camera or
     * gallery.
     */
    private val request = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        startActivity(Intent(this, MenuScreen::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        findViewById<View>(R.id.btnAllow).setOnClickListener { request.launch(permissionList) }
    }
}

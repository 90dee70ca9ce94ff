/*
 * Hosts the live camera magnifier screen by placing a CameraXFragment into the layout's fragment
 * container.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.os.Bundle
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.camerax.CameraXFragment

class LiveMagnifier : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_magnifier)

        // Only add the camera fragment if the container is still empty
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // After a configuration change the fragment manager restores the old fragment itself,
            // so adding again would stack a second camera view.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, CameraXFragment())
                .commit()
        }
    }

    /**
     * Ends the screen directly and does not call super.
     */
    override fun onBackPressed() {
        finish()
    }
}

/*
 * Decodes the file behind the intent's data Uri at full size. Delete removes that file, sets
 * imageDeleted and finishes.
 */
package com.norvino.magnifyingglass.magnifier.activities

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.norvino.magnifyingglass.magnifier.R
import java.io.File

/**
 * Shows one saved image (the intent's data); delete removes its file and tells the grid to reload.
 */
class PhotoViewerActivity : BaseActivity() {

    companion object {
        /**
         * Kept in the companion so it outlives this activity; nothing here sets it back to false.
         */
        var imageDeleted = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_viewer)
        val uri = intent.data
        // The Uri's path is read straight from disk, so it must point to a local file.
        findViewById<ImageView>(R.id.ivPhoto).setImageBitmap(BitmapFactory.decodeFile(uri?.path))
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<View>(R.id.ivDelete).setOnClickListener {
            uri?.path?.let { File(it).delete() }
            imageDeleted = true
            finish()
        }
    }
}

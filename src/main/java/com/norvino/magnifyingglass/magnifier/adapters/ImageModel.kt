/*
 * One saved image's Uri and name, with a mutable selection flag for the grid.
 */
package com.norvino.magnifyingglass.magnifier.adapters

import android.net.Uri

class ImageModel(val uri: Uri, val name: String) {
    var isSelected = false
}

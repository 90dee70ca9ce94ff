/*
 * Companion object holds shared string constants and process-wide mutable flags such as the torch
 * state.
 */
package com.norvino.magnifyingglass.magnifier.constant

class Constants {


    companion object{

        const val timeFormat = "dd-MM-yyyy  |  HH:mm"
        var isTorchOn = false

        const val ratedKey = "is_app_rated"
        var fromsplash = false
    }
}

/*
 * Click callback that does nothing when called, kept as a single object.
 */
package com.norvino.magnifyingglass.magnifier.activities

internal object ClickNoOp : () -> Unit {
    override fun invoke() {
    }
}

/*
 * Turns a nullable-string callback into a no-argument action that passes null.
 */
package com.quarero.ui.screens.voice

class NullArgActionB(private val inner: (String?) -> Unit) : () -> Unit {
    override fun invoke() {
        inner(null)
    }
}

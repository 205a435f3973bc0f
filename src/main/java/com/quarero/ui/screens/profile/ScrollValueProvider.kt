/*
 * Returns the current scroll position of the given ScrollState each time it is called.
 */
package com.quarero.ui.screens.profile

class ScrollValueProvider(
    private val state: androidx.compose.foundation.ScrollState
) : () -> Int {
    override fun invoke(): Int = state.value
}

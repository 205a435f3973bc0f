/*
 * Accepts any string and ignores it, with no effect.
 */
package com.quarero.ui.screens.profile

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(it: String) {}
}

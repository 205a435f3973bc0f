/*
 * Callable object whose invoke just runs the wrapped callback.
 */
package app.voice.ui

class NavigateBackCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}

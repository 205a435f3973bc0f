/*
 * Adapts a Boolean callback into a no-argument action that always reports false.
 */
package app.ui.create

class CallbackWithFalse(private val onResult: (Boolean) -> Unit) : Function0<Unit> {
        override fun invoke() { onResult(false) }
    }

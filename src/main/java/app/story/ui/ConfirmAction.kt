/*
 * Zero-argument callback that always reports confirmation by passing true.
 */
package app.story.ui

class ConfirmAction internal constructor(private val onConfirm: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirm(true)
    }
}

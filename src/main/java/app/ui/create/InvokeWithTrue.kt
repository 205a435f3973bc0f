/*
 * Adapts a Boolean change callback into a no-argument callback that passes true.
 */
package app.ui.create

class InvokeWithTrue(
    private val onChanged: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onChanged(true)
    }
}

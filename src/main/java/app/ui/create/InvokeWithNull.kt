/*
 * Adapts a Long? change callback into a no-argument callback that passes null.
 */
package app.ui.create

class InvokeWithNull(
    private val onChanged: (Long?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onChanged(null)
    }
}

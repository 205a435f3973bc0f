/*
 * Binds a fixed string to a string callback so it can serve as a no-argument click action.
 */
package app.ui.create

class StringCallbackAction2(
    private val onValueChange: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        onValueChange(value)
    }
}

/*
 * Turns a string callback into a no-argument one by binding a fixed value.
 */
package app.story.ui

internal class StringCallbackAction(
    private val onClick: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        onClick(value)
    }
}

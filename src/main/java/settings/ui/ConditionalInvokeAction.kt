/*
 * Runs onClick with the stored value, but only while enabled is true.
 */
package settings.ui

internal class ConditionalInvokeAction(
    val value: String,
    val enabled: Boolean,
    val onClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (enabled) onClick(value)
    }
}

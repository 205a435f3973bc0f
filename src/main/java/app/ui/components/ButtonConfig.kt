/*
 * Pairs a button label and optional icon with its click action.
 */
package app.ui.components

data class ButtonConfig(
    val text: String,
    val icon: NavIcon?,
    val action: () -> Unit
)

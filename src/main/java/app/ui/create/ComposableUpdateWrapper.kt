/*
 * Holds a click callback and flags; invoking the object renders generatingView with those values.
 */
package app.ui.create

import androidx.compose.runtime.Composable

class ComposableUpdateWrapper(
    val flags: Int,
    val changedBits: Int,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        generatingView(
            onClick = onClick,
            flags = flags
        )
    }
}

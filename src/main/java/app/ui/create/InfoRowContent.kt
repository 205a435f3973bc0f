/*
 * Holds a title, subtitle and enabled flag and passes them to childAvatarOrInitial when invoked as
 * a composable.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class InfoRowContent(
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        childAvatarOrInitial(title, subtitle, enabled)
    }
}

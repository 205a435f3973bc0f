/*
 * Recomposes MyWorksEmptyState, setting the low bit of the captured change mask and ignoring the
 * incoming flags.
 */
package app.ui.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SectionWrapper(
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        MyWorksEmptyState(composer = composer, changed = updateChangedFlags(changed or 1))
    }
}

/*
 * Recomposes RecordsHeaderSection from the two captured loading flags, ignoring the incoming flags
 * and setting the low bit of the captured change mask.
 */
package app.ui.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BooleanContent(
    private val changed: Int,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        RecordsHeaderSection(
            isLoading = firstFlag,
            isChildLoading = secondFlag,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}

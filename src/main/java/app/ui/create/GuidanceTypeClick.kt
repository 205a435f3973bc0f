/*
 * A click handler bound to one guidance type that forwards that fixed type to the selection
 * callback.
 */
package app.ui.create

import com.quarero.data.model.CompanionGuidanceType

internal class GuidanceTypeClick(
    private val onGuidanceSelected: (CompanionGuidanceType) -> Unit,
    private val type: CompanionGuidanceType,
) : () -> Unit {
    override fun invoke() {
        onGuidanceSelected.invoke(type)
    }
}

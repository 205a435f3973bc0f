/*
 * Switches the guidance type by atomically updating the view model state and restarting at step 0.
 */
package app.ui.create

import com.quarero.data.model.CompanionGuidanceType
import com.quarero.ui.screens.create.CompanionEntryViewModel
import kotlinx.coroutines.flow.update

internal class UpdateGuidanceTypeAction(
    private val viewModel: CompanionEntryViewModel
) : (CompanionGuidanceType) -> Unit {
    override fun invoke(type: CompanionGuidanceType) {
        viewModel.state.update { current ->
            current.copy(
                guidanceType = type,
                guidanceNote = if (type == CompanionGuidanceType.CUSTOM) current.guidanceNote else "",
                guidanceStep = 0
            )
        }
    }
}

/*
 * Function object that passes each guidance note string it receives to the view model's
 * updateGuidanceNote.
 */
package app.ui.create

import com.quarero.ui.screens.create.CompanionEntryViewModel

class UpdateGuidanceNoteRef(
    private val viewModel: CompanionEntryViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.updateGuidanceNote(value)
    }
}

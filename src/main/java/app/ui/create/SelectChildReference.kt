/*
 * Callback that sets the given child profile as selectedChild in the create view model's UI state,
 * leaving other fields unchanged through copy.
 */
package app.ui.create

import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

class SelectChildReference(
    private val model: CreateViewModel,
) : (ChildProfile) -> Unit {
    override fun invoke(child: ChildProfile) {
        model._uiState.update { currentState ->
            currentState.copy(selectedChild = child)
        }
    }
}

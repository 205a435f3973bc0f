/*
 * Callback that asks the create view model to load its initial data with forceRefresh set.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class CreateViewModelShowAction(
    private val model: CreateViewModel,
) : () -> Unit {
    override fun invoke() {
        model.loadInitialData(forceRefresh = true)
    }
}

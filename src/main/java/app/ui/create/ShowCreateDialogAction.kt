/*
 * Each invoke reloads the view model's initial data with a forced refresh.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

class ShowCreateDialogAction(private val model: CreateViewModel) : () -> Unit {
    override fun invoke() {
        model.loadInitialData(forceRefresh = true)
    }
}

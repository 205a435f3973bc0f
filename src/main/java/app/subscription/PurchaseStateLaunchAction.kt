/*
 * Callback that reads the current purchase state before launching, then calls refreshPackages in
 * viewModelScope with that snapshot. Changes made after the click do not reach uiState.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.subscription.PurchaseViewModel
import kotlinx.coroutines.launch

class PurchaseStateLaunchAction(
    private val viewModel: PurchaseViewModel,
) : (() -> Unit) {
    override fun invoke() {
        val uiState = viewModel.mutableState.value
        viewModel.viewModelScope.launch {
            refreshPackages(viewModel = viewModel, uiState = uiState)
        }
    }
}

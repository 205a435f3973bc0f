/*
 * An action that reloads data in the view model's scope.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.launch

private class ReloadStateAction(private val viewModel: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        // The state is captured before launching, so the reload gets the state as it was at the
        // tap and not any later updates.
        val snapshot = viewModel.mutableState.value
        viewModel.viewModelScope.launch {
            viewModel.reloadAfterStateChangeData(snapshot)
        }
    }
}

/*
 * An action that starts loadMembershipAndPlansData in viewModelScope and returns at once; the load
 * is cancelled only with the view model, not with the caller.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.launch

private class LoadSubscriptionAction(private val viewModel: SubscriptionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.loadMembershipAndPlansData()
        }
    }
}

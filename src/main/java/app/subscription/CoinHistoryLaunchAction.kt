/*
 * Callback that starts the view model's loadHistory in viewModelScope and returns at once; the
 * load is cancelled when the view model is cleared.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.subscription.CoinHistoryViewModel
import kotlinx.coroutines.launch

class CoinHistoryLaunchAction(
    private val viewModel: CoinHistoryViewModel,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.loadHistory()
        }
    }
}

/*
 * Callback that launches loadPackages for the purchase view model in viewModelScope and returns at
 * once; the work is cancelled along with the view model.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.subscription.PurchaseViewModel
import kotlinx.coroutines.launch

class PurchaseLoadAction(
    private val viewModel: PurchaseViewModel,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            loadPackages(viewModel = viewModel)
        }
    }
}

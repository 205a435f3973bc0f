/*
 * Click handler for one coin package that starts a purchase of it, unless a purchase is already
 * running.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.quarero.data.model.CoinPackage
import com.quarero.ui.screens.subscription.PurchaseViewModel
import kotlinx.coroutines.launch

class PurchasePackageClickAction(
    private val viewModel: PurchaseViewModel,
    private val coinPackage: CoinPackage,
) : (() -> Unit) {
    override fun invoke() {
        // A blank productId falls back to the package id as text; for example, id 7 with productId
        // "" buys "7".
        val productId = coinPackage.productId.ifBlank { coinPackage.id.toString() }
        // A non-null purchasingProductId means a purchase is running, so the click is ignored and
        // only one purchase runs at a time.
        if (viewModel.mutableState.value.purchasingProductId == null) {
            viewModel.viewModelScope.launch {
                purchasePackage(viewModel = viewModel, productId = productId)
            }
        }
    }
}

/*
 * Composable content for the coin purchase screen: a scrolling column with a header, a payment
 * channel selector and one card per package, all read from the held PurchaseUiState. Channel
 * choices and package clicks go back to the view model through PurchaseMessageUpdate and
 * PurchasePackageClickAction. Both change the view model's state, and the new state recomposes
 * this content.
 */
package app.subscription

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarero.ui.screens.subscription.PurchaseViewModel

class PurchaseScreenContent(
    private val uiState: State<PurchaseUiState>,
    private val viewModel: PurchaseViewModel,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(20.dp),
        ) {
            Header()
            // A new callback object is built on each recomposition. It holds only the view model,
            // so every copy writes to the same state.
            PaymentChannelSelector(
                selectedChannel = uiState.value.selectedChannel,
                onChannelSelected = PurchaseMessageUpdate(viewModel),
            )
            // purchasingProductId drives two flags on each card: isPurchasing marks the card being
            // bought, and isAnyPurchasing lets every card react while any purchase runs. An empty
            // package list leaves only the header and the selector.
            uiState.value.packages.forEach { coinPackage ->
                PackageCard(
                    coinPackage = coinPackage,
                    isPurchasing = uiState.value.purchasingProductId == coinPackage.productId,
                    isAnyPurchasing = uiState.value.purchasingProductId != null,
                    onClick = PurchasePackageClickAction(
                        viewModel = viewModel,
                        coinPackage = coinPackage,
                    ),
                )
            }
        }
    }
}

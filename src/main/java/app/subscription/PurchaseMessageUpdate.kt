/*
 * Channel selection callback that stores the chosen payment channel in the purchase state flow.
 * update applies the copy atomically and leaves every other field unchanged.
 */
package app.subscription

import com.quarero.ui.screens.subscription.PurchaseViewModel
import kotlinx.coroutines.flow.update

class PurchaseMessageUpdate(
    private val viewModel: PurchaseViewModel,
) : ((String) -> Unit) {
    override fun invoke(channel: String) {
        viewModel.mutableState.update { current ->
            current.copy(selectedChannel = channel)
        }
    }
}

/*
 * A callback that writes the given channel into the view model's selectedChannel through an atomic
 * state update.
 */
package app.subscription

import com.quarero.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.update

internal class SetStatusMessageCallback(private val viewModel: SubscriptionViewModel) : (String) -> Unit {
    override fun invoke(channel: String) {
        viewModel._state.update { s -> s.copy(selectedChannel = channel) }
    }
}

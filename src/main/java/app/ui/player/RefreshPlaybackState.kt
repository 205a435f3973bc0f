/*
 * Callback that refreshes playback state, then syncs the view model's context with the current
 * item.
 */
package app.ui.player

import com.quarero.ui.screens.player.PlayerViewModel

internal class RefreshPlaybackState(private val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updatePlaybackState()
        viewModel.syncContextWithCurrentItem()
    }
}

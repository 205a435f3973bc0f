/*
 * Forwards the play state unchanged to PlayStateBadge and adds nothing else.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import com.quarero.data.model.UserStory

@Composable
internal fun PlayStateContent(playState: UserStory.PlayState) {
    PlayStateBadge(playState = playState)
}

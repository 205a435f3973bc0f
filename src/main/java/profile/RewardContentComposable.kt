/*
 * Holds the summary, callback and modifier and forwards them unchanged to RewardContent when
 * invoked.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarero.data.model.StoryShareRewardSummary

class RewardContentComposable(
    private val summary: StoryShareRewardSummary?,
    private val onAction: () -> Unit,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        RewardContent(summary, onAction, modifier)
    }
}

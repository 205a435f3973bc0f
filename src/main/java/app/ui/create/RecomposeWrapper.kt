/*
 * Stores the arguments and change flags for one ShareGuideCoachmark call and replays that call
 * when invoked inside composition.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RecomposeWrapper(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val content: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The lowest bit marks the call as forced, so the coachmark runs again instead of
        // skipping.
        val nextFlags = updateChangedFlags(changedFlags or 1)
        ShareGuideCoachmark(
            changed = nextFlags,
            changed1 = defaultFlags,
            modifier = modifier,
            content = content,
        )
    }
}

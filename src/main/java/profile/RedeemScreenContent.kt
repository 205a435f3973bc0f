/*
 * Stores the arguments for a HistoryList call so the call can be replayed as a composable function
 * object. Its invoke forwards history, the favorite-toggle callback and the modifier.
 */
package profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** 重组时以保存的参数重新调用 [HistoryList]。 */
class RedeemScreenContent(
    val history: Map<String, List<PlayHistoryItem>>,
    val onToggleFavorite: (String, String) -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) {
    /**
     * The flags saved at construction are not passed on.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match the first three parameters of
        // HistoryList.
        HistoryList(
            history,
            onToggleFavorite,
            modifier,
        )
    }
}

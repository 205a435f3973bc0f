package profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** 重组时以保存的参数重新调用 [HistoryList]。 */
class RedeemScreenContent(
    val history: Map<String, List<PlayHistoryItem>>,
    val onToggleFavorite: (String, String) -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming flags argument is ignored; the flags saved at construction decide how
     * HistoryList recomposes, with their lowest bit set before being passed on.
     */
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        HistoryList(
            history,
            onToggleFavorite,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}

package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.data.model.CoinHistory

/**
 * 重组作用域回调：以更新后的 changed 标志重新调用 HistoryItemCard
 */
class CoinHistoryLambda(val changed: Int, val item: CoinHistory) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        HistoryItemCard(item, composer, updateChangedFlags(changed or 1))
    }
}

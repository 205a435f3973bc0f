/*
 * Holds one CoinHistory item and its changed flags, and when invoked as a composable redraws that
 * item with HistoryItemCard.
 */
package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.quarero.data.model.CoinHistory

/**
 * 重组作用域回调：重新调用 HistoryItemCard
 */
class CoinHistoryLambda(val changed: Int, val item: CoinHistory) {
    @Composable
    operator fun invoke() {
        HistoryItemCard(item)
    }
}

/*
 * Recomposition callback that redraws HistorySkeleton with its stored changed flags and ignores
 * the incoming force argument.
 */
package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * 重组作用域回调：以更新后的 changed 标志重新调用 HistorySkeleton
 */
class BalanceFooterLambda(val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // OR-ing in 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts it.
        HistorySkeleton(composer, updateChangedFlags(changed or 1))
    }
}

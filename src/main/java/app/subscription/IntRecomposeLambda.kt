package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * 重组函数
 */
internal class IntRecomposeLambda(
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Restarts BalanceCardSkeleton, which takes no arguments; only the changed flags carry over,
     * with the lowest bit set.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        BalanceCardSkeleton(composer, updateChangedFlags(changedFlags or 1))
    }
}

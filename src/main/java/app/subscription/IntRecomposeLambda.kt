/*
 * A composable callable object that, when invoked from inside a composition, emits
 * BalanceCardSkeleton while holding its captured change flags.
 */
package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

/**
 * 重组函数
 */
internal class IntRecomposeLambda(
    private val changedFlags: Int
) {
    /**
     * Restarts BalanceCardSkeleton, which takes no arguments.
     */
    @Composable
    operator fun invoke() {
        BalanceCardSkeleton()
    }
}

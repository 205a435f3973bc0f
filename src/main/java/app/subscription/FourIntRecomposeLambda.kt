/*
 * Re-invokes BalanceCard with the captured coin total, status and default flags. The composer
 * passed in is forwarded, while the incoming flags argument is ignored in favour of the captured
 * change flags.
 */
package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * 重组函数
 */
internal class FourIntRecomposeLambda(
    private val totalCoins: Int,
    private val status: Int,
    private val defaultFlags: Int,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // The lowest bit of the captured change flags is set before updateChangedFlags adjusts
        // them for the restarted call.
        BalanceCard(totalCoins, status, composer, defaultFlags, updateChangedFlags(changedFlags or 1))
    }
}

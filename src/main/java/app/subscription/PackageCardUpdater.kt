package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.quarero.data.model.CoinPackage
import kotlin.jvm.internal.Lambda

/**
 * 套餐卡片更新器
 */
internal class PackageCardUpdater(
    private val coinPackage: com.quarero.data.model.CoinPackage,
    private val isLoading: Boolean,
    private val isSelected: Boolean,
    private val onClick: Function0<Unit>,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Restarts PackageCard with the captured arguments; the OR with 1 sets the lowest changed bit
     * before updateChangedFlags adjusts the flags for the restart.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        PackageCard(coinPackage, isLoading, isSelected, onClick, composer, updateChangedFlags(changedFlags or 1))
    }
}

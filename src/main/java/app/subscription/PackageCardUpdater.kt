/*
 * Captures a package card's package, loading flag, selection flag and click callback. Invoking it
 * from a composition draws PackageCard again with exactly those values, in the same order.
 */
package app.subscription

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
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
) {
    /**
     * Restarts PackageCard with the captured arguments.
     */
    @Composable
    operator fun invoke() {
        PackageCard(coinPackage, isLoading, isSelected, onClick)
    }
}

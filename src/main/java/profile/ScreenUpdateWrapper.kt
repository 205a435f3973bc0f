/*
 * A composable function object that, when invoked, passes its three captured counts unchanged to
 * QuickStatsBar.
 */
package profile

import androidx.compose.runtime.Composable

class ScreenUpdateWrapper(private val dayCount: Int, private val recordCount: Int, private val favoriteCount: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        QuickStatsBar(this.dayCount, this.recordCount, this.favoriteCount);
    }
}

/*
 * Composable function object that calls CompanionStatsRow with its stored message and count,
 * message first.
 */
package profile

import androidx.compose.runtime.Composable
import com.quarero.ui.screens.profile.CompanionStatsRow

internal class RedeemScreenRecomposeLambda(private val count: Int, private val message: String) {
    @Composable
    operator fun invoke() {
        CompanionStatsRow(message, count)
    }
}

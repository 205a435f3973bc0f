/*
 * Captures text and onClick, and each invoke calls ErrorState with them; the composer and changed
 * arguments go unused.
 */
package app.subscription

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

private class ChannelChipActionLambda(
    private val text: String,
    private val onClick: () -> Unit,
) : Lambda(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        ErrorState(text, onClick)
    }
}

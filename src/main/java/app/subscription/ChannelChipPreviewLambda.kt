/*
 * Ignores its composer and changed arguments and calls EmptyState, holding no captured state.
 */
package app.subscription

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

private class ChannelChipPreviewLambda : Lambda(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        EmptyState()
    }
}

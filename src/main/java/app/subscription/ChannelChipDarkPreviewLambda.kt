package app.subscription

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Takes no captured state and draws only Header.
 */
private class ChannelChipDarkPreviewLambda : Lambda(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        Header()
    }
}

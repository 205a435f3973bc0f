/*
 * Captures the enabled state and click handler, and draws GenerateButton with them when invoked
 * with a Composer and flags.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class BooleanButtonRecomposer(
    val changedFlags: Int,
    val onClick: Function0<Unit>,
    val enabled: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {
        GenerateButton(enabled, onClick)
    }
}

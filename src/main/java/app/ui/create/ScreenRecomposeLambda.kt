/*
 * Restart callback that redraws CreateTabSkeleton from the stored changed mask. It sets the mask's
 * low bit and does not use the flags passed at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ScreenRecomposeLambda(private val changed: Int) : Lambda<Unit>(
    2
), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changedFlags: Int) {
        CreateTabSkeleton(composer, updateChangedFlags(changed or 1))
    }
}

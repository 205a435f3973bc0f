/*
 * Restart callback that redraws the header section with flags saved at creation.
 */
package app.story.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Recomposition callback for [HeaderSection] with the stored change flags.
 */
class StoryScreenRecomposer(
    val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit on the saved flags; the incoming changed value is ignored.
        HeaderSection(
            composer,
            updateChangedFlags(flags or 1),
        )
    }
}

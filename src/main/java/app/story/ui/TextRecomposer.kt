/*
 * Captures a tint, title, description and selection flag, and passes them in that order to
 * ChildAvatarOrInitial when invoked.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

class TextRecomposer(
    val changedFlags: Int,
    val tint: Color,
    val title: String,
    val description: String,
    val isSelected: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        ChildAvatarOrInitial(tint, title, description, isSelected)
    }
}

/*
 * A composable lambda object that draws StoryCover, passing the stored text as the cover URL
 * together with the given modifier.
 */
package app.story.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TextRecomposer2(
    private val text: String,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        StoryCover(modifier = modifier, coverUrl = text)
    }
}

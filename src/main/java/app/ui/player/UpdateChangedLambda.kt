/*
 * Function object that composes AlbumCover with the modifier and label given at construction,
 * passing label as contentDescription.
 */
package app.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** 以相同参数重组 AlbumCover */
class UpdateChangedLambda(private val modifier: Modifier, private val label: String) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        AlbumCover(modifier = modifier, contentDescription = label)
    }
}

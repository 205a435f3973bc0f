/*
 * Draws EmptyFavoritesView with the captured modifier when invoked. The two flag fields are stored
 * but not used.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ModifierContentLambda(
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) {
    @Composable
    operator fun invoke() {
        EmptyFavoritesView(modifier)
    }
}

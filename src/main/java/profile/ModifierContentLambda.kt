package profile

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Composable body that only draws EmptyFavoritesView with the captured modifier.
 */
internal class ModifierContentLambda(
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        EmptyFavoritesView(modifier)
    }
}

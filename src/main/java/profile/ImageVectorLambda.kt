/*
 * Draws a MenuRow with the captured icon, label, tint and click handler when invoked. changedFlags
 * and defaultFlags are stored but never passed on.
 */
package profile

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import com.quarero.ui.screens.profile.MenuRow
import kotlin.jvm.internal.Lambda

internal class ImageVectorLambda(
    val icon: ImageVector,
    val label: String,
    val tint: Long,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        MenuRow(icon, label, tint, onClick)
    }
}

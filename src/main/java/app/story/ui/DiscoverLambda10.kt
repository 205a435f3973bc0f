/*
 * Holds one composable that draws a 20 dp Close icon in the secondary text colour, with its
 * content description passed through localize.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

object DiscoverLambda10 {
    /**
     * It has no receiver scope, so it can fill any plain composable slot.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = localize("\u6e05\u9664"),
            modifier = Modifier.size(20.dp),
            tint = AppColors.textSecondary
        )
    }
}

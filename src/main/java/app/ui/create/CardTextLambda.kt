/*
 * Renders a fixed string as small body text inside a column, padded by 12 dp on every side.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

internal class CardTextLambda(private val text: String) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The color is given as a packed ARGB Long, so it is fixed and does not follow the theme's
        // content color.
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = Color(4291904323L),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

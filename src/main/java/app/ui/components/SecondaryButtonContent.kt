/*
 * Renders a secondary button's label as medium-weight 16sp white text at 80% opacity, a lighter
 * style than the primary button's full white semibold label.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class SecondaryButtonContent(private val text: String) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = text,
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }

}

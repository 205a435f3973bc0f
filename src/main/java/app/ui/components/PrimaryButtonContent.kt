/*
 * Draws the inside of a primary button: a box filling the given space with a rounded horizontal
 * gradient between two theme colors, which centres a row holding an optional white icon and a
 * white semibold label. The icon and text are laid out in a Row nested inside the Box, so the
 * gradient sits behind both.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class PrimaryButtonContent(private val icon: NavIcon?, private val text: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // fillMaxSize lets the gradient cover all the space the enclosing button provides, and the
        // background is drawn in a 16dp rounded shape rather than a plain rectangle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(AppColors.gradientStart, AppColors.gradientEnd)
                    ),
                    shape = RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null icon only the text is shown, and the 12dp spacing is applied only
                // between children that are present, so no gap is left.
                icon?.let { navIcon ->
                    Icon(
                        imageVector = navIcon.imageVector,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/*
 * Builds a titled section card: a full-width white box with a 1dp border on a 12dp rounded shape,
 * holding a medium-weight title in the secondary text colour above content supplied by the caller,
 * with a 12dp gap between them.
 */
package settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The content lambda runs inside the Column after the spacer, so whatever it emits stacks below
 * the title instead of overlapping it in the Box.
 */
@Composable
fun TermsSection(
    title: String,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .border(
                width = 1.dp,
                color = AppColors.border,
                shape = RoundedCornerShape(12.dp),
            ),
    ) {
        Column {
            Text(
                text = title,
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            content()
        }
    }
}

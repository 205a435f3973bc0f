/*
 * Holds two reusable Compose content lambdas typed as `RowScope` receivers, the shape a Material3
 * `Button` content slot takes. Each lambda builds its own full-width inner `Row`, so its layout
 * does not depend on how the outer row arranges children. Both labels pass through `localize`, so
 * the shown text follows the app's language.
 */
package app.subscription

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

object BalanceScreenComposables {
    /**
     * The inner `Row` spreads its children to the two ends with `SpaceBetween`, so the label sits
     * at the start and the arrow at the end.
     */
    val outlinedButtonLambda: @Composable (RowScope.() -> Unit) = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` gives the label whatever width the icon leaves, so long text cannot
            // push the arrow off the row. Text past two lines is cut with an ellipsis.
            Text(
                text = localize("使用记录"),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The arrow is decorative, with a null description, so screen readers skip it. The
            // `AutoMirrored` variant flips in right-to-left layouts, and the tint is secondary
            // text color at 30% alpha.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = AppColors.textSecondary.copy(alpha = 0.3f)
            )
        }
    }
    /**
     * Centers an add icon and a label as one group, with an 8dp gap between them.
     */
    val buttonLambda: @Composable (RowScope.() -> Unit) = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = localize("购买故事币"),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

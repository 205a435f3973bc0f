/*
 * Draws the inside of a coin package card as a column-content lambda. It lays out one horizontal
 * row: a tinted circular icon on the left, a weighted middle column with the package name, coin
 * count and an optional popular badge, and a top-aligned, end-aligned price column. A progress
 * spinner is appended while loading. Every value shown comes from the four captured constructor
 * values. Nothing is read from the supplied ColumnScope.
 */
package app.subscription

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarero.data.model.CoinPackage
import kotlin.jvm.internal.Lambda
import app.preferences.StringFormatter
import app.theme.AppColors

/**
 * 套餐卡片内容
 */
internal class PackageCardContent(
    private val color: Color,
    private val loading: Boolean,
    private val icon: ImageVector,
    private val coinPackage: com.quarero.data.model.CoinPackage
) : (@Composable (ColumnScope) -> Unit) {
    /**
     * Compose content lambda for the package card; it reads only the captured color, loading flag,
     * icon and package.
     */
    @Composable
    override fun invoke(content: ColumnScope) {
        // The row is padded 16dp on every side and spaces its children 16dp apart. Top alignment
        // keeps the icon and price level with the first line of the name when the name wraps.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // 左侧：图标
            Box(
                modifier = Modifier.size(56.dp).background(color.copy(alpha = 0.15f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon and its 56dp circular background share the captured color. The
                // background uses it at 15% alpha, so changing color restyles both together.
                Icon(icon, null, Modifier.size(24.dp), tint = color)
            }

            // 中间：套餐信息
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // The name is limited to two lines with an ellipsis. A long name therefore cannot
                // grow the card past two text lines.
                Text(
                    text = coinPackage.name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF2D2A26),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

                // Shows the coin amount in the card's accent color, followed by the localized coin
                // unit label in grey, 4dp apart.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        text = coinPackage.coinAmount.toString(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = color
                    )
                    Text(
                        text = localize("故事币"),
                        fontSize = 13.sp,
                        color = Color(0xFF858079)
                    )
                }

                // The flame-and-label badge is emitted only when the package is flagged popular.
                // Otherwise the middle column ends after the coin row.
                if (coinPackage.isPopular) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        Icon(Icons.Default.LocalFireDepartment, null, Modifier.size(10.dp), tint = AppColors.primary)
                        Text(
                            text = localize("热门推荐"),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            color = AppColors.primary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }

            // 右侧：价格
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                // The formatted current price is always shown and is the largest text on the card.
                Text(
                    text = coinPackage.formatPrice(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF2D2A26)
                )
                // A struck-through original price appears only when originalPrice is non-null. If
                // formatOriginalPrice then returns null, an empty Text is still emitted.
                coinPackage.originalPrice?.let { _ ->
                    Text(
                        text = coinPackage.formatOriginalPrice() ?: "",
                        fontSize = 12.sp,
                        color = Color(0xFF858079),
                        textDecoration = TextDecoration.LineThrough
                    )
                }
                // The discount line appears only for a positive value. A discount of 0 or below
                // leaves only the price lines in this column.
                val disc = coinPackage.calculateDiscount()
                if (disc > 0) {
                    Text(text = StringFormatter.format("省%s%%", disc), fontSize = 11.sp, color = AppColors.accent, fontWeight = FontWeight.Medium)
                }
            }

            // Only while loading, a 20dp spinner with a 2dp stroke is added as the row's last
            // child, after the price column.
            if (loading) {
                CircularProgressIndicator(Modifier.size(20.dp), AppColors.primary, 2.dp)
            }
        }
    }
}

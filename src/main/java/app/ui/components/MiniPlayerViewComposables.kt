/*
 * Holds a single close-icon lambda, sized 12dp and tinted from the theme, created once at top
 * level.
 */
package app.ui.components

import app.i18n.localize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * This icon has a content description, so accessibility services announce it.
 */
private val closeIconLambda: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close, contentDescription = localize("关闭"),
        modifier = Modifier.size(12.dp), tint = AppColors.closeIconTint
    )
}

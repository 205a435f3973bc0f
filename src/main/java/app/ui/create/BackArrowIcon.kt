/*
 * Draws the back-arrow icon in the primary text colour, with a localized content description for
 * accessibility services; the AutoMirrored variant flips it in right-to-left layouts.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.theme.AppColors

@Composable
fun BackArrowIcon(
) {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = localize("\u8FD4\u56DE"),
        tint = AppColors.textPrimary
    )
}

/*
 * Inner content for the save button, placed inside a RowScope. Because loading is fixed at
 * construction, a new instance is needed whenever the saving state changes.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SaveButtonContent(val loading: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // While loading, a 20dp white spinner with a 2dp stroke replaces the localized semibold
        // save label.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = localize("保存"),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

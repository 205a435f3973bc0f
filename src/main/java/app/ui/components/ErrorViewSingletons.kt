/*
 * Holds one shared composable lambda for the content of a reload button, created once as an object
 * property so every caller reuses the same instance.
 */
package app.ui.components

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The label text passes through localize before display.
 */
object ErrorViewSingletons {
    // Content of the reload button: refresh icon, spacing and label
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.size(8.dp))
        Text(localize("重新加载"))
    }
}

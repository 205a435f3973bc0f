/*
 * Provides one `RowScope` content lambda that shows only a localized retry label.
 */
package app.subscription

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object PurchaseScreenComposables {
    val retryButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(localize("重试"))
    }
}

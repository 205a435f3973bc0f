package app.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.StringResources

object PurchaseScreenComposables {
    /**
     * Content slot for the purchase screen's retry button, holding only the localized label.
     */
    val retryButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(StringResources.getString("重试"))
    }
}

package app.story.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.compose.StringResources

/**
 * Plain composable with no receiver, suited to a dialog title slot; bold titleMedium styling.
 */
val QuotaExhaustedTitleLambda: @Composable () -> Unit = {
    Text(
        StringResources.resolve("故事生成配额已用完"),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

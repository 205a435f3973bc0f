package app.story.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.compose.StringResources
import theme.AppColors2

/**
 * RowScope receiver makes this usable as a Material3 button content slot; the literal is also the
 * resolve key.
 */
val CancelTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(StringResources.resolve("取消"), color = AppColors2.CancelButtonColor)
}

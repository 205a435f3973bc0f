package app.story.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.compose.StringResources

/**
 * No colour is given, so the enclosing button's content colour applies.
 */
val CloseTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(StringResources.resolve("关闭"))
}

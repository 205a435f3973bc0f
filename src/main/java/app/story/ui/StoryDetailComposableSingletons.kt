/*
 * Holds reusable composable lambdas for the story detail screen: an empty slot, a back arrow, a
 * retry label and a play icon. Each lambda is stored once as an object property, so callers pass
 * the same instance instead of building a new lambda on every recomposition.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Story详细内容Composable单例对象
 *
 * 包含Story Detail屏幕中使用的Composable单例lambda。
 */
object StoryDetailComposableSingletons {
    val emptyContent: @Composable () -> Unit = { }

    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = localize("返回")
        )
    }

    /**
     * The RowScope receiver lets this lambda serve directly as a button's content slot.
     */
    val retryButtonText: @Composable RowScope.() -> Unit = {
        Text(localize("重试"))
    }

    val playIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = localize("播放"),
            modifier = Modifier.size(28.dp)
        )
    }
}

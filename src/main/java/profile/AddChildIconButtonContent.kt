/*
 * Renders an icon button for the add-child screen whose click handler wraps the held text state
 * and name list, so clicking hands both to CardEnterAnimationUpdater.
 */
package profile

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

/**添加孩子页面中的图标按钮内容。
 * 点击处理由 CardEnterAnimationUpdater 负责，并按输入状态和名称列表进行缓存。*/
internal class AddChildIconButtonContent(
    private val state: MutableState<String>,
    private val nameList: SnapshotStateList<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = state
        val nameList = nameList

        // remember keys on both references, so a new handler is built only when either instance
        // changes and recompositions otherwise reuse it.
        val onClick =
            remember(state, nameList) {
                CardEnterAnimationUpdater(state = state, nameList = nameList)
            }

        // The icon itself is shared from PlaylistItemClick.
        IconButton(onClick = onClick, content = PlaylistItemClick.iconContent)
    }
}

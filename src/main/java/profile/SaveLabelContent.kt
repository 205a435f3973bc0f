/*
 * Reads the shared saving flag during composition, so the label switches as soon as the flag
 * changes. The chosen text goes through localize and is drawn with 8 dp of vertical padding and no
 * horizontal padding.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** [AddChildScreen] 保存按钮内容：按保存状态显示“保存中...”或“保存”。 */
class SaveLabelContent(private val visible: MutableState<Boolean>) {
    @androidx.compose.runtime.Composable
    operator fun invoke(p1: RowScope) {
        Text(text = localize(if (visible.value) "保存中..." else "保存"), modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp))
    }
}

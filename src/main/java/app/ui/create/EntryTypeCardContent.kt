package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarero.data.model.CompanionEntryType
import app.theme.AppColors

/**
 * 展示记录类型关于标签的选择器
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.EntryTypeCardContent(
    type: CompanionEntryType?,
    onTypeSelected: (CompanionEntryType?) -> Unit
) {
    // 垂直列布局以展示标题和标签
    // 使用fillMaxWidth作用域使内容填满容器
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 配置标题文本
        Text(
            text = localize("记录类型"),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.titleText
        )

        // 动态流式标签布局，使子元素可以自动换行排列
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // 应用扩展函数处理渲染标签元素
            EntryTypeChipsLambda(type, onTypeSelected)(this)
        }
    }
}

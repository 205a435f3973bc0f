/*
 * Holds ready-made composable lambdas for the voice bank screen: a title, icons, button labels, a
 * menu label and the body of an "add new voice" card. Each value is built once and handed to slot
 * parameters of other composables. All visible strings pass through localize. No state is shared,
 * and they can be used in any order.
 */
package app.voice.ui

import app.i18n.localize
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * 声音管理页面 Composable 辅助函数集合
 */
internal object VoiceScreenComposables {

    /**
     * Stored as a value of type () -> Unit, so this one lambda instance can be passed straight to
     * any slot parameter of that shape.
     */
    val titleText: @Composable () -> Unit = {
        Text(localize("声音银行"), fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }

    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = localize("返回")) }

    val helpIcon: @Composable () -> Unit = { Icon(Icons.Default.QuestionMark, contentDescription = localize("功能介绍"), tint = AppColors.textSecondary) }

    val addIcon: @Composable () -> Unit = { Icon(Icons.Default.Add, contentDescription = localize("添加新声音"), tint = AppColors.accent) }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, which lay out their
     * content in a Row.
     */
    val retryButtonText: @Composable RowScope.() -> Unit = { Text(localize("重试")) }

    /**
     * This is the button-slot version of the red delete label. deleteText below shows the same
     * text without a receiver, for slots typed () -> Unit.
     */
    val deleteTextButton: @Composable RowScope.() -> Unit = {
        Text(localize("删除"), color = Color.Red)
    }

    // 添加新声音卡片的内容
    val addVoiceCardContent: @Composable ColumnScope.() -> Unit = {
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // A 50dp square with a rounded 12dp corner and a 1.5dp border in the accent colour at
            // 30% alpha frames the centred 20dp plus icon.
            Box(modifier = Modifier.size(50.dp).border(1.5.dp, AppColors.accent.copy(alpha = 0.3f), RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
                // The description is null because the text beside it already announces "add new
                // voice". This avoids a duplicate screen-reader label.
                Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.accent)
            }
            // weight(1f) gives the text column whatever width is left after the 50dp box and 12dp
            // gap. Long strings then wrap to two lines and end in an ellipsis instead of pushing
            // the box aside.
            Column(modifier = Modifier.weight(1f), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
                Text(localize("添加新声音"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary, overflow = TextOverflow.Ellipsis, maxLines = 2)
                Text(localize("录制更多家人的声音"), fontSize = 12.sp, color = AppColors.textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
        }
    }

    /**
     * Sized to 22dp, smaller than the default icon size, and tinted with the secondary text
     * colour.
     */
    val moreActionsIcon: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, contentDescription = localize("更多操作"), modifier = Modifier.size(22.dp), tint = AppColors.textSecondary)
    }

    val deleteText: @Composable () -> Unit = {
        Text(localize("删除"), color = Color.Red)
    }
}

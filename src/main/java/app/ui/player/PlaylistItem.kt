package app.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.data.model.NowPlayingItem

/** 播放列表的一行：序号、标题（当前项高亮）、播放中标签、删除按钮 */
@Composable
fun PlaylistItem(
    item: NowPlayingItem,
    index: Int,
    isCurrentItem: Boolean,
    isPlaying: Boolean,
    onItemClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onItemClick).padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("${index + 1}", color = AppColors.textSecondary, modifier = Modifier.padding(end = 12.dp))
        Text(
            item.title,
            color = if (isCurrentItem) AppColors.primary else AppColors.textPrimary,
            fontWeight = if (isCurrentItem) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        if (isPlaying) {
            Box(Modifier.background(AppColors.primary, RoundedCornerShape(8.dp))) { PlaylistSheetLambdas.playingLabelLambda() }
        }
        IconButton(onClick = onDeleteClick, content = PlaylistSheetLambdas.deleteIconLambda)
    }
}

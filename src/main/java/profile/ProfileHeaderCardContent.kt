package profile

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Female
import androidx.compose.material.icons.filled.Male
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.profile.formatMonthDay
import app.preferences.StringFormatter
import app.theme.AppColors
import java.util.Locale

/**
 * ProfileScreen 的合并大卡：横向紧凑布局 —— 箭头 + 头像 + 宝宝信息（昵称/性别/年龄+生日）+
 * 更多操作 + 分页点 + 底部小档案入口条。
 */
internal class ProfileHeaderCardContent(
    /** 家长下所有宝宝列表 */
    private val children: List<ChildProfile>,
    /** 当前展示的宝宝（null 时显示添加入口） */
    private val profile: ChildProfile?,
    /** 当前宝宝在列表中的索引（仅分页指示点用） */
    private val selectedIndex: Int,
    /** 点底部"成长档案与里程碑"入口条 */
    private val onRecordsClick: () -> Unit,
    /** 点左侧箭头（仅多宝宝时显示） */
    private val onPrevious: () -> Unit,
    /** 点右侧添加/更多按钮 */
    private val onMore: () -> Unit
) {
  @Composable
  operator fun invoke(columnScope: ColumnScope) {
    val avatarSize = 52.dp
    val contentGap = 12.dp
    val iconBtnSize = 36.dp
    val iconSize = 16.dp
    // The arrow and the page dots are shown only when there are at least two children.
    val isMultiChild = (children.size > 1)
    val primary = AppColors.primary
    val secondary = AppColors.secondary
    val onSurface = AppColors.onSurface
    val onSurfaceVariant = AppColors.onSurfaceVariant
    val modifier = Modifier.padding(16.dp)
    Column(modifier, Arrangement.Top, Alignment.Start) {
      // 合并卡主体：单行紧凑 —— 箭头 · [头像] · [昵称+性别/年龄+生日] · 更多
      Row(
        Modifier.fillMaxWidth(),
        Arrangement.Start,
        Alignment.CenterVertically
      ) {
        if (isMultiChild) {
          Box(
            Modifier.size(iconBtnSize).clip(CircleShape).background(
              Color.Gray.copy(0.1f)
            ).clickable { onPrevious() },
            Alignment.Center
          ) {
            Icon(
              Icons.AutoMirrored.Filled.KeyboardArrowRight,
              localize("上一个"),
              Modifier.size(iconSize),
              onSurface
            )
          }
        } else {
          // With a single child the arrow is replaced by an equal-width spacer, so the avatar
          // stays in the same place whether or not the arrow is shown.
          Spacer(Modifier.width(iconBtnSize))
        }
        Spacer(Modifier.width(contentGap))

        val avatarModifier = Modifier.size(avatarSize).clip(CircleShape)
          .background(Brush.linearGradient(listOf(primary, secondary)))
        Box(
          avatarModifier,
          Alignment.Center
        ) {
          val avatarUrl = this@ProfileHeaderCardContent.profile?.avatar
          // A blank URL is treated as no avatar, so whitespace-only values never reach AsyncImage.
          if (avatarUrl == null || avatarUrl.isBlank()) {
            // 无头像时显示昵称（或名字）首字
            val fallbackText = this@ProfileHeaderCardContent.profile?.nickname
              ?: this@ProfileHeaderCardContent.profile?.name
              ?: "?"
            // For an empty nickname, take(1) yields an empty string and the avatar shows only the
            // gradient. Locale.ROOT keeps the uppercasing independent of the device locale.
            Text(
              text = fallbackText.take(1).uppercase(Locale.ROOT),
              color = Color.White,
              fontSize = 20.sp,
              fontWeight = FontWeight.Bold
            )
          } else {
            AsyncImage(
              model = this@ProfileHeaderCardContent.profile?.avatar,
              contentDescription = localize("宝宝头像"),
              modifier = Modifier.fillMaxSize(),
              contentScale = ContentScale.Crop
            )
          }
        }
        Spacer(Modifier.width(contentGap))

        // 中间：昵称 + 性别图标 + 年龄 · 生日（垂直紧凑堆叠）
        val infoWeight = Modifier.weight(1.0f, true)
        Column(
          infoWeight,
          Arrangement.Top,
          Alignment.Start
        ) {
          Row(
            Modifier,
            Arrangement.Start,
            Alignment.CenterVertically
          ) {
            val pid = this@ProfileHeaderCardContent.profile
            val gender: Int? = pid?.gender
            // A null nickname falls back to name, but an empty nickname stays empty and does not
            // fall back. Empty input becomes the "添加宝宝" prompt below, which is what shows when
            // profile is null.
            var nick: String = pid?.nickname ?: pid?.name ?: ""
            if (nick.isEmpty()) {
              nick = localize("添加宝宝")
            }
            Text(
              text = nick,
              modifier = Modifier.weight(1.0f, false),
              color = onSurface,
              fontSize = 16.sp,
              fontWeight = FontWeight.Bold,
              overflow = TextOverflow.Ellipsis,
              maxLines = 2
            )
            if (gender != null) {
              // Only gender 1 maps to Male. Any other non-null value gets the Female icon and
              // secondary tint, while null shows no icon at all.
              val icon = if (gender == 1) Icons.Filled.Male else Icons.Filled.Female
              val iconTint = if (gender == 1) primary else secondary
              val desc = localize(if (gender == 1) "男孩" else "女孩")
              // The padding is applied after size, so the 6dp gap is taken from inside the 14dp
              // box, and the glyph is drawn in the remaining 8dp of width.
              val iconMod = Modifier.size(14.dp).padding(6.dp, 0.dp, 0.dp, 0.dp)
              Icon(
                icon,
                desc,
                iconMod,
                iconTint
              )
            }
          }
          val agePart = this@ProfileHeaderCardContent.profile?.age?.let {
            // toInt() truncates a fractional age, so 2.9 shows as 2.
            StringFormatter.format("%s岁", it.toInt())
          } ?: ""
          val birthdayPart = formatMonthDay(this@ProfileHeaderCardContent.profile?.birthday) ?: ""
          // Subtitle cases: age and birthday gives "3岁 · birthday", age only gives "3岁", birthday
          // only gives the birthday, and neither gives the completion prompt.
          val subtitle = if (!agePart.isBlank() && !birthdayPart.isBlank()) {
            agePart + " · " + birthdayPart
          } else if (!agePart.isBlank()) {
            agePart
          } else if (birthdayPart.isBlank()) {
            localize("点击完善宝宝信息")
          } else {
            birthdayPart
          }
          Text(
            text = subtitle,
            color = onSurfaceVariant,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
          )
        }
        // A null profile turns the trailing button into an add action. It calls the same onMore
        // callback either way.
        val moreIcon: ImageVector = if (this@ProfileHeaderCardContent.profile == null) {
            Icons.Filled.Add
          } else {
            Icons.Filled.MoreHoriz
          }
        val moreDesc: String = if (this@ProfileHeaderCardContent.profile == null) {
            localize("添加")
          } else {
            localize("更多")
          }
        val moreModifier = Modifier.size(iconBtnSize).clip(CircleShape).background(
          Color.Gray.copy(0.1f)
        ).clickable { onMore() }
        Box(
          moreModifier,
          Alignment.Center
        ) {
          Icon(
            moreIcon,
            moreDesc,
            Modifier.size(iconSize),
            onSurface
          )
        }
      }

      // 多宝宝：6dp 分页指示点
      if (isMultiChild) {
        Spacer(Modifier.height(contentGap))
        Row(
          Modifier.fillMaxWidth(),
          Arrangement.Center,
          Alignment.Top
        ) {
          // One dot per child. If selectedIndex is outside 0 until children.size, no dot is
          // highlighted.
          for (idx in 0 until children.size) {
            val dotColor = if (idx == selectedIndex) primary else Color.Gray.copy(0.2f)
            // The padding comes before size, so it sits outside the 6dp dot, giving a 12dp pitch
            // between dot centres.
            val dotModifier = Modifier.padding(3.dp, 0.dp, 3.dp, 0.dp).size(6.dp).clip(CircleShape)
              .background(dotColor)
            Box(dotModifier)
          }
        }
      }

      // 底部档案入口条：小铅笔 + 文本 + 右箭头
      Spacer(Modifier.height(10.dp))
      val entryBg = primary.copy(0.08f)
      // clickable comes before padding, so the whole strip, including its inner padding, responds
      // to taps. clip comes before background so the fill follows the rounded corners.
      val entryMod = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(entryBg)
        .clickable { onRecordsClick() }
        .padding(10.dp, 8.dp, 10.dp, 8.dp)
      Row(
        entryMod,
        Arrangement.spacedBy(6.dp),
        Alignment.Top
      ) {
        Icon(
          Icons.Filled.Edit,
          null,
          Modifier.size(11.dp),
          primary
        )
        Text(
          text = localize("成长档案与里程碑"),
          modifier = Modifier.weight(1.0f),
          color = onSurface,
          fontSize = 11.sp,
          fontWeight = FontWeight.SemiBold,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2
        )
        Icon(
          Icons.Filled.ChevronRight,
          null,
          Modifier.size(11.dp),
          onSurfaceVariant.copy(0.6f)
        )
      }
    }
  }
}

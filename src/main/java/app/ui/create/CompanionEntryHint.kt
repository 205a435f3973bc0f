/*
 * Shows a sample-entry hint for a companion entry type, picking one fixed example string per type
 * and passing it through localize.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.quarero.data.model.CompanionEntryType

@Composable
fun CompanionEntryHint(
  entryType: CompanionEntryType,
) {
  val txt = when (entryType) {
    CompanionEntryType.TODAY_HAPPENED -> "例如：今天在幼儿园主动分享玩具，还安慰了哭的小朋友。"
    // HOW_TO_SAY and WANT_TO_SAY share the same example.
    CompanionEntryType.HOW_TO_SAY, CompanionEntryType.WANT_TO_SAY -> "例如：今天他打了同学，我不知道该怎么温和地和他聊。"
  }
  Text(localize(txt))
}

/*
 * Draws one favorited story as a horizontal card: a fixed-size cover (a loaded image, or a play
 * icon when there is no cover URL), a text column with title, category label and an optional
 * favorite time, and a trailing icon button. Everything is read from the captured story on each
 * invoke. The only shared state is the visible flag: the button's click sets it to true through
 * SetTrueLambda, so any composable reading that state sees the change.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.SpacerHelper
import app.navigation.ComposeHelpers
import app.preferences.DateFormatter
import app.preferences.StringFormatter
import coil.compose.AsyncImage
import com.quarero.data.model.Story
import app.theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Lambda

internal class FavoriteCardLambda(
    val visible: MutableState<Boolean>,
    val story: Story
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * None of the three parameters are read; the layout is built only from the captured visible
     * state and story.
     */
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 80dp square with a placeholder background keeps the row the same height whether
            // an image or the icon fills it.
            Box(modifier = SpacerHelper.rounded(12f, Modifier.size(80.dp)).background(AppColors.placeholder), contentAlignment = Alignment.Center) {
                val coverUrl = story.coverUrl
                // A null coverUrl shows the play icon instead of the image; ContentScale.Crop
                // fills the square without stretching the image.
                if (coverUrl != null) {
                    AsyncImage(model = coverUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null, modifier = Modifier.size(32.dp), tint = AppColors.secondary)
                }
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the text column all the width left after the cover, spacers and
            // button, so long titles are ellipsized instead of pushing the button out of the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                val rawCategory = resolveStoryCategory(story)
                val categoryRes: String
                val category = rawCategory
                // Only the keys library, custom and education get their own label; any other
                // category value, including unknown ones, falls to the default label.
                categoryRes = when (category) {
                        "library" -> "故事库"
                        "custom" -> "创作故事"
                        "education" -> "寓教故事"
                        else -> "我的故事"
                    }
                val categoryLabel = localize(categoryRes)
                // The favorite time is preferred; createdAt is used only when favoritedAt is null.
                val rawTimestamp = story.favoritedAt ?: story.createdAt
                val rawTimestamp2 = rawTimestamp.trim().toString()
                var datetimeLabel = ""
                // A blank timestamp leaves datetimeLabel empty, so the time line below is not
                // drawn.
                if (!rawTimestamp2.isBlank()) {
                    if (rawTimestamp2.isNotEmpty()) {
                        try {
                            val ts = DateFormatter.parse(rawTimestamp2)
                            // A parse result of zero or less counts as no date. For example, if
                            // parse returns 0, the label stays empty and the time line is hidden.
                            datetimeLabel = if (ts > 0L) {
                                SimpleDateFormat("yyyy-MM-dd HH:mm", DateFormatter.locale()).format(Date(ts))
                            } else {
                                ""
                            }
                        } catch (eFallback: Exception) {
                            // Any parse or format failure also leaves the label empty, so a bad
                            // timestamp hides the time line without failing the card.
                            datetimeLabel = ""
                        }
                    }
                }
                // The title takes at most two lines and is cut with an ellipsis.
                Text(
                    text = story.title,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 2
                )
                SpacerHelper.spacer(4f, Modifier)
                val color = AppColors.secondary
                val style = MaterialTheme.typography.bodySmall
                Text(
                    text = categoryLabel,
                    color = color,
                    style = style
                )
                // The time line and its 2dp gap appear only when a date was formatted.
                if (!datetimeLabel.isBlank()) {
                    SpacerHelper.spacer(2f, Modifier)
                    val color2 = AppColors.secondary
                    val style2 = MaterialTheme.typography.bodySmall
                    Text(
                        text = StringFormatter.format(
                            "收藏于 %s",
                            arrayOf(datetimeLabel)
                        ),
                        color = color2,
                        style = style2
                    )
                }
            }
            ComposeHelpers.spacer(8f, Modifier)
            // remember(visible) keeps the same click callback across recompositions as long as the
            // state object is unchanged, so IconButton does not get a new onClick each time.
            IconButton(onClick = remember(visible) { SetTrueLambda(visible) }, content = ClearPlaylistAction.iconContent)
        }
    }
}

/*
 * Loads playable items built from stories into the player service and opens the player on the
 * first one; if no story has audio, only a toast appears.
 */
package app.navigation

import app.i18n.localize
import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import com.quarero.data.model.NowPlayingItem
import com.quarero.data.model.Story
import com.quarero.ui.AppViewModel

/**
 * 把故事转换为可播放项，替换或追加到播放队列，然后打开播放页
 */
class StoriesPlayHandler(
    private val context: Context,
    private val viewModel: AppViewModel,
    private val navController: NavHostController
) : Function2<List<Story>, Boolean, Unit> {
    override fun invoke(stories: List<Story>, replace: Boolean) {
        // The URL is the story's audio URL unless it is null or blank, else the first segment's
        // resolved URL; for example, a blank audioUrl with segments [a, b] plays a's URL, and a
        // story with no segments is dropped.
        val items = stories.mapNotNull { story ->
            val url = story.audioUrl?.takeIf { it.isNotBlank() } ?: story.audioSegments?.firstOrNull()?.resolvedUrl ?: return@mapNotNull null
            NowPlayingItem(
                storyId = story.id.toString(),
                title = story.title,
                coverUrl = story.coverUrl ?: story.coverImage,
                audioUrl = url,
                audioSegments = story.audioSegments,
                duration = story.duration ?: 0,
                storyType = "library",
            )
        }
        if (items.isEmpty()) {
            Toast.makeText(context, localize("没有可播放的故事"), Toast.LENGTH_SHORT).show()
            return
        }
        if (replace) {
            viewModel.playerService.setQueue(items)
        } else {
            items.forEach { viewModel.playerService.enqueue(it) }
        }
        // The player route carries the first kept item's id and the library type, which matches
        // the storyType set above.
        navController.navigate("player/${items.first().storyId}/library")
    }
}

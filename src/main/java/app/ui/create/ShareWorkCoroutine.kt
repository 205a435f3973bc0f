/*
 * Suspend block that asks CreateViewModel for a share link to the story. On success it opens the
 * system share chooser with localized text containing the story title and the link. On failure it
 * writes the exception message, or a localized fallback, into the view model's errorMessage
 * instead.
 */
package app.ui.create

import app.i18n.localize
import android.content.Context
import android.content.Intent
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ShareWorkCoroutine(
    private val viewModel: CreateViewModel,
    private val story: UserStory,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.createStoryShareLink(story.id)
        if (result.isSuccess) {
            // A successful result holding null yields an empty link, and the text is still shared.
            val link = result.getOrNull() ?: ""
            val shareText = buildString {
                append(localize("我在晚星故事给孩子创作了一篇故事《"))
                append(story.title)
                append(localize("》，点开就能在线听：\n"))
                append(link)
                append(localize("\n\n家人在线看故事你可得 3 币，点击下载再得 20 币（每日最多 3 次）"))
            }
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            // createChooser wraps the ACTION_SEND intent so the user picks the receiving app.
            context.startActivity(Intent.createChooser(intent, localize("分享给家人")))
        } else {
            // Surface the failure reason in the screen state
            val message = result.exceptionOrNull()?.message
                ?: localize("创建分享链接失败，请稍后重试")
            // update applies copy to the current state, so only errorMessage changes.
            viewModel._uiState.update { it.copy(errorMessage = message) }
        }
    }
}

/*
 * Renders the hero story card with a title built from the state's voice models. The title comes
 * from the first ready model, or else the first model of any status, or else the localized
 * featured-stories text. A click reports the story id through StoryClickHandler.
 */
package app.ui.home

import app.i18n.localize
import androidx.compose.runtime.Composable
import app.preferences.StringFormatter
import com.quarero.data.model.Story

/**
 * 故事卡片及声音标题
 */
internal class StoryVoiceTitle(
    private val story: Story,
    private val state: HomeUiState,
    private val onStoryId: (String) -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // 获取最优先的已完成声音模型(isReady == true),以声音的具体名称显示
        val voiceName = state.voiceModels.firstOrNull { it.isReady() }?.let { voice ->
            // 优先使用称呼(relation)，如果没有则尝试使用名字，最后回退到“家庭声音”
            val rawRole = voice.relation.trim()
            val rawName = voice.name.trim()
            // A relation equal to the localized generic family label is treated like a blank one;
            // for example, relation "" with name "Mia" resolves to "Mia".
            val resolvedRole = if (rawRole.isNotBlank() && rawRole != localize("家人")) rawRole
            else if (rawName.isNotBlank()) rawName
            else localize("家庭声音")
            // Roles that already contain the localized voice word are kept as they are, so the
            // voice suffix is never added twice.
            val text = if (resolvedRole.contains(localize("声音"))) resolvedRole else StringFormatter.format("%s的声音", resolvedRole)
            text
        } ?: state.voiceModels.firstOrNull()?.let { voice ->
            // 如果没有 isReady 的，也显示第一个（可能是处理中）
            val rawRole = voice.relation.trim()
            val rawName = voice.name.trim()
            val resolvedRole = if (rawRole.isNotBlank() && rawRole != localize("家人")) rawRole
            else if (rawName.isNotBlank()) rawName
            else localize("家庭声音")
            if (resolvedRole.contains(localize("声音"))) resolvedRole else StringFormatter.format("%s的声音", resolvedRole)
        } ?: localize("精选故事")
        
        HeroStoryCard(
            title = story,
            voiceTitle = voiceName,
            onClick = StoryClickHandler(
                onStoryId = onStoryId,
                story = story
            )
        )
    }
}

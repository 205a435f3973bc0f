/*
 * Fixed catalogues of feature cards. FeatureDetail enumerates upcoming features, each with a
 * server key, title, subtitle, icon and colour. StoryDetail holds instances for existing features,
 * adding an update month, a reason and a list of benefits. Each exposes an ALL list. The texts are
 * stored in Chinese as written.
 */
package app.feature.story

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.FamilyRestroom
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.AppColors

/** The coming features a parent can follow (future_feature/{key}); the key is the server's feature key. */
enum class FeatureDetail(
    val key: String,
    val title: String,
    val subtitle: String,
    val icon: ImageVector,
    val color: Color
) {
    /**
     * The keys growth_record, annual_letter and milestone are the same strings as the profile
     * action key constants. The two match only through these literal values.
     */
    GROWTH_RECORD("growth_record", "成长记录", "记下孩子每一天的小变化", Icons.Filled.TrendingUp, AppColors.success),
    MILESTONE("milestone", "成长里程碑", "重要的第一次，到点提醒你记下来", Icons.Filled.EmojiEvents, AppColors.sunAccent),
    ANNUAL_LETTER("annual_letter", "年度来信", "每年一封写给孩子的信", Icons.Filled.MailOutline, AppColors.coral),
    FAMILY_SHARE("family_share", "家人共享", "和家人一起看孩子的成长", Icons.Filled.FamilyRestroom, AppColors.accent),
    COMMUNITY("community", "家长社区", "和其他爸爸妈妈交流育儿心得", Icons.Filled.Forum, AppColors.tertiary),
    VOICE_PACK("voice_pack", "声音包", "更多好听的声音，给孩子讲故事", Icons.Filled.LibraryMusic, AppColors.voice);

    companion object {
        /**
         * entries keeps declaration order, so ALL lists the features in the order they are written
         * above.
         */
        val ALL: List<FeatureDetail> = entries
    }
}

/** The stories behind the app's features (feature_story/{key}); an unknown key shows CUSTOM_STORY. */
class StoryDetail(
    val key: String,
    val title: String,
    val subtitle: String,
    val icon: ImageVector,
    val color: Color,
    val lastUpdated: String,
    val reason: String,
    val benefits: List<String>
) {
    companion object {
        /**
         * This is the only public instance. The others are private and can be reached only through
         * ALL.
         */
        val CUSTOM_STORY = StoryDetail(
            "custom_story", "定制故事", "用孩子的名字和喜好写一个只属于他的故事", Icons.Filled.CardGiftcard, AppColors.primary,
            "2026-02", "每个孩子都想当一次故事的主角。我们希望故事里有他熟悉的名字、喜欢的东西和身边的人。",
            listOf("按孩子的年龄和喜好生成故事", "用家人的声音读给孩子听")
        )
        private val VOICE_CLONE = StoryDetail(
            "voice_clone", "声音克隆", "录一段声音，用你的声音给孩子讲故事", Icons.Filled.RecordVoiceOver, AppColors.voice,
            "2026-02", "出差、加班的晚上，孩子也想听到熟悉的声音。", listOf("几分钟录音即可生成你的声音", "每个声音模型只属于你")
        )
        private val EDUCATIONAL_STORY = StoryDetail(
            "educational_story", "寓教于乐", "把生活里的小道理讲进故事里", Icons.Filled.School, AppColors.success,
            "2026-02", "讲道理孩子不爱听，听故事却很认真。", listOf("按场景生成引导故事", "刷牙、分享、勇敢等常见场景")
        )
        private val COMPANION_HOW_TO_SAY = StoryDetail(
            "companion_how_to_say", "慢慢说", "不知道怎么对孩子开口时，帮你想一想", Icons.Filled.Forum, AppColors.accent,
            "2026-02", "有些话说急了会伤到孩子，我们想帮你把话说得更温柔。", listOf("写下发生的事，得到说法建议", "可以把它变成一个故事")
        )
        private val COMPANION_TODAY = StoryDetail(
            "companion_today", "记今天", "记下今天和孩子发生的事", Icons.Filled.EditNote, AppColors.coral,
            "2026-02", "孩子长得很快，今天的小事明天就可能忘了。", listOf("几句话记下今天", "以后可以翻看，也能变成故事")
        )
        /**
         * CUSTOM_STORY comes first. Adding a new story means adding it here as well, or it never
         * appears in ALL.
         */
        val ALL: List<StoryDetail> = listOf(CUSTOM_STORY, VOICE_CLONE, EDUCATIONAL_STORY, COMPANION_HOW_TO_SAY, COMPANION_TODAY)
    }
}

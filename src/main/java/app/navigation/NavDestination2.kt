package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import android.net.Uri

/**
 * 导航目的地：路由、标题及选中/未选中图标
 */
sealed class NavDestination(
    val route: String,
    val title: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector
) {
    /**
     * Each destination has a private constructor and one INSTANCE in its companion, so callers
     * share that single object instead of building new ones.
     */
    class HomeDestination private constructor() : NavDestination(
        route = "home",
        title = "首页",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            /**
             * The only instance. Compare routes by the route string.
             */
            val INSTANCE = HomeDestination()
        }
    }

    class DiscoverDestination private constructor() : NavDestination(
        route = "discover",
        title = "故事",
        selectedIcon = Icons.Filled.Book,
        unselectedIcon = Icons.Filled.Book
    ) {
        companion object {
            val INSTANCE = DiscoverDestination()
        }
    }

    class CreateDestination private constructor() : NavDestination(
        route = "create",
        title = "创作",
        selectedIcon = Icons.Filled.AddCircle,
        unselectedIcon = Icons.Filled.AddCircle
    ) {
        companion object {
            val INSTANCE = CreateDestination()
        }
    }

    /**
     * Same icon as CreateDestination. Icons do not tell these two apart.
     */
    class VoiceDestination private constructor() : NavDestination(
        route = "voice",
        title = "声音管理",
        selectedIcon = Icons.Filled.AddCircle,
        unselectedIcon = Icons.Filled.AddCircle
    ) {
        companion object {
            val INSTANCE = VoiceDestination()
        }
    }

    class ProfileDestination private constructor() : NavDestination(
        route = "profile",
        title = "宝贝",
        selectedIcon = Icons.Filled.AccountCircle,
        unselectedIcon = Icons.Filled.AccountCircle
    ) {
        companion object {
            val INSTANCE = ProfileDestination()
        }
    }

    /**
     * Icons here and on most later destinations are just Home, so screens that need a distinct
     * icon must not rely on them.
     */
    class LoginDestination private constructor() : NavDestination(
        route = "login",
        title = "登录",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = LoginDestination()
        }
    }

    /**
     * 启动页（闪屏）
     */
    class SplashDestination private constructor() : NavDestination(
        route = "splash",
        title = "启动页",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = SplashDestination()
        }
    }

    /**
     * 成长记录
     */
    class CompanionRecordsDestination private constructor() : NavDestination(
        route = "companion_records?entryType={entryType}",
        title = "成长记录",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = CompanionRecordsDestination()

            /**
             * Null, empty or whitespace-only entryType yields the bare "companion_records" with no
             * query part. Otherwise the value goes in as given, with no encoding, so it must not
             * hold "&", "?" or "#".
             */
            fun buildRoute(entryType: String?): String {
                return if (entryType.isNullOrBlank()) {
                    "companion_records"
                } else {
                    "companion_records?entryType=$entryType"
                }
            }
        }
    }

    /**
     * 陪伴记录详情
     */
    class CompanionRecordDetailDestination private constructor() : NavDestination(
        route = "companion_record_detail",
        title = "陪伴记录详情",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = CompanionRecordDetailDestination()
        }
    }

    class FavoritesDestination private constructor() : NavDestination(
        route = "favorites",
        title = "我的收藏",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = FavoritesDestination()
        }
    }

    class PurchaseDestination private constructor() : NavDestination(
        route = "purchase",
        title = "购买故事币",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = PurchaseDestination()
        }
    }

    class BalanceDestination private constructor() : NavDestination(
        route = "balance",
        title = "我的故事币",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = BalanceDestination()
        }
    }

    class CoinHistoryDestination private constructor() : NavDestination(
        route = "coin_history",
        title = "使用记录",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = CoinHistoryDestination()
        }
    }

    class PlayHistoryDestination private constructor() : NavDestination(
        route = "play_history",
        title = "播放历史",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = PlayHistoryDestination()
        }
    }

    class NicknameEditDestination private constructor() : NavDestination(
        route = "nickname_edit",
        title = "修改昵称",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = NicknameEditDestination()
        }
    }

    class InviteFamilyRewardDestination private constructor() : NavDestination(
        route = "invite_family_reward",
        title = "邀请家人赚币",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = InviteFamilyRewardDestination()
        }
    }

    class FeatureStoryHubDestination private constructor() : NavDestination(
        route = "feature_story_hub",
        title = "关于我们",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = FeatureStoryHubDestination()
        }
    }

    class SettingsDestination private constructor() : NavDestination(
        route = "settings",
        title = "设置",
        selectedIcon = Icons.Filled.Settings,
        unselectedIcon = Icons.Filled.Settings
    ) {
        companion object {
            val INSTANCE = SettingsDestination()
        }
    }

    /**
     * 会员中心
     */
    class MembershipDestination private constructor() : NavDestination(
        route = "membership",
        title = "会员中心",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = MembershipDestination()
        }
    }

    /**
     * 权限设置
     */
    class PermissionSetupDestination private constructor() : NavDestination(
        route = "permission_setup",
        title = "权限设置",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = PermissionSetupDestination()
        }
    }

    /**
     * 设置密码
     */
    class PasswordSetupDestination private constructor() : NavDestination(
        route = "password_setup",
        title = "设置密码",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = PasswordSetupDestination()
        }
    }

    /**
     * 修改登录密码
     */
    class PasswordSetupSettingsDestination private constructor() : NavDestination(
        route = "password_setup_settings",
        title = "修改登录密码",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = PasswordSetupSettingsDestination()
        }
    }

    /**
     * 账号注销
     */
    class DeleteAccountDestination private constructor() : NavDestination(
        route = "delete_account",
        title = "注销账号",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = DeleteAccountDestination()
        }
    }

    /**
     * 隐私政策
     */
    class PrivacyPolicyDestination private constructor() : NavDestination(
        route = "privacy_policy",
        title = "隐私政策",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = PrivacyPolicyDestination()
        }
    }

    /**
     * 用户协议
     */
    class TermsDestination private constructor() : NavDestination(
        route = "terms",
        title = "用户协议",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = TermsDestination()
        }
    }

    /**
     * 隐私协议
     */
    class PrivacyAgreementDestination private constructor() : NavDestination(
        route = "privacy_agreement",
        title = "隐私协议",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = PrivacyAgreementDestination()
        }
    }

    /**
     * 意见反馈
     */
    class FeedbackDestination private constructor() : NavDestination(
        route = "feedback",
        title = "意见反馈",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = FeedbackDestination()
        }
    }

    /**
     * 体验码兑换
     */
    class ExperienceCodeRedeemDestination private constructor() : NavDestination(
        route = "experience_code_redeem",
        title = "体验码兑换",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = ExperienceCodeRedeemDestination()
        }
    }

    /**
     * 声音克隆
     * 路由可选参数：
     * - resumeToPlayerSynthesis=true/false
     * - initialRelation（URL 编码，缺省为空串）
     */
    class VoiceCloneDestination private constructor() : NavDestination(
        route = "voice_clone?resumeToPlayerSynthesis={resumeToPlayerSynthesis}&initialRelation={initialRelation}",
        title = "声音克隆",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = VoiceCloneDestination()

            /**
             * Defaults give "voice_clone?resumeToPlayerSynthesis=false&initialRelation=", the same
             * shape as the route pattern, so the destination always gets both query keys.
             */
            fun buildRoute(
                resumeToPlayerSynthesis: Boolean = false,
                initialRelation: String? = null
            ): String {
                // A null relation becomes an empty string before encoding. Uri.encode escapes
                // characters such as "&", "=" and spaces, so a relation like "a&b" cannot split
                // into an extra query key.
                val encodedRelation = Uri.encode(initialRelation ?: "")
                return "voice_clone?resumeToPlayerSynthesis=$resumeToPlayerSynthesis&initialRelation=$encodedRelation"
            }
        }
    }

    /**
     * 功能故事页
     */
    class FeatureStoryDestination private constructor() : NavDestination(
        route = "feature_story/{featureKey}",
        title = "功能故事",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = FeatureStoryDestination()

            /**
             * featureKey is inserted without encoding. A key with "/" would add a path segment and
             * stop matching "feature_story/{featureKey}".
             */
            fun buildRoute(featureKey: String): String {
                return "feature_story/$featureKey"
            }
        }
    }

    /**
     * 未来功能说明页
     */
    class FutureFeatureDestination private constructor() : NavDestination(
        route = "future_feature/{featureKey}",
        title = "未来功能",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = FutureFeatureDestination()

            /**
             * featureKey is inserted without encoding. A key with "/" would add a path segment and
             * stop matching "future_feature/{featureKey}".
             */
            fun buildRoute(featureKey: String): String {
                return "future_feature/$featureKey"
            }
        }
    }

    /**
     * 故事详情
     */
    class StoryDetailDestination private constructor() : NavDestination(
        route = "story_detail/{storyId}",
        title = "故事详情",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = StoryDetailDestination()
        }
    }

    /**
     * 慢慢说
     */
    class HowToSayDestination private constructor() : NavDestination(
        route = "how_to_say",
        title = "慢慢说",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = HowToSayDestination()
        }
    }

    /**
     * 寓教于乐（教育故事列表）
     */
    class EducationalStoriesDestination private constructor() : NavDestination(
        route = "educational_stories",
        title = "寓教于乐",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = EducationalStoriesDestination()
        }
    }

    /**
     * 单个教育故事，按 scenarioCode 定位
     */
    class EducationalStoryDestination private constructor() : NavDestination(
        route = "educational_story/{scenarioCode}",
        title = "教育故事",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = EducationalStoryDestination()
        }
    }

    /**
     * 记今天
     */
    class TodayHappenedDestination private constructor() : NavDestination(
        route = "today_happened",
        title = "记今天",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = TodayHappenedDestination()
        }
    }

    /**
     * 孩子档案列表页
     */
    class ChildProfileListDestination private constructor() : NavDestination(
        route = "child_profile_list",
        title = "孩子档案",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = ChildProfileListDestination()
        }
    }

    /**
     * 新增孩子页
     */
    class ChildProfileCreateDestination private constructor() : NavDestination(
        route = "child_profile_create",
        title = "添加孩子",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = ChildProfileCreateDestination()
        }
    }

    /**
     * 编辑孩子页
     */
    class ChildProfileEditDestination private constructor() : NavDestination(
        route = "child_profile_edit/{childId}",
        title = "编辑孩子",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        companion object {
            val INSTANCE = ChildProfileEditDestination()
        }
    }
}

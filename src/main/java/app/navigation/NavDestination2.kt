/*
 * The app's navigation destinations form a closed set of singleton objects, each carrying a route
 * pattern for the navigation graph to match, a display title and two icons. A route is either a
 * plain name or a Navigation Compose template, where {name} marks a path segment or a query
 * argument. Templated destinations that define buildRoute turn values into a concrete route
 * string, so callers need not fill the template by hand. The templated destinations without a
 * builder leave that substitution to whoever navigates. Every destination here passes the same
 * vector as its selected and unselected icon, so being selected does not change its icon.
 */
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
     * Each destination is an object, so callers share that single instance instead of building
     * new ones.
     */
    object HomeDestination : NavDestination(
        route = "home",
        title = "首页",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Labelled 故事, and its Book icon sets it apart from the Home icon that most of the other
     * destinations reuse.
     */
    object DiscoverDestination : NavDestination(
        route = "discover",
        title = "故事",
        selectedIcon = Icons.Filled.Book,
        unselectedIcon = Icons.Filled.Book
    )

    /**
     * Create and Voice both use AddCircle, so only their route and title tell them apart.
     */
    object CreateDestination : NavDestination(
        route = "create",
        title = "创作",
        selectedIcon = Icons.Filled.AddCircle,
        unselectedIcon = Icons.Filled.AddCircle
    )

    /**
     * The plain route voice carries no arguments, while voice cloning has its own templated route
     * under VoiceCloneDestination.
     */
    object VoiceDestination : NavDestination(
        route = "voice",
        title = "声音管理",
        selectedIcon = Icons.Filled.AddCircle,
        unselectedIcon = Icons.Filled.AddCircle
    )

    /**
     * Its AccountCircle icon is used by no other destination.
     */
    object ProfileDestination : NavDestination(
        route = "profile",
        title = "宝贝",
        selectedIcon = Icons.Filled.AccountCircle,
        unselectedIcon = Icons.Filled.AccountCircle
    )

    /**
     * The constructor requires both icons, so screens such as login and splash still pass Home for
     * each.
     */
    object LoginDestination : NavDestination(
        route = "login",
        title = "登录",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 启动页（闪屏）
     */
    object SplashDestination : NavDestination(
        route = "splash",
        title = "启动页",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 成长记录
     */
    object CompanionRecordsDestination : NavDestination(
        route = "companion_records?entryType={entryType}",
        title = "成长记录",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        // Drops the query when entryType is null, empty or only whitespace, which leaves the
        // template's entryType argument absent. Otherwise it appends entryType exactly as given,
        // without encoding.
        fun buildRoute(entryType: String?): String {
            // For example, buildRoute(" ") gives companion_records, and buildRoute("growth") gives
            // companion_records?entryType=growth.
            return if (entryType.isNullOrBlank()) {
                "companion_records"
            } else {
                "companion_records?entryType=$entryType"
            }
        }
    }

    /**
     * 陪伴记录详情
     */
    object CompanionRecordDetailDestination : NavDestination(
        route = "companion_record_detail",
        title = "陪伴记录详情",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Favorites and the coin screens that follow use plain routes with no placeholders, so their
     * route string can be navigated to as it stands.
     */
    object FavoritesDestination : NavDestination(
        route = "favorites",
        title = "我的收藏",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Plain purchase route with no amount or product argument.
     */
    object PurchaseDestination : NavDestination(
        route = "purchase",
        title = "购买故事币",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Plain balance route; it is a separate destination from purchase and coin_history.
     */
    object BalanceDestination : NavDestination(
        route = "balance",
        title = "我的故事币",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Plain coin_history route with no filter argument.
     */
    object CoinHistoryDestination : NavDestination(
        route = "coin_history",
        title = "使用记录",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Plain play_history route with no story argument, unlike the player/{storyId}/{storyType}
     * template.
     */
    object PlayHistoryDestination : NavDestination(
        route = "play_history",
        title = "播放历史",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Plain nickname_edit route; it carries no current nickname argument.
     */
    object NicknameEditDestination : NavDestination(
        route = "nickname_edit",
        title = "修改昵称",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Plain invite_family_reward route with no arguments.
     */
    object InviteFamilyRewardDestination : NavDestination(
        route = "invite_family_reward",
        title = "邀请家人赚币",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Titled 关于我们 on the fixed route feature_story_hub, which is separate from the templated
     * feature_story/{featureKey}.
     */
    object FeatureStoryHubDestination : NavDestination(
        route = "feature_story_hub",
        title = "关于我们",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * Settings is the only destination that uses the Settings icon.
     */
    object SettingsDestination : NavDestination(
        route = "settings",
        title = "设置",
        selectedIcon = Icons.Filled.Settings,
        unselectedIcon = Icons.Filled.Settings
    )

    /**
     * 会员中心
     */
    object MembershipDestination : NavDestination(
        route = "membership",
        title = "会员中心",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 权限设置
     */
    object PermissionSetupDestination : NavDestination(
        route = "permission_setup",
        title = "权限设置",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 设置密码
     */
    object PasswordSetupDestination : NavDestination(
        route = "password_setup",
        title = "设置密码",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 修改登录密码
     */
    object PasswordSetupSettingsDestination : NavDestination(
        route = "password_setup_settings",
        title = "修改登录密码",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 账号注销
     */
    object DeleteAccountDestination : NavDestination(
        route = "delete_account",
        title = "注销账号",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 隐私政策
     */
    object PrivacyPolicyDestination : NavDestination(
        route = "privacy_policy",
        title = "隐私政策",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 用户协议
     */
    object TermsDestination : NavDestination(
        route = "terms",
        title = "用户协议",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 隐私协议
     */
    object PrivacyAgreementDestination : NavDestination(
        route = "privacy_agreement",
        title = "隐私协议",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 意见反馈
     */
    object FeedbackDestination : NavDestination(
        route = "feedback",
        title = "意见反馈",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 体验码兑换
     */
    object ExperienceCodeRedeemDestination : NavDestination(
        route = "experience_code_redeem",
        title = "体验码兑换",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 声音克隆
     * 路由可选参数：
     * - resumeToPlayerSynthesis=true/false
     * - initialRelation（URL 编码，缺省为空串）
     */
    object VoiceCloneDestination : NavDestination(
        route = "voice_clone?resumeToPlayerSynthesis={resumeToPlayerSynthesis}&initialRelation={initialRelation}",
        title = "声音克隆",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        // Always writes both query arguments, even at their defaults, so the result keeps the
        // template's shape. buildRoute() gives
        // voice_clone?resumeToPlayerSynthesis=false&initialRelation=, with an empty relation at
        // the end.
        fun buildRoute(
            resumeToPlayerSynthesis: Boolean = false,
            initialRelation: String? = null
        ): String {
            // Null becomes an empty string before Uri.encode runs. The encoding escapes characters
            // such as &, = and spaces, so a relation cannot split the query; for example, "a b"
            // becomes a%20b.
            val encodedRelation = Uri.encode(initialRelation ?: "")
            // The Boolean is written as the literal text true or false.
            return "voice_clone?resumeToPlayerSynthesis=$resumeToPlayerSynthesis&initialRelation=$encodedRelation"
        }
    }

    /**
     * 功能故事页
     */
    object FeatureStoryDestination : NavDestination(
        route = "feature_story/{featureKey}",
        title = "功能故事",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        /**
         * Fills the single {featureKey} path segment, inserting the key without encoding;
         * buildRoute("x") gives feature_story/x.
         */
        fun buildRoute(featureKey: String): String {
            return "feature_story/$featureKey"
        }
    }

    /**
     * 未来功能说明页
     */
    object FutureFeatureDestination : NavDestination(
        route = "future_feature/{featureKey}",
        title = "未来功能",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        /**
         * Works like FeatureStoryDestination.buildRoute under the future_feature prefix, so
         * buildRoute("x") gives future_feature/x.
         */
        fun buildRoute(featureKey: String): String {
            return "future_feature/$featureKey"
        }
    }

    /**
     * 故事详情
     */
    object StoryDetailDestination : NavDestination(
        route = "story_detail/{storyId}",
        title = "故事详情",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 慢慢说
     */
    object HowToSayDestination : NavDestination(
        route = "how_to_say",
        title = "慢慢说",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 寓教于乐（教育故事列表）
     */
    object EducationalStoriesDestination : NavDestination(
        route = "educational_stories",
        title = "寓教于乐",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 单个教育故事，按 scenarioCode 定位
     */
    object EducationalStoryDestination : NavDestination(
        route = "educational_story/{scenarioCode}",
        title = "教育故事",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 记今天
     */
    object TodayHappenedDestination : NavDestination(
        route = "today_happened",
        title = "记今天",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 孩子档案列表页
     */
    object ChildProfileListDestination : NavDestination(
        route = "child_profile_list",
        title = "孩子档案",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 新增孩子页
     */
    object ChildProfileCreateDestination : NavDestination(
        route = "child_profile_create",
        title = "添加孩子",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 编辑孩子页
     */
    object ChildProfileEditDestination : NavDestination(
        route = "child_profile_edit/{childId}",
        title = "编辑孩子",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )

    /**
     * 播放页：storyId 与 storyType 为路径段，clearToCreate 为可选查询参数
     */
    object PlayerDestination : NavDestination(
        route = "player/{storyId}/{storyType}?clearToCreate={clearToCreate}",
        title = "播放",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    ) {
        // Fills both path segments, with storyType defaulting to library, and leaves out the
        // clearToCreate query entirely; buildRoute("42") gives player/42/library.
        fun buildRoute(storyId: String, storyType: String = "library"): String {
            return "player/$storyId/$storyType"
        }
    }

    /**
     * 自定义故事创作表单（preferredVoiceModelId 为可选查询参数）
     */
    object CreateFormDestination : NavDestination(
        route = "create_form",
        title = "创作故事",
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Filled.Home
    )
}

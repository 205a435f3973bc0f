package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.preferences.PreferencesManager
import com.quarero.data.model.NowPlayingItem
import com.quarero.ui.AppViewModel
import app.navigation.NavDestination.*

/**
 * Builds the app navigation graph. Each route pairs with a content object that receives the
 * NavHostController, plus shared state or dependencies where the screen needs them.
 */
class AppNavGraph(
    private val dependencies: PreferencesManager,
    private val navController: NavHostController,
    private val context: Context,
    private val nowPlayingItems: State<List<NowPlayingItem>>,
    private val nowPlaying: State<NowPlayingItem?>,
    private val viewModel: AppViewModel,
    private val selectedTabIndex: MutableState<Int>
) : (NavGraphBuilder) -> Unit {
    /**
     * Each route string with placeholders must match the names passed to navArgument, or the
     * arguments arrive missing.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            SplashDestination.route,
            content = { SplashComposable(navController, dependencies)(this, it) }
        )
        builder.composable(
            PrivacyAgreementDestination.route,
            content = { CoroutineComposable(navController, dependencies, context)(this, it) }
        )
        builder.composable(
            PermissionSetupDestination.route,
            content = { SplashScreenComposable(navController, dependencies)(this, it) }
        )

        /* pending: LoginDestination.route
        builder.composable(
            LoginDestination.route,
            content = ReusableSectionScreen(navController)
        )
        */

        /* pending: PasswordSetupDestination.route
        builder.composable(
            PasswordSetupDestination.route,
            content = HomeRoute(navController)
        )
        */

        /* pending: PasswordSetupSettingsDestination.route
        builder.composable(
            PasswordSetupSettingsDestination.route,
            content = PermissionComposable(navController)
        )
        */

        builder.composable(
            HomeDestination.route,
            content = { ScreenWithNavigationActions(navController)(this, it) }
        )

        /* pending: DiscoverDestination.route
        builder.composable(
            DiscoverDestination.route,
            content = PlaylistScreenContent(navController, nowPlayingItems, nowPlaying, context, viewModel)
        )
        */

        /* pending: CreateDestination.route
        builder.composable(
            CreateDestination.route,
            content = FeatureScreenRoute(navController)
        )
        */

        /* pending: "create_form?preferredVoiceModelId={preferredVoiceModelId}"
        // preferredVoiceModelId is a query parameter, so "create_form" alone also matches this
        // route.
        builder.composable(
            "create_form?preferredVoiceModelId={preferredVoiceModelId}",
            arguments = listOf(
                navArgument("preferredVoiceModelId", StringNavArgumentConfig)
            ),
            content = VoiceModelComposable(navController)
        )
        */

        /* pending: ProfileDestination.route
        builder.composable(
            ProfileDestination.route,
            content = ProfileScreenRoute(navController)
        )
        */

        /* pending: InviteFamilyRewardDestination.route
        builder.composable(
            InviteFamilyRewardDestination.route,
            content = ScreenWithNavigationContent(navController)
        )
        */

        /* pending: ExperienceCodeRedeemDestination.route
        builder.composable(
            ExperienceCodeRedeemDestination.route,
            content = BackButtonScreenContent(navController)
        )
        */

        /* pending: SettingsDestination.route
        builder.composable(
            SettingsDestination.route,
            content = StatefulTabRoute(selectedTabIndex, navController)
        )
        */

        /* pending: "player/{storyId}/{storyType}?clearToCreate={clearToCreate}"
        // storyId and storyType are path segments and must be present; clearToCreate is an
        // optional query flag.
        builder.composable(
            "player/{storyId}/{storyType}?clearToCreate={clearToCreate}",
            arguments = listOf(
                navArgument("storyId", StringArgumentSetup3),
                navArgument("storyType", StringArgumentSetupTwo),
                navArgument("clearToCreate", BooleanArgumentSetup)
            ),
            content = StoryComposable(navController)
        )
        */

        /* pending: VoiceDestination.route
        builder.composable(
            VoiceDestination.route,
            content = VoiceScreenContent(navController)
        )
        */

        /* pending: "voice_detail/{voiceId}"
        builder.composable(
            "voice_detail/{voiceId}",
            arguments = listOf(navArgument("voiceId", StringArgumentSetup)),
            content = VoiceDetailScreen(navController)
        )
        */

        /* pending: VoiceCloneDestination.route
        // Both arguments are optional; SynthesisRoute reads them with defaults of false and null.
        builder.composable(
            VoiceCloneDestination.route,
            arguments = listOf(
                navArgument("resumeToPlayerSynthesis", BooleanNavArgument),
                navArgument("initialRelation", NullableStringNavArgument2)
            ),
            content = SynthesisRoute(navController)
        )
        */

        /* pending: PlayHistoryDestination.route
        builder.composable(
            PlayHistoryDestination.route,
            content = PlayerScreenRoute(navController)
        )
        */

        /* pending: FavoritesDestination.route
        builder.composable(
            FavoritesDestination.route,
            content = HomeRouteContent(navController)
        )
        */

        /* pending: NicknameEditDestination.route
        builder.composable(
            NicknameEditDestination.route,
            content = NicknameEditRoute(navController, context)
        )
        */

        /* pending: DeleteAccountDestination.route
        builder.composable(
            DeleteAccountDestination.route,
            content = SettingsComposable(navController)
        )
        */

        /* pending: PrivacyPolicyDestination.route
        builder.composable(
            PrivacyPolicyDestination.route,
            content = ShowBackButtonContent(navController)
        )
        */

        /* pending: TermsDestination.route
        builder.composable(
            TermsDestination.route,
            content = ComposableBackStackEntryContent(navController)
        )
        */

        /* pending: FeatureStoryHubDestination.route
        builder.composable(
            FeatureStoryHubDestination.route,
            content = ComposableVoicePackContent(navController)
        )
        */

        /* pending: FeatureStoryDestination.route
        // The argument type is set inline here, while other routes pass a shared setup object.
        builder.composable(
            FeatureStoryDestination.route,
            arguments = listOf(
                navArgument("featureKey") {
                    type = NavType.StringType
                }
            ),
            content = StoryFeatureScreen(navController)
        )
        */

        /* pending: FutureFeatureDestination.route
        builder.composable(
            FutureFeatureDestination.route,
            arguments = listOf(
                navArgument("featureKey", StringNavArgumentType)
            ),
            content = CommunityFeatureScreen(navController)
        )
        */

        /* pending: ChildProfileListDestination.route
        builder.composable(
            ChildProfileListDestination.route,
            content = ScreenWithTwoActions(navController)
        )
        */

        /* pending: ChildProfileCreateDestination.route
        builder.composable(
            ChildProfileCreateDestination.route,
            content = ScreenWithPopAndBack(navController)
        )
        */

        /* pending: ChildProfileEditDestination.route
        // childId is the only argument registered for the child profile edit screen.
        builder.composable(
            ChildProfileEditDestination.route,
            arguments = listOf(
                navArgument("childId", ChildIdArgumentSetup)
            ),
            content = ChildDetailRoute(navController)
        )
        */

        /* pending: FeedbackDestination.route
        builder.composable(
            FeedbackDestination.route,
            content = BackButtonRoute(navController)
        )
        */

        /* pending: BalanceDestination.route
        builder.composable(
            BalanceDestination.route,
            content = StoryHubRoute(navController)
        )
        */

        /* pending: MembershipDestination.route
        builder.composable(
            MembershipDestination.route,
            content = BackButtonRoute2(navController)
        )
        */

        /* pending: PurchaseDestination.route
        builder.composable(
            PurchaseDestination.route,
            content = BackButtonRouteB(navController)
        )
        */

        /* pending: CoinHistoryDestination.route
        builder.composable(
            CoinHistoryDestination.route,
            content = BackButtonRouteC(navController)
        )
        */

        /* pending: EducationalStoriesDestination.route
        builder.composable(
            EducationalStoriesDestination.route,
            content = NavigateComposable(navController)
        )
        */

        /* pending: TodayHappenedDestination.route
        builder.composable(
            TodayHappenedDestination.route,
            content = TodayHappenedScreenContent(navController)
        )
        */

        /* pending: HowToSayDestination.route
        builder.composable(
            HowToSayDestination.route,
            content = HowToSayScreen(navController)
        )
        */

        /* pending: CompanionRecordsDestination.route
        // entryType uses NullableStringNavArgument, so the records screen can open without an
        // entry type.
        builder.composable(
            CompanionRecordsDestination.route,
            arguments = listOf(
                navArgument("entryType", NullableStringNavArgument)
            ),
            content = EntryTypeComposableRoute(navController)
        )
        */

        /* pending: CompanionRecordDetailDestination.route
        // No arguments are registered; the selected record arrives through the previous entry's
        // saved state.
        builder.composable(
            CompanionRecordDetailDestination.route,
            content = CompanionPickerRoute(navController)
        )
        */

        /* pending: StoryDetailDestination.route
        builder.composable(
            StoryDetailDestination.route,
            arguments = listOf(
                navArgument("storyId", StringArgumentSetup2)
            ),
            content = StoryDetailRoute(navController)
        )
        */

        /* pending: EducationalStoryDestination.route
        builder.composable(
            EducationalStoryDestination.route,
            arguments = listOf(
                navArgument("scenarioCode", RouteStringArgumentSetup)
            ),
            content = BabyScenarioRoute(navController)
        )
        */
    }
}

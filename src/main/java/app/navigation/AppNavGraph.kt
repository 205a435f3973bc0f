/*
 * Registers every screen of the app on a Navigation Compose graph. Each builder.composable call
 * maps a route pattern, plus any argument declarations, to a content lambda that builds a route
 * object and invokes it with the animated scope and the back stack entry. Because AppNavGraph is a
 * (NavGraphBuilder) -> Unit, an instance can serve directly as the graph-building lambda, and the
 * content lambdas capture its constructor values. navController reaches every screen, while the
 * preferences manager, context, now-playing states, view model and mutable tab index reach only
 * the few destinations that take them. Content lambdas run only when their entry is shown, not
 * during registration.
 */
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

class AppNavGraph(
    private val dependencies: PreferencesManager,
    private val navController: NavHostController,
    private val context: Context,
    private val nowPlayingItems: State<List<NowPlayingItem>>,
    private val nowPlaying: State<NowPlayingItem?>,
    private val viewModel: AppViewModel,
    private val selectedTabIndex: MutableState<Int>
) : (NavGraphBuilder) -> Unit {
    // Only records destinations, so no screen content runs here. Each content lambda constructs a
    // new route object every time it executes.
    override fun invoke(builder: NavGraphBuilder) {
        // The first three destinations are the only ones given the preferences manager, and of
        // these only the privacy agreement screen also gets the context.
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

        builder.composable(
            LoginDestination.route,
            content = { ReusableSectionScreen(navController)(this, it) }
        )

        builder.composable(
            PasswordSetupDestination.route,
            content = { HomeRoute(navController)(this, it) }
        )

        builder.composable(
            PasswordSetupSettingsDestination.route,
            content = { PermissionComposable(navController)(this, it) }
        )

        builder.composable(
            HomeDestination.route,
            content = { ScreenWithNavigationActions(navController)(this, it) }
        )

        // Discover is the only destination given the now-playing list, the now-playing item and
        // the view model. The states are passed as State objects rather than read here, so this
        // lambda does not itself read their values.
        builder.composable(
            DiscoverDestination.route,
            content = { PlaylistScreenContent(navController, nowPlayingItems, nowPlaying, context, viewModel)(this, it) }
        )

        builder.composable(
            CreateDestination.route,
            content = { FeatureScreenRoute(navController)(this, it) }
        )

        // This is a literal pattern rather than a destination constant. The part after ? is a
        // query parameter, so a bare create_form still matches, and the argument's setup decides
        // what the entry then holds.
        builder.composable(
            "create_form?preferredVoiceModelId={preferredVoiceModelId}",
            arguments = listOf(
                navArgument("preferredVoiceModelId", StringNavArgumentConfig)
            ),
            content = { VoiceModelComposable(navController)(this, it) }
        )

        builder.composable(
            ProfileDestination.route,
            content = { ProfileScreenRoute(navController)(this, it) }
        )

        builder.composable(
            InviteFamilyRewardDestination.route,
            content = { ScreenWithNavigationContent(navController)(this, it) }
        )

        builder.composable(
            ExperienceCodeRedeemDestination.route,
            content = { BackButtonScreenContent(navController)(this, it) }
        )

        // Settings is the only destination handed the mutable tab index. StatefulTabRoute passes
        // it to its language-change callback instead of navigating.
        builder.composable(
            SettingsDestination.route,
            content = { StatefulTabRoute(selectedTabIndex, navController)(this, it) }
        )

        // storyId and storyType are path segments and must both be present, while clearToCreate is
        // an optional query parameter. For example, player/s1/t matches with clearToCreate
        // omitted, but player/s1 does not match. FeatureScreenRoute reaches this destination
        // through PlayerDestination.buildRoute with launchSingleTop.
        builder.composable(
            "player/{storyId}/{storyType}?clearToCreate={clearToCreate}",
            arguments = listOf(
                navArgument("storyId", StringArgumentSetup3),
                navArgument("storyType", StringArgumentSetupTwo),
                navArgument("clearToCreate", BooleanArgumentSetup)
            ),
            content = { StoryComposable(navController)(this, it) }
        )

        builder.composable(
            VoiceDestination.route,
            content = { VoiceScreenContent(navController)(this, it) }
        )

        // Uses the same argument setup as the player's storyId.
        builder.composable(
            "voice_detail/{voiceId}",
            arguments = listOf(navArgument("voiceId", StringArgumentSetup3)),
            content = { VoiceDetailScreenRoute(navController)(this, it) }
        )

        // These names must match the placeholders in VoiceCloneDestination.route, since arguments
        // are looked up by name. SynthesisRoute reads resumeToPlayerSynthesis with getBoolean,
        // falling back to false when the bundle is missing, and treats a blank initialRelation as
        // null.
        builder.composable(
            VoiceCloneDestination.route,
            arguments = listOf(
                navArgument("resumeToPlayerSynthesis", BooleanNavArgument),
                navArgument("initialRelation", NullableStringNavArgument2)
            ),
            content = { SynthesisRoute(navController)(this, it) }
        )

        builder.composable(
            PlayHistoryDestination.route,
            content = { PlayerScreenRoute(navController)(this, it) }
        )

        builder.composable(
            FavoritesDestination.route,
            content = { HomeRouteContent(navController)(this, it) }
        )

        builder.composable(
            NicknameEditDestination.route,
            content = { NicknameEditRoute(navController, context)(this, it) }
        )

        builder.composable(
            DeleteAccountDestination.route,
            content = { SettingsComposable(navController)(this, it) }
        )

        builder.composable(
            PrivacyPolicyDestination.route,
            content = { ShowBackButtonContent(navController)(this, it) }
        )

        builder.composable(
            TermsDestination.route,
            content = { ComposableBackStackEntryContent(navController)(this, it) }
        )

        builder.composable(
            FeatureStoryHubDestination.route,
            content = { ComposableVoicePackContent(navController)(this, it) }
        )

        // Configured inline, unlike the featureKey of the next destination, which uses
        // StringNavArgumentType.
        builder.composable(
            FeatureStoryDestination.route,
            arguments = listOf(
                navArgument("featureKey") {
                    // With StringType the value stays text, so a route segment like 42 is read
                    // back with getString, not getInt.
                    type = NavType.StringType
                }
            ),
            content = { StoryFeatureScreen(navController)(this, it) }
        )

        builder.composable(
            FutureFeatureDestination.route,
            arguments = listOf(
                navArgument("featureKey", StringNavArgumentType)
            ),
            content = { CommunityFeatureScreen(navController)(this, it) }
        )

        builder.composable(
            ChildProfileListDestination.route,
            content = { ScreenWithTwoActions(navController)(this, it) }
        )

        builder.composable(
            ChildProfileCreateDestination.route,
            content = { ScreenWithPopAndBack(navController)(this, it) }
        )

        builder.composable(
            ChildProfileEditDestination.route,
            arguments = listOf(
                navArgument("childId", ChildIdArgumentSetup)
            ),
            content = { ChildDetailRoute(navController)(this, it) }
        )

        builder.composable(
            FeedbackDestination.route,
            content = { BackButtonRoute(navController)(this, it) }
        )

        builder.composable(
            BalanceDestination.route,
            content = { StoryHubRoute(navController)(this, it) }
        )

        builder.composable(
            MembershipDestination.route,
            content = { BackButtonRoute2(navController)(this, it) }
        )

        builder.composable(
            PurchaseDestination.route,
            content = { BackButtonRouteB(navController)(this, it) }
        )

        builder.composable(
            CoinHistoryDestination.route,
            content = { BackButtonRouteC(navController)(this, it) }
        )

        builder.composable(
            EducationalStoriesDestination.route,
            content = { NavigateComposable(navController)(this, it) }
        )

        builder.composable(
            TodayHappenedDestination.route,
            content = { TodayHappenedScreenContent(navController)(this, it) }
        )

        builder.composable(
            HowToSayDestination.route,
            content = { HowToSayScreen(navController)(this, it) }
        )

        // FeatureScreenRoute opens this destination with buildRoute(null), so entryType can arrive
        // without a value.
        builder.composable(
            CompanionRecordsDestination.route,
            arguments = listOf(
                navArgument("entryType", NullableStringNavArgument)
            ),
            content = { EntryTypeComposableRoute(navController)(this, it) }
        )

        // Takes no arguments. CompanionRecordDetailRoute gets its record from saved state under
        // selected_companion_record, checking its own entry first and then the previous entry,
        // which it clears afterwards.
        builder.composable(
            CompanionRecordDetailDestination.route,
            content = { CompanionRecordDetailRoute(navController)(this, it) }
        )

        // StringArgumentSetup2 sets only the String type, so storyId gets no default value and is
        // not nullable.
        builder.composable(
            StoryDetailDestination.route,
            arguments = listOf(
                navArgument("storyId", StringArgumentSetup2)
            ),
            content = { StoryDetailRoute(navController)(this, it) }
        )

        builder.composable(
            EducationalStoryDestination.route,
            arguments = listOf(
                navArgument("scenarioCode", RouteStringArgumentSetup)
            ),
            content = { BabyScenarioRoute(navController)(this, it) }
        )
    }
}

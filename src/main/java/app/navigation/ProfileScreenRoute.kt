/*
 * Hosts the profile screen and turns each of its callbacks into a call on the shared nav
 * controller. Fixed links go straight to a destination route. Keyed callbacks choose a route with
 * a when or an if on the key they receive. The last five callbacks reuse standalone navigation
 * action objects built around the same controller. None of the when blocks has an else branch, so
 * a key that no branch lists does nothing.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quarero.ui.screens.profile.ProfileScreen

internal class ProfileScreenRoute(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfileScreen(
            onOpenStories = { navController.navigate(NavDestination.CreateDestination.route) },
            onOpenCredits = { navController.navigate(NavDestination.BalanceDestination.route) },
            onOpenChildProfile = { navController.navigate(NavDestination.ChildProfileListDestination.route) },
            onOpenFeedback = { navController.navigate(NavDestination.FeedbackDestination.route) },
            onOpenSettings = { navController.navigate(NavDestination.SettingsDestination.route) },
            onOpenVoices = { navController.navigate(NavDestination.VoiceDestination.route) },
            onOpenProfileDetail = { section: String ->
                when (section) {
                    // Messages and orders both reuse the future-feature route and pass the matched
                    // key as its argument.
                    MESSAGES -> navController.navigate(NavDestination.FutureFeatureDestination.buildRoute(MESSAGES))
                    ORDERS -> navController.navigate(NavDestination.FutureFeatureDestination.buildRoute(ORDERS))
                    // The system settings section goes to the same settings route as
                    // onOpenSettings.
                    SYSTEM_SETTINGS -> navController.navigate(NavDestination.SettingsDestination.route)
                }
            },
            onOpenFeature = { featureKey ->
                if (featureKey == "daily_init") {
                    // Only "daily_init" goes to the today-happened route; any other key is passed
                    // unchanged to the feature story route builder.
                    navController.navigate(NavDestination.TodayHappenedDestination.route)
                } else {
                    navController.navigate(NavDestination.FeatureStoryDestination.buildRoute(featureKey))
                }
            },
            onOpenChildProfileDetail = { action ->
                when (action) {
                    // Growth record, annual letter and milestone each open the future-feature
                    // route, keyed by the same constant they match on.
                    app.navigation.GROWTH_RECORD -> navController.navigate(NavDestination.FutureFeatureDestination.buildRoute(GROWTH_RECORD))
                    app.navigation.ANNUAL_LETTER -> navController.navigate(NavDestination.FutureFeatureDestination.buildRoute(ANNUAL_LETTER))
                    app.navigation.MILESTONE -> navController.navigate(NavDestination.FutureFeatureDestination.buildRoute(MILESTONE))
                    // PROFILE is both the matched key and the argument passed to the companion
                    // records route.
                    PROFILE -> navController.navigate(NavDestination.CompanionRecordsDestination.buildRoute(PROFILE))
                    // This branch passes the literal "generated" to the records route builder
                    // instead of the GENERATED constant it matched on.
                    GENERATED -> navController.navigate(NavDestination.CompanionRecordsDestination.buildRoute("generated"))
                }
            },
            onOpenLegalPage = { entryType ->
                when (entryType) {
                    // Each legal entry maps to a fixed route; the refund entry opens the
                    // membership destination.
                    PRIVACY -> navController.navigate(NavDestination.PrivacyPolicyDestination.route)
                    TERMS -> navController.navigate(NavDestination.TermsDestination.route)
                    REFUND -> navController.navigate(NavDestination.MembershipDestination.route)
                }
            },
            onOpenRedeem = NavigateToExperienceCodeRedeem(navController),
            onOpenInvite = NavigateToInviteFamilyReward(navController),
            onOpenFavorites = NavigateToStoriesRoute(navController),
            onOpenHistory = NavigateToProfileRoute(navController),
            onOpenAbout = NavigateToFeatureStoryHub(navController),
        )
    }
}

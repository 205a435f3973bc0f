/*
 * Builds the root Compose UI: a NavHost that starts on the splash route, a floating bottom tab
 * bar, an app-update dialog and a global mini player, all layered in one Box. BabyApp gathers
 * shared state once (player StateFlows from AppViewModel, update state from AppUpdateViewModel,
 * and a PreferencesManager) and hands it to AppNavGraph. Startup effects apply the saved language,
 * initialise one-click login, collect an event bus that routes to login, and trigger update
 * checks. FloatingBottomBar draws the tabs with animated selection and press feedback, and reports
 * taps back to BabyApp, which navigates single-top. A NavHostController extension passes a
 * CompanionRecord to the detail screen through the current entry's saved state.
 */
package app.navigation

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.quarero.data.model.CompanionRecord
import com.quarero.ui.AppViewModel
import com.quarero.ui.update.AppUpdateViewModel
import app.theme.AppColors
import app.i18n.localize
import app.preferences.StringFormatter
import app.preferences.PreferencesManager
import app.login.OneClickLoginManager
import app.ui.components.MiniPlayerView

/**
 * List order is the left-to-right tab order. The same list decides both whether the bar is shown
 * and which tabs it draws.
 */
val bottomNavScreens: List<NavDestination> = listOf(
    NavDestination.HomeDestination,
    NavDestination.DiscoverDestination,
    NavDestination.CreateDestination,
    NavDestination.ProfileDestination,
)

/**
 * Root composable that owns the single NavHostController. Every navigation in this file goes
 * through that controller: bottom-bar taps, mini-player taps and login events.
 */
@Composable
fun BabyApp() {
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val appViewModel = hiltViewModel<AppViewModel>()
    val playerService = appViewModel.playerService
    // collectAsState() without an initial value means both player flows are StateFlows. They are
    // passed on as State objects rather than read here, so player changes recompose only the
    // screens that read them, not BabyApp.
    val nowPlayingQueue = playerService.queueFlow.collectAsState(  )
    val nowPlaying = playerService.currentItemFlow.collectAsState(  )

    val updateModel = hiltViewModel<AppUpdateViewModel>()
    // The State holder is kept alongside the delegated value so OpenDownloadUrlAction receives the
    // holder, not a snapshot of the update state.
    val updateStateHolder = updateModel.state.collectAsStateWithLifecycle()
    val updateState by updateStateHolder
    // These are var only by declaration; both are changed through .value. selectedTabIndex is
    // shared with AppNavGraph.
    var showUpdateDialog = remember { mutableStateOf(false) }
    var selectedTabIndex = remember { mutableStateOf(0) }

    // Remembered so recompositions reuse one PreferencesManager instead of building a new one from
    // the context each time.
    val prefs = remember { PreferencesManager(context) }

    // Runs once per composition of BabyApp. A blank forced-language preference becomes null, so an
    // empty setting does not override the applied language.
    LaunchedEffect(Unit) {
        val language = prefs.getLanguagePreference()
        StringFormatter.applyLanguage(language)
        StringFormatter.language = prefs.getForceLanguage().takeIf { !it.isBlank() }
    }

    LaunchedEffect(Unit) {
        // 应用启动时初始化一键登录
        OneClickLoginManager.instance.initSdk(context, null)
    }
    // collect suspends for as long as BabyApp stays composed. Each emission navigates to the login
    // route.
    LaunchedEffect(Unit) {
        app.preferences.UpdateEventsHolder.eventBus.collect(NavigateOnEmitCollector<Unit>(navController))
    }
    // The first check happens on entering composition. The lifecycle observer below can repeat it
    // later.
    LaunchedEffect(Unit) {
        updateModel.checkUpdate(showTip = true)
    }
    // The LifecycleEventObserver runs for every lifecycle event, not just one kind, so
    // checkUpdate(showTip = true) runs on each of them. The effect restarts if the lifecycle owner
    // changes.
    DisposableEffect(lifecycleOwner) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, _ ->
            updateModel.checkUpdate(showTip = true)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // This object is the effect's result, so it is what runs on dispose or when lifecycleOwner
        // changes.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    // Keyed on both flags, so the dialog is re-shown whenever either flag changes, even after the
    // user tapped Later. If hasUpdate turns false, it is hidden.
    LaunchedEffect(updateState.hasUpdate, updateState.forceUpdate) {
        showUpdateDialog.value = updateState.hasUpdate
    }

    // This is an exact route match, while the bar's own highlight walks the destination hierarchy.
    // A screen nested under a tab's graph therefore hides the bar instead of showing it.
    val showBottomBar = bottomNavScreens.any { it.route == currentDestination?.route }

    // Box children stack in order: the Scaffold first, then the bottom bar, then the mini player,
    // which is drawn on top of everything else.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold { innerPadding ->
            val topInset = innerPadding.calculateTopPadding()
            val bottomInset = innerPadding.calculateBottomPadding()
            val route = currentDestination?.route
            // 启动页（或尚无路由时）不加内边距
            val isSplash = route == null || route == NavDestination.SplashDestination.route
            // When selectedTabIndex changes, the whole NavHost subtree is disposed and rebuilt, so
            // any state remembered inside it starts fresh. The NavController lives outside the key
            // and survives.
            key(selectedTabIndex.value) {
                val navModifier = if (isSplash) {
                    Modifier
                } else {
                    // consumeWindowInsets marks the Scaffold padding as used, so destinations that
                    // apply insets themselves do not add it a second time.
                    Modifier
                        .padding(top = topInset, bottom = bottomInset)
                        .consumeWindowInsets(innerPadding)
                }
                NavHost(
                    navController = navController,
                    startDestination = NavDestination.SplashDestination.route,
                    modifier = navModifier
                ) {
                    // AppNavGraph returns a builder function. It is invoked with this NavHost's
                    // NavGraphBuilder receiver to register the destinations.
                    AppNavGraph(
                        dependencies = prefs,
                        navController = navController,
                        context = context,
                        nowPlayingItems = nowPlayingQueue,
                        nowPlaying = nowPlaying,
                        viewModel = appViewModel,
                        selectedTabIndex = selectedTabIndex
                    )(this)
                }
            }
        }

        // Both the local flag and hasUpdate are checked. The dialog disappears as soon as the
        // update state drops, without waiting for the effect above to reset the flag.
        if (showUpdateDialog.value && updateState.hasUpdate) {
            val message = updateState.message?.takeIf { it.isNotBlank() } ?: localize("优化体验与稳定性")
            // For a forced update, the outside-tap dismissal is ignored and the Later button is
            // left out (null), so only the update button remains. The title fills the version into
            // the format string and falls back to an empty string, then trims the trailing space
            // that leaves. A null or blank message is replaced by a localized default.
            AlertDialog(
                onDismissRequest = {
                    if (!updateState.forceUpdate) showUpdateDialog.value = false
                },
                confirmButton = {
                    TextButton(onClick = OpenDownloadUrlAction(uriHandler, updateStateHolder), content = ComposableSingletons.updateNowButtonLambda)
                },
                dismissButton = if (!updateState.forceUpdate) {
                    {
                        // Later only hides the dialog locally. The update state is untouched, so
                        // the next change to either flag shows it again.
                        TextButton(onClick = { showUpdateDialog.value = false }, content = ComposableSingletons.laterButtonLambda)
                    }
                } else {
                    null
                },
                title = { Text(StringFormatter.format("发现新版本 %s", updateState.version ?: "").trim()) },
                text = { Text(message) }
            )
        }

        if (showBottomBar) {
            // Taps navigate with SingleTopOnlyOptions. The mini player below does the same,
            // building "player/{storyId}/{storyType}" from the item current at tap time and doing
            // nothing when no item is playing.
            FloatingBottomBar(
                modifier = Modifier.align(Alignment.BottomCenter),
                currentDestination = currentDestination,
                onClick = { navController.navigate(it.route, SingleTopOnlyOptions) }
            )
        }

        // 全局浮窗
        MiniPlayerView(
            playerService = playerService,
            onNavigateToPlayer = {
                // 整个浮窗可点，跳转到播放页
                playerService.currentItemFlow.value?.let { item ->
                    navController.navigate("player/${item.storyId}/${item.storyType}", SingleTopOnlyOptions)
                }
            },
            onClose = NoOpAction
        )
    }
}

/**
 * Draws one equal-width cell per bottomNavScreens entry and hands the tapped entry to onClick. It
 * does no navigation itself. The outer padding sits outside the surface, so the bar floats 12dp
 * above the system navigation bar and 20dp in from each side. With a 64dp-tall row, the 32dp
 * corner radius makes the ends fully round.
 */
@Composable
fun FloatingBottomBar(
    modifier: Modifier = Modifier,
    currentDestination: androidx.navigation.NavDestination?,
    onClick: (NavDestination) -> Unit
) {
    /**
     * A floating pill-shaped navigation bar shown at the bottom of the screen.
     */

    val haptic = LocalHapticFeedback.current

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 12.dp)
            .navigationBarsPadding(),
        shape = RoundedCornerShape(32.dp),
        color = AppColors.barBackground,
        contentColor = AppColors.barContent,
        tonalElevation = 0.dp,
        shadowElevation = 14.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 6.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A tab counts as selected when its route appears anywhere in the current
            // destination's hierarchy, so a destination inside a tab's nested graph still
            // highlights that tab. With no destination, nothing is selected.
            bottomNavScreens.forEach { screen ->
                val selected = currentDestination?.hierarchy?.any { 
                    it.route == screen.route 
                } == true

                // 图标弹性：0.72 阻尼 / 520 刚度
                val iconScale by animateFloatAsState(
                    targetValue = if (selected) 1.12f else 1f,
                    animationSpec = spring(dampingRatio = 0.72f, stiffness = 520f),
                    label = "${screen.route}-icon-scale"
                )
                // 文字 scale（180ms）
                val labelScale by animateFloatAsState(
                    targetValue = if (selected) 1f else 0.94f,
                    animationSpec = tween(180),
                    label = "${screen.route}-label-scale"
                )
                // Each animation label includes the route, so the four tabs' animations stay
                // distinct. On selection, the icon springs from 1 to 1.12, the label grows from
                // 0.94 to 1, and the background goes from alpha 0 to 0.12 over 180ms.
                val bgAlpha by animateFloatAsState(
                    targetValue = if (selected) 0.12f else 0f,
                    animationSpec = tween(180),
                    label = "${screen.route}-bg-alpha"
                )
                val contentColor by animateColorAsState(
                    targetValue = if (selected) AppColors.accent else AppColors.inactiveContent,
                    animationSpec = tween(180),
                    label = "${screen.route}-content-color"
                )
                // 按压缩放感：使用 collectIsPressedAsState 监听按压状态
                val interactionSource = remember { MutableInteractionSource() }
                // The same interactionSource is handed to clickable below. That is how isPressed
                // reflects presses on this tab's cell; without it the press scale would never
                // change.
                val isPressed by interactionSource.collectIsPressedAsState()
                val pressScale by animateFloatAsState(
                    targetValue = if (isPressed) 0.97f else 1f,
                    animationSpec = tween(100),
                    label = "${screen.route}-press-scale"
                )

                // Modifier order matters here. scale comes before clip and background, so the
                // whole highlighted pill shrinks to 0.97 while pressed, and clickable after clip
                // keeps the ripple inside the 22dp rounded corners. weight(1f) splits the row
                // equally between the four tabs.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .padding(2.dp)
                        .scale(pressScale)
                        .clip(RoundedCornerShape(22.dp))
                        .background(
                            color = AppColors.accent.copy(alpha = bgAlpha)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = AppColors.accent.copy(alpha = 0.22f)),
                            onClick = {
                                // 触觉反馈
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                onClick(screen)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The localized title is used both as the icon's content description and
                        // as the visible label.
                        Icon(
                            imageVector = if (selected) screen.selectedIcon else screen.unselectedIcon,
                            contentDescription = localize(screen.title),
                            modifier = Modifier
                                .size(20.dp)
                                .scale(iconScale),
                            tint = contentColor
                        )
                        Text(
                            text = localize(screen.title),
                            modifier = Modifier.scale(labelScale),
                            color = contentColor,
                            fontSize = 10.sp,
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}

// 给 NavController 添加扩展方法
fun NavHostController.navigateWithCompanionRecord(record: CompanionRecord) {
    // 将数据暂存到当前 back stack entry 的 saved state，供目标页读取
    this.currentBackStackEntry?.savedStateHandle?.set("selected_companion_record", record)
    // 跳转到详情页
    this.navigate(NavDestination.CompanionRecordDetailDestination.route)
}

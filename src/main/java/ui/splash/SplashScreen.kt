/*
 * Decides where the app starts. After warmupGeoMode, it reads the privacy flag and the stored
 * token, then passes one route to onSplashComplete. The app name is shown while this runs.
 */
package ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.i18n.localize
import app.navigation.NavDestination
import app.preferences.PreferencesManager
import app.preferences.TokenLoader
import app.preferences.dataStore
import app.theme.AppColors
import com.quarero.ui.screens.splash.SplashViewModel
import kotlinx.coroutines.flow.first

/**
 * 启动页：先应用语言与地区模式，再按隐私协议与登录状态决定下一页。
 */
@Composable
fun SplashScreen(
    dataStoreHolder: PreferencesManager,
    splashViewModel: SplashViewModel,
    onSplashComplete: (String) -> Unit
) {
    LaunchedEffect(Unit) {
        splashViewModel.warmupGeoMode()
        // Reads the first value from the DataStore. The == true check treats a missing key as not
        // agreed.
        val agreed = dataStoreHolder.appContext.dataStore.data.first()[PreferencesManager.PRIVACY_AGREEMENT_ACCEPTED_KEY] == true
        val next = when {
            // The privacy check comes first, so even a user with a token is sent to the agreement
            // until it is accepted.
            !agreed -> NavDestination.PrivacyAgreementDestination.route
            // A blank token, whether empty or only spaces, means the user is not logged in.
            TokenLoader(dataStoreHolder).load().isBlank() -> NavDestination.LoginDestination.route
            else -> NavDestination.HomeDestination.route
        }
        onSplashComplete(next)
    }
    Box(
        modifier = Modifier.fillMaxSize().background(AppColors.background),
        contentAlignment = Alignment.Center
    ) {
        Text(text = localize("生声念念"), color = AppColors.primary, fontSize = 28.sp, fontWeight = FontWeight.Bold)
    }
}

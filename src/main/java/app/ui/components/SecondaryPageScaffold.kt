/*
 * Wraps a Material 3 Scaffold with a top app bar for secondary screens: a back arrow that calls
 * `onBackClick`, the given title, and actions supplied by the caller, all colored from AppColors.
 * The body slot is passed through as Scaffold content and receives the Scaffold's inner padding.
 */
package app.ui.components

import app.i18n.localize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The opt-in is required because TopAppBar and `topAppBarColors` are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SecondaryPageScaffold(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The Scaffold and the bar share `AppColors.background`, so the bar blends with the page.
    // Content receives PaddingValues and should apply them to avoid drawing under the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        color = AppColors.onBackground,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The AutoMirrored arrow flips in right-to-left layouts, and its content
                        // description is localized.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = localize("返回"),
                        )
                    }
                },
                actions = actions,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.background,
                    navigationIconContentColor = AppColors.onBackground,
                    titleContentColor = AppColors.onBackground,
                    actionIconContentColor = AppColors.onBackground,
                ),
            )
        },
        containerColor = AppColors.background,
        content = content,
    )
}

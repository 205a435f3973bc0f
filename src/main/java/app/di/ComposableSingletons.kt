package app.di

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.BabyApp
import app.theme.ThemedSwitch

/**
 * Composable content of the main activity: theme, full-size background surface and the app UI.
 */
object ComposableSingletons {
    /**
     * Innermost content: the app UI placed inside the background surface built by lambda2.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        BabyApp()
    }

    /**
     * Fills the whole window with the theme background so areas the app UI leaves uncovered still
     * take the theme color.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = lambda1
        )
    }

    /**
     * Outermost layer; wraps the surface in the theme switch so lambda2 and lambda1 read the
     * chosen color scheme.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        // Only the first flag is passed; the second keeps its default value.
        ThemedSwitch(false) { lambda2() }
    }
}

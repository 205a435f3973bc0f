package app.di

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.i18n.localize
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The members of ComposeHelpers.kt that the app calls. ComposeHelpers.kt stays out of the build: it
 * also implements library interfaces that are gone or internal (media3 Bundleable.Creator and
 * DefaultExtractorsFactory's constructor supplier, Compose's internal selection and canceller classes).
 */
object ComposeHelpers {
    /**
     * Emits the spacer and returns the localised text for the caller to draw.
     */
    @Composable
    fun spacerWithLabel(dp: Float, modifier: Modifier.Companion, string: String): String {
        // Takes a Modifier.Companion, so the spacer carries only its height, in dp.
        Spacer(modifier.height(Dp(dp)))
        return localize(string)
    }

    /** Wraps the component's provider for the given id so it is created only once. */
    fun <T> createProvider(component: AppComponent, id: Int): Provider<T> {
        // The id picks the branch in SingletonProvider.get; it must match a case there or get
        // throws AssertionError.
        return DoubleCheck.provider(AppComponent.SingletonProvider<T>(component, id))
    }
}

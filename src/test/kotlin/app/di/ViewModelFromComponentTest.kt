package app.di

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.network.ServerSettings
import app.preferences.StringFormatter
import com.quarero.BabyApplication
import com.quarero.MainActivity
import com.quarero.ui.screens.onboarding.PrivacyAgreementViewModel
import com.quarero.ui.screens.splash.SplashViewModel
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** A view model comes out of the DI component, through the activity's Hilt factory, with its repositories. */
@RunWith(RobolectricTestRunner::class)
class ViewModelFromComponentTest {
    @Test
    fun splashViewModelAsksTheBackendThroughTheComponentsRepository(): Unit = runBlocking {
        // Port 0 lets the backend stub take any free port. Its URL goes into ServerSettings before
        // the activity is built, so the component's repositories call this stub.
        val backend = BackendStub.start(0)
        ServerSettings.baseUrl = backend.baseUrl()
        try {
            backend.setGeoCountry("US")
            val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
            val viewModel = ViewModelProvider(activity)[SplashViewModel::class.java]
            viewModel.warmupGeoMode()
            val app = ApplicationProvider.getApplicationContext<BabyApplication>()
            // Preferences come from the same component that supplied the view model's
            // repositories. Matching values show the view model wrote through the component's
            // instances.
            val preferences = EntryPoints.get(app, AppComponent::class.java).preferencesManager.get()
            assertEquals("overseas", preferences.getGeoLoginMode())
            assertEquals("US", preferences.getGeoCountryCode())
            // hiltViewModel() on a navigation entry takes this factory
            val entryFactory = HiltViewModelFactory.createInternal(activity, ViewModelProvider.NewInstanceFactory())
            ViewModelProvider(activity.viewModelStore, entryFactory, activity.defaultViewModelCreationExtras)[PrivacyAgreementViewModel::class.java]
        } finally {
            // Lets the activity's queued Compose work run: dropped at the test's end, it would stall
            // Compose's main-thread dispatcher (one per JVM) for every later test.
            shadowOf(Looper.getMainLooper()).idle()
            backend.stop()
            // ServerSettings and StringFormatter are process-wide; reset them so nothing reaches
            // later tests in this JVM.
            ServerSettings.baseUrl = null
            StringFormatter.language = null
        }
    }
}

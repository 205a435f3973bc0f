package app.di

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.network.ServerSettings
import app.preferences.StringFormatter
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
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/** A view model comes out of the DI component, through the activity's Hilt factory, with its repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViewModelFromComponentTest.App::class)
class ViewModelFromComponentTest {
    /**
     * The app's component application without BabyApplication's own onCreate (the WeChat SDK's
     * classes fail the JVM's verifier here); its onCreate checks it is a BabyApplication, so it is skipped.
     */
    class App : ComponentApplication() {
        override fun onCreate() {}
    }

    @Test
    fun splashViewModelAsksTheBackendThroughTheComponentsRepository(): Unit = runBlocking {
        val backend = BackendStub.start(0)
        ServerSettings.baseUrl = backend.baseUrl()
        try {
            backend.setGeoCountry("US")
            val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
            val viewModel = ViewModelProvider(activity)[SplashViewModel::class.java]
            viewModel.warmupGeoMode()
            val app = ApplicationProvider.getApplicationContext<App>()
            val preferences = EntryPoints.get(app, AppComponent::class.java).preferencesManager.get()
            assertEquals("overseas", preferences.getGeoLoginMode())
            assertEquals("US", preferences.getGeoCountryCode())
            // hiltViewModel() on a navigation entry takes this factory
            val entryFactory = HiltViewModelFactory.createInternal(activity, ViewModelProvider.NewInstanceFactory())
            ViewModelProvider(activity.viewModelStore, entryFactory, activity.defaultViewModelCreationExtras)[PrivacyAgreementViewModel::class.java]
        } finally {
            backend.stop()
            ServerSettings.baseUrl = null
            StringFormatter.language = null
        }
    }
}

package app.di2

import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.remote.api.AppApiService
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import repository.UserRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app's second, plain graph beside the DI component: BabyApplication sets the session store,
 * and the repositories are built on it the first time a factory reads them.
 */
object ServiceLocator {
    var sessionStore: PreferencesManager? = null
        set(value) {
            field = value
            userRepository = lazy { UserRepository(createApi(checkNotNull(value)), checkNotNull(value)) }
        }

    var userRepository: Lazy<UserRepository> = lazy { error("ServiceLocator not initialized") }
        private set

    // The same client as the DI component's: token interceptor, 30 s timeouts, Gson with BooleanAdapter.
    private fun createApi(preferencesManager: PreferencesManager): AppApiService =
        Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl ?: "https://storyapp.example/v1/")
            .client(
                OkHttpClient.Builder().addInterceptor(AuthInterceptor(preferencesManager))
                    .connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS).build()
            )
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanAdapter)
                        .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter).create()
                )
            )
            .build().create(AppApiService::class.java)
}

package app.di

import app.interop.AlipayGateway
import app.interop.PaymentRouter
import app.interop.WechatPayGateway
import app.login.LoginBootstrap
import app.login.PlayerService
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.preferences.PreferencesManager
import app.remote.api.AppApiService
import cache.CacheManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quarero.data.local.AppDatabase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import repository.AppUpdateRepository
import repository.ChildProfileRepository
import repository.ChildRepository
import repository.ExperienceCodeRepository
import repository.FeatureInterestRepository
import repository.FeedbackRepository
import repository.PaymentRepository
import repository.StoryRepository
import repository.SubscriptionRepository
import repository.UserRepository
import repository.VoiceRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 应用级别的依赖注入容器
 * 使用 Application Context
 */
class AppComponent(
    @JvmField val appModule: v1.a_2
) : CompanionHeroSection() {

    @JvmField
    val singletonComponent: AppComponent = this

    @JvmField val preferencesManagerProvider: z1.a_2<PreferencesManager>
    @JvmField val okHttpClientProvider: z1.a_2<OkHttpClient>
    @JvmField val gsonProvider: z1.a_2<Gson>
    @JvmField val retrofitProvider: z1.a_2<Retrofit>
    @JvmField val apiServiceProvider: z1.a_2<AppApiService>
    @JvmField val appUpdateRepositoryProvider: z1.a_2<AppUpdateRepository>
    @JvmField val longTimeoutClientProvider: z1.a_2<OkHttpClient>
    @JvmField val longTimeoutRetrofitProvider: z1.a_2<Retrofit>
    @JvmField val voiceApiServiceProvider: z1.a_2<AppApiService>
    @JvmField val databaseProvider: z1.a_2<AppDatabase>
    @JvmField val cacheManagerProvider: z1.a_2<CacheManager>
    @JvmField val chatRepositoryProvider: z1.a_2<StoryRepository>
    @JvmField val audioPlayerProvider: z1.a_2<PlayerService>
    @JvmField val settingsRepositoryProvider: z1.a_2<ChildRepository>
    @JvmField val historyRepositoryProvider: z1.a_2<SubscriptionRepository>
    @JvmField val favoriteRepositoryProvider: z1.a_2<ChildProfileRepository>
    @JvmField val userRepositoryProvider: z1.a_2<VoiceRepository>
    @JvmField val syncRepositoryProvider: z1.a_2<UserRepository>
    @JvmField val analyticsProvider: z1.a_2<LoginBootstrap>
    @JvmField val catalogRepositoryProvider: z1.a_2<ExperienceCodeRepository>
    @JvmField val rankingRepositoryProvider: z1.a_2<FeatureInterestRepository>
    @JvmField val reminderRepositoryProvider: z1.a_2<FeedbackRepository>
    @JvmField val statsRepositoryProvider: z1.a_2<PaymentRepository>
    @JvmField val storageLayerProvider: z1.a_2<PaymentRouter>

    /**
     * The ids are arbitrary keys into SingletonProvider.get; each field must use the id of the
     * branch that builds its own type.
     */
    init {
        // 每个依赖只在第一次 get() 时创建，之后复用同一实例
        preferencesManagerProvider = ComposeHelpers.createProvider(this, 4)
        okHttpClientProvider = ComposeHelpers.createProvider(this, 3)
        gsonProvider = ComposeHelpers.createProvider(this, 5)
        retrofitProvider = ComposeHelpers.createProvider(this, 2)
        apiServiceProvider = ComposeHelpers.createProvider(this, 1)
        appUpdateRepositoryProvider = ComposeHelpers.createProvider(this, 0)
        longTimeoutClientProvider = ComposeHelpers.createProvider(this, 10)
        longTimeoutRetrofitProvider = ComposeHelpers.createProvider(this, 9)
        voiceApiServiceProvider = ComposeHelpers.createProvider(this, 8)
        databaseProvider = ComposeHelpers.createProvider(this, 12)
        cacheManagerProvider = ComposeHelpers.createProvider(this, 11)
        chatRepositoryProvider = ComposeHelpers.createProvider(this, 7)
        audioPlayerProvider = ComposeHelpers.createProvider(this, 6)
        settingsRepositoryProvider = ComposeHelpers.createProvider(this, 13)
        historyRepositoryProvider = ComposeHelpers.createProvider(this, 14)
        favoriteRepositoryProvider = ComposeHelpers.createProvider(this, 15)
        userRepositoryProvider = ComposeHelpers.createProvider(this, 16)
        syncRepositoryProvider = ComposeHelpers.createProvider(this, 17)
        analyticsProvider = ComposeHelpers.createProvider(this, 18)
        catalogRepositoryProvider = ComposeHelpers.createProvider(this, 19)
        rankingRepositoryProvider = ComposeHelpers.createProvider(this, 20)
        reminderRepositoryProvider = ComposeHelpers.createProvider(this, 21)
        statsRepositoryProvider = ComposeHelpers.createProvider(this, 22)
        storageLayerProvider = ComposeHelpers.createProvider(this, 23)
    }

    /**
     * Passes the shared component so the listener resolves the same singletons.
     */
    override fun authListener(): AuthListener {
        return AuthListener(singletonComponent)
    }

    class SingletonProvider<T>(
        @JvmField val component: AppComponent,
        @JvmField val id: Int
    ) : z1.a_2<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Branches call other providers' get, so a dependency is built on demand before its
            // dependent; a cycle between ids would recurse without end.
            return when (id) {
                // AppUpdateRepository - 单例，依赖 AppApiService
                0 -> {
                    val apiService = component.apiServiceProvider.get()
                    AppUpdateRepository(apiService) as T
                }
                // AppApiService - 单例，依赖 Retrofit
                1 -> {
                    val retrofit = component.retrofitProvider.get()
                    retrofit.create(AppApiService::class.java) as T
                }
                // Retrofit - 单例，依赖 OkHttpClient 和 Gson
                2 -> {
                    val client = component.okHttpClientProvider.get()
                    val gson = component.gsonProvider.get()
                    Retrofit.Builder().baseUrl(
                        "https://storyapp.example/v1/"
                    ).client(
                        client
                    ).addConverterFactory(
                        GsonConverterFactory.create(gson)
                    ).build() as T
                }
                // OkHttpClient - 单例，依赖 PreferencesManager
                3 -> {
                    val preferencesManager = component.preferencesManagerProvider.get()
                    val client = OkHttpClient.Builder().addInterceptor(
                        AuthInterceptor(preferencesManager)
                    ).addInterceptor(
                        HttpLoggingInterceptor().apply {
                            // Level NONE logs nothing; the Authorization header stays redacted
                            // even if the level is raised.
                            level = HttpLoggingInterceptor.Level.NONE
                            redactHeader("Authorization")
                        }
                    ).connectTimeout(
                        timeout = 30L,
                        unit = TimeUnit.SECONDS
                    ).readTimeout(
                        timeout = 30L,
                        unit = TimeUnit.SECONDS
                    ).writeTimeout(
                        timeout = 30L,
                        unit = TimeUnit.SECONDS
                    ).build()
                    // Guards the cast below; build is expected to return non-null.
                    dagger.internal.Preconditions.checkNotNullFromProvides(client)
                    client as T
                }
                // PreferencesManager - 单例
                4 -> {
                    // Needs the Application context from appModule; a null context fails here
                    // before any dependent is built.
                    val context = component.appModule.a
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    PreferencesManager(context) as T
                }
                // Gson - 单例，注册自定义 Boolean 适配器
                5 -> {
                    // Registered for both boxed and primitive Boolean so fields of either kind go
                    // through BooleanAdapter.
                    GsonBuilder().registerTypeAdapter(
                        Boolean::class.java,
                        BooleanAdapter
                    ).registerTypeAdapter(
                        Boolean::class.javaPrimitiveType,
                        BooleanAdapter
                    ).create() as T
                }
                // PlayerService - 单例，依赖 Context 和 StoryRepository
                6 -> {
                    val context = component.appModule.a
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    // Resolving this also builds the API services and CacheManager, and through it
                    // the database.
                    val storyRepository = component.chatRepositoryProvider.get()
                    PlayerService(context, storyRepository) as T
                }
                // StoryRepository - 单例，依赖 AppApiService、语音 AppApiService 和 CacheManager
                7 -> {
                    val apiService = component.apiServiceProvider.get()
                    val voiceApiService = component.voiceApiServiceProvider.get()
                    val cacheManager = component.cacheManagerProvider.get()
                    StoryRepository(apiService, voiceApiService, cacheManager) as T
                }
                // 语音 AppApiService - 单例，使用长超时 Retrofit
                8 -> {
                    val retrofit = component.longTimeoutRetrofitProvider.get()
                    retrofit.create(AppApiService::class.java) as T
                }
                // 语音生成长超时单例 Retrofit（与全局 30s 分离）
                9 -> {
                    val client = component.longTimeoutClientProvider.get()
                    val gson = component.gsonProvider.get()
                    // Same base URL and Gson as branch 2; only the client differs, so the two
                    // services reach the same endpoints with different timeouts.
                    Retrofit.Builder()
                        .baseUrl("https://storyapp.example/v1/")
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build() as T
                }
                // 语音生成长超时单例 OkHttp（与全局 30s 分离）
                10 -> {
                    val preferencesManager = component.preferencesManagerProvider.get()
                    val client = OkHttpClient.Builder()
                        .addInterceptor(AuthInterceptor(preferencesManager))
                        .addInterceptor(
                            HttpLoggingInterceptor().apply {
                                level = HttpLoggingInterceptor.Level.NONE
                                redactHeader("Authorization")
                            }
                        )
                        .connectTimeout(timeout = 180L, unit = TimeUnit.SECONDS)
                        .readTimeout(timeout = 180L, unit = TimeUnit.SECONDS)
                        .writeTimeout(timeout = 180L, unit = TimeUnit.SECONDS)
                        .build()
                    dagger.internal.Preconditions.checkNotNullFromProvides(client)
                    client as T
                }
                // CacheManager - 单例，依赖 AppDatabase
                11 -> {
                    val database = component.databaseProvider.get()
                    CacheManager(database) as T
                }
                // Room Database - 单例
                12 -> {
                    val context = component.appModule.a
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    val builder = k0.p_2.a(context)
                    // Flags on the database builder are set before a() builds it; changing them
                    // after build has no effect on that instance.
                    builder.j = false
                    builder.k = true
                    builder.a() as T
                }
                // ChildRepository - 单例
                13 -> {
                    val apiService = component.apiServiceProvider.get()
                    ChildRepository(apiService) as T
                }
                // SubscriptionRepository - 单例
                14 -> {
                    val apiService = component.apiServiceProvider.get()
                    SubscriptionRepository(apiService) as T
                }
                // ChildProfileRepository - 单例
                15 -> {
                    val apiService = component.apiServiceProvider.get()
                    ChildProfileRepository(apiService) as T
                }
                // VoiceRepository - 单例，依赖 AppApiService 和语音 AppApiService
                16 -> {
                    val apiService = component.apiServiceProvider.get()
                    val voiceApiService = component.voiceApiServiceProvider.get()
                    VoiceRepository(apiService, voiceApiService) as T
                }
                // UserRepository - 单例，依赖 AppApiService 和 PreferencesManager
                17 -> {
                    val apiService = component.apiServiceProvider.get()
                    val preferencesManager = component.preferencesManagerProvider.get()
                    UserRepository(apiService, preferencesManager) as T
                }
                // LoginBootstrap - 单例
                18 -> LoginBootstrap() as T
                // ExperienceCodeRepository - 单例
                19 -> {
                    val apiService = component.apiServiceProvider.get()
                    ExperienceCodeRepository(apiService) as T
                }
                // FeatureInterestRepository - 单例
                20 -> {
                    val apiService = component.apiServiceProvider.get()
                    FeatureInterestRepository(apiService) as T
                }
                // FeedbackRepository - 单例
                21 -> {
                    val apiService = component.apiServiceProvider.get()
                    FeedbackRepository(apiService) as T
                }
                // PaymentRepository - 单例
                22 -> {
                    val apiService = component.apiServiceProvider.get()
                    PaymentRepository(apiService) as T
                }
                // PaymentRouter - 单例，依赖 WechatPayGateway 和 AlipayGateway
                23 -> PaymentRouter(WechatPayGateway(), AlipayGateway()) as T
                else -> throw AssertionError(id)
            }
        }
    }
}

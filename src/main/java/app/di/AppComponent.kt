/*
 * Builds the app's object graph by hand. Each Provider field comes from
 * ComposeHelpers.createProvider with an integer id, and SingletonProvider.get switches on that id
 * to construct the object, fetching its dependencies through other fields' get() calls. Resolution
 * is lazy and recursive: AppUpdateRepository pulls AppApiService, which pulls Retrofit, which
 * pulls OkHttpClient and Gson, and OkHttpClient pulls PreferencesManager. Two network stacks share
 * Gson, PreferencesManager and the base-URL rule but differ in timeouts. Every use of the Android
 * Context goes through the appModule given to the constructor.
 */
package app.di

import app.interop.AlipayGateway
import app.interop.PaymentRouter
import app.interop.WechatPayGateway
import app.login.LoginBootstrap
import app.login.PlayerService
import app.network.AuthInterceptor
import app.network.BooleanAdapter
import app.network.ServerSettings
import app.preferences.PreferencesManager
import app.remote.api.AppApiService
import cache.CacheManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quarero.data.local.AppDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import java.util.concurrent.TimeUnit
import javax.inject.Provider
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
    @JvmField val appModule: ApplicationContextModule
) : ComponentBase() {

    /**
     * Self-reference handed to AuthListener in retainedComponentBuilder, so the child builder
     * draws on this same component and its providers.
     */
    @JvmField
    val singletonComponent: AppComponent = this

    /**
     * Each field's id must match the branch in SingletonProvider.get that builds its declared type
     * parameter. Go by that type parameter when choosing a field to inject.
     */
    @JvmField val preferencesManager: Provider<PreferencesManager>
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>
    @JvmField val gsonProvider: Provider<Gson>
    @JvmField val retrofitProvider: Provider<Retrofit>
    @JvmField val apiService: Provider<AppApiService>
    @JvmField val repository: Provider<AppUpdateRepository>
    /**
     * A second stack for long-running calls: these three fields build a 180-second client, a
     * Retrofit on that client, and an AppApiService from that Retrofit. In this file that service
     * is used by StoryRepository and VoiceRepository.
     */
    @JvmField val longTimeoutClientProvider: Provider<OkHttpClient>
    @JvmField val longTimeoutRetrofitProvider: Provider<Retrofit>
    @JvmField val voiceApiServiceProvider: Provider<AppApiService>
    /**
     * Requesting cacheManager (id 11) first requests this database (id 12).
     */
    @JvmField val databaseProvider: Provider<AppDatabase>
    @JvmField val cacheManager: Provider<CacheManager>
    @JvmField val chatRepository: Provider<StoryRepository>
    @JvmField val audioPlayer: Provider<PlayerService>
    @JvmField val settingsRepository: Provider<ChildRepository>
    @JvmField val historyRepository: Provider<SubscriptionRepository>
    @JvmField val favoriteRepository: Provider<ChildProfileRepository>
    @JvmField val userRepository: Provider<VoiceRepository>
    @JvmField val syncRepository: Provider<UserRepository>
    @JvmField val analytics: Provider<LoginBootstrap>
    @JvmField val catalogRepository: Provider<ExperienceCodeRepository>
    @JvmField val rankingRepository: Provider<FeatureInterestRepository>
    @JvmField val reminderRepository: Provider<FeedbackRepository>
    @JvmField val statsRepository: Provider<PaymentRepository>
    @JvmField val storageLayer: Provider<PaymentRouter>

    /**
     * Assignment order here need not follow dependency order, because SingletonProvider.get reads
     * sibling fields only when it is called. Any get() must therefore come after this block, since
     * until then the fields are unset.
     */
    init {
        // 每个依赖只在第一次 get() 时创建，之后复用同一实例
        preferencesManager = ComposeHelpers.createProvider(this, 4)
        okHttpClientProvider = ComposeHelpers.createProvider(this, 3)
        gsonProvider = ComposeHelpers.createProvider(this, 5)
        retrofitProvider = ComposeHelpers.createProvider(this, 2)
        apiService = ComposeHelpers.createProvider(this, 1)
        repository = ComposeHelpers.createProvider(this, 0)
        longTimeoutClientProvider = ComposeHelpers.createProvider(this, 10)
        longTimeoutRetrofitProvider = ComposeHelpers.createProvider(this, 9)
        voiceApiServiceProvider = ComposeHelpers.createProvider(this, 8)
        databaseProvider = ComposeHelpers.createProvider(this, 12)
        cacheManager = ComposeHelpers.createProvider(this, 11)
        chatRepository = ComposeHelpers.createProvider(this, 7)
        audioPlayer = ComposeHelpers.createProvider(this, 6)
        settingsRepository = ComposeHelpers.createProvider(this, 13)
        historyRepository = ComposeHelpers.createProvider(this, 14)
        favoriteRepository = ComposeHelpers.createProvider(this, 15)
        userRepository = ComposeHelpers.createProvider(this, 16)
        syncRepository = ComposeHelpers.createProvider(this, 17)
        analytics = ComposeHelpers.createProvider(this, 18)
        catalogRepository = ComposeHelpers.createProvider(this, 19)
        rankingRepository = ComposeHelpers.createProvider(this, 20)
        reminderRepository = ComposeHelpers.createProvider(this, 21)
        statsRepository = ComposeHelpers.createProvider(this, 22)
        storageLayer = ComposeHelpers.createProvider(this, 23)
    }

    /**
     * Returns a new AuthListener wrapping this component rather than a separate graph.
     */
    override fun retainedComponentBuilder(): AuthListener {
        return AuthListener(singletonComponent)
    }

    /**
     * Maps an id to one construction recipe. The component is read at get() time to reach
     * dependency providers, so the ids that one branch requests must never lead back to itself.
     */
    class SingletonProvider<T>(
        @JvmField val component: AppComponent,
        @JvmField val id: Int
    ) : Provider<T> {
        /**
         * The as T casts are unchecked because T is erased. A wrong id for a field's type is not
         * caught inside get() and shows up as a ClassCastException where the caller uses the
         * result.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Ids outside 0..23 reach the else branch and throw AssertionError carrying the id, at
            // get() time rather than when the provider is created.
            return when (id) {
                // AppUpdateRepository - 单例，依赖 AppApiService
                0 -> {
                    val apiService = component.apiService.get()
                    AppUpdateRepository(apiService) as T
                }
                // AppApiService - 单例，依赖 Retrofit
                1 -> {
                    val retrofit = component.retrofitProvider.get()
                    // Retrofit generates the AppApiService implementation from the interface. Ids
                    // 1 and 8 produce the same interface type and differ only in the Retrofit, and
                    // so the client timeouts, behind them.
                    retrofit.create(AppApiService::class.java) as T
                }
                // Retrofit - 单例，依赖 OkHttpClient 和 Gson
                2 -> {
                    val client = component.okHttpClientProvider.get()
                    val gson = component.gsonProvider.get()
                    // When ServerSettings.baseUrl is null, a fixed fallback URL is used. The value
                    // is read when this branch runs, not on each request.
                    Retrofit.Builder().baseUrl(
                        ServerSettings.baseUrl ?: "https://storyapp.example/v1/"
                    ).client(
                        client
                    ).addConverterFactory(
                        GsonConverterFactory.create(gson)
                    ).build() as T
                }
                // OkHttpClient - 单例，依赖 PreferencesManager
                3 -> {
                    val preferencesManager = component.preferencesManager.get()
                    // AuthInterceptor is added before the logging interceptor, and OkHttp runs
                    // application interceptors in the order added, so logging would see the
                    // request as AuthInterceptor passes it on. All three timeouts are 30 seconds
                    // here, versus 180 in id 10.
                    val client = OkHttpClient.Builder().addInterceptor(
                        AuthInterceptor(preferencesManager)
                    ).addInterceptor(
                        HttpLoggingInterceptor().apply {
                            // Level NONE logs nothing, and redactHeader keeps any Authorization
                            // value masked if the level is raised.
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
                    // Dagger's check throws NullPointerException if the built client is null, the
                    // same guard a @Provides factory applies to its result.
                    dagger.internal.Preconditions.checkNotNullFromProvides(client)
                    client as T
                }
                // PreferencesManager - 单例
                4 -> {
                    // The null check fails fast before PreferencesManager receives the context.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    PreferencesManager(context) as T
                }
                // Gson - 单例，注册自定义 Boolean 适配器
                5 -> {
                    // Gson selects adapters by exact type, so BooleanAdapter is registered for
                    // both java.lang.Boolean and primitive boolean. Registering only one would
                    // leave the other with Gson's default boolean parsing.
                    GsonBuilder().registerTypeAdapter(
                        Boolean::class.javaObjectType,
                        BooleanAdapter
                    ).registerTypeAdapter(
                        Boolean::class.javaPrimitiveType,
                        BooleanAdapter
                    ).create() as T
                }
                // PlayerService - 单例，依赖 Context 和 StoryRepository
                6 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    // The StoryRepository comes from chatRepository, which in turn needs ids 1, 8
                    // and 11, so building a player builds both network stacks and the database.
                    val storyRepository = component.chatRepository.get()
                    PlayerService(context, storyRepository) as T
                }
                // StoryRepository - 单例，依赖 AppApiService、语音 AppApiService 和 CacheManager
                7 -> {
                    // StoryRepository gets both API services: the 30-second one from id 1 and the
                    // 180-second one from id 8.
                    val apiService = component.apiService.get()
                    val voiceApiService = component.voiceApiServiceProvider.get()
                    val cacheManager = component.cacheManager.get()
                    StoryRepository(apiService, voiceApiService, cacheManager) as T
                }
                // 语音 AppApiService - 单例，使用长超时 Retrofit
                8 -> {
                    val retrofit = component.longTimeoutRetrofitProvider.get()
                    retrofit.create(AppApiService::class.java) as T
                }
                // 语音生成长超时单例 Retrofit（与全局 30s 分离）
                9 -> {
                    // Shares the Gson provider and the base-URL fallback rule with id 2; only the
                    // client differs.
                    val client = component.longTimeoutClientProvider.get()
                    val gson = component.gsonProvider.get()
                    Retrofit.Builder()
                        .baseUrl(ServerSettings.baseUrl ?: "https://storyapp.example/v1/")
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build() as T
                }
                // 语音生成长超时单例 OkHttp（与全局 30s 分离）
                10 -> {
                    // Same interceptor chain as id 3 but with 180-second connect, read and write
                    // timeouts. Any change to auth or logging in id 3 must be repeated here.
                    val preferencesManager = component.preferencesManager.get()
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
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    dagger.internal.Preconditions.checkNotNullFromProvides(context)
                    // The one instance BabyApplication's cache reads too.
                    AppDatabase.getInstance(context) as T
                }
                // ChildRepository - 单例
                13 -> {
                    val apiService = component.apiService.get()
                    ChildRepository(apiService) as T
                }
                // SubscriptionRepository - 单例
                14 -> {
                    val apiService = component.apiService.get()
                    SubscriptionRepository(apiService) as T
                }
                // ChildProfileRepository - 单例
                15 -> {
                    val apiService = component.apiService.get()
                    ChildProfileRepository(apiService) as T
                }
                // VoiceRepository - 单例，依赖 AppApiService 和语音 AppApiService
                16 -> {
                    // Like StoryRepository, VoiceRepository needs both network stacks.
                    val apiService = component.apiService.get()
                    val voiceApiService = component.voiceApiServiceProvider.get()
                    VoiceRepository(apiService, voiceApiService) as T
                }
                // UserRepository - 单例，依赖 AppApiService 和 PreferencesManager
                17 -> {
                    val apiService = component.apiService.get()
                    // Draws from the same preferencesManager provider as the interceptors in ids 3
                    // and 10.
                    val preferencesManager = component.preferencesManager.get()
                    UserRepository(apiService, preferencesManager) as T
                }
                // LoginBootstrap - 单例
                18 -> LoginBootstrap() as T
                // ExperienceCodeRepository - 单例
                19 -> {
                    val apiService = component.apiService.get()
                    ExperienceCodeRepository(apiService) as T
                }
                // FeatureInterestRepository - 单例
                20 -> {
                    val apiService = component.apiService.get()
                    FeatureInterestRepository(apiService) as T
                }
                // FeedbackRepository - 单例
                21 -> {
                    val apiService = component.apiService.get()
                    FeedbackRepository(apiService) as T
                }
                // PaymentRepository - 单例
                22 -> {
                    val apiService = component.apiService.get()
                    PaymentRepository(apiService) as T
                }
                // PaymentRouter - 单例，依赖 WechatPayGateway 和 AlipayGateway
                23 -> PaymentRouter(WechatPayGateway(), AlipayGateway()) as T
                else -> throw AssertionError(id)
            }
        }
    }
}

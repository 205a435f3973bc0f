package app.di2

import app.di.AppComponent
import app.preferences.PreferencesManager
import cache.CacheManager
import com.quarero.BabyApplication
import dagger.hilt.EntryPoints
import repository.StoryRepository
import repository.UserRepository

/**
 * What the view model factories outside the DI component read. BabyApplication sets the session
 * store and the cache in onCreate; the repositories are the app component's own singletons, so
 * there is one API client and one database.
 */
object ServiceLocator {
    @JvmField
    var sessionStore: PreferencesManager? = null

    /**
     * Reading it before BabyApplication sets it throws UninitializedPropertyAccessException.
     */
    lateinit var database: CacheManager

    /**
     * Throws IllegalStateException while BabyApplication.instance is still null.
     */
    private val component: AppComponent
        get() = EntryPoints.get(checkNotNull(BabyApplication.instance), AppComponent::class.java)

    // Read anew each time: the component (one per application) keeps the one instance.
    val userRepository: Lazy<UserRepository>
        get() = lazy { component.syncRepository.get() }

    /**
     * Looked up on each read; the component's singleton makes this the same instance.
     */
    val storyRepository: StoryRepository
        get() = component.chatRepository.get()

    /**
     * Null until BabyApplication.onCreate sets the field.
     */
    fun getSessionStore(): PreferencesManager? = sessionStore
}

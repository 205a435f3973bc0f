/*
 * Keeps the app's settings in a single Preferences DataStore file named "app_preferences". Each
 * getter reads one snapshot on the IO dispatcher and falls back to a default when the key is
 * absent. Each setter writes through a DataStore edit transaction. The companion object holds the
 * typed keys shared with the rest of the package.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The preferencesDataStore delegate yields one DataStore instance per process for this name, so
 * every PreferencesManager, whatever Context it holds, reads and writes the same file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

/** Runs one of this package's edit actions (compiled suspend lambdas) as the DataStore edit. */
@Suppress("UNCHECKED_CAST")
suspend fun DataStore<Preferences>.edit(action: Function2<MutablePreferences, Continuation<Unit>, Any?>): Preferences =
    edit(action as suspend (MutablePreferences) -> Unit)

/**
 * DataStore 偏好设置管理器
 */
class PreferencesManager(internal val context: Context) {

    // Returns exactly the Context given to the constructor, not its application context.
    internal val appContext: Context get() = context

    // Most keys are string-typed, even flag-like ones such as first_launch or dark_mode. Only
    // privacy_agreement_accepted and voice_clone_guide_shown use boolean keys, so a value must be
    // read with the same key type it was written with.
    companion object {
        @JvmField internal val TOKEN_KEY = stringPreferencesKey("token")
        @JvmField internal val REFRESH_TOKEN_KEY = stringPreferencesKey("refresh_token")
        @JvmField internal val USER_ID_KEY = stringPreferencesKey("user_id")
        @JvmField internal val USER_PHONE_KEY = stringPreferencesKey("user_phone")
        @JvmField internal val USER_EMAIL_KEY = stringPreferencesKey("user_email")
        private val FIRST_LAUNCH_KEY = stringPreferencesKey("first_launch")
        private val DARK_MODE_KEY = stringPreferencesKey("dark_mode")
        @JvmField internal val CURRENT_CHILD_ID_KEY = stringPreferencesKey("current_child_id")
        @JvmField internal val PRIVACY_AGREED_KEY = stringPreferencesKey("privacy_agreed")
        @JvmField internal val PERMISSION_COMPLETED_KEY = stringPreferencesKey("permission_completed")
        private val PLAYBACK_SPEED_KEY = stringPreferencesKey("playback_speed")
        private val AUTO_PLAY_NEXT_KEY = stringPreferencesKey("auto_play_next")
        private val NOTIFICATIONS_ENABLED_KEY = stringPreferencesKey("notifications_enabled")
        @JvmField internal val LAST_PHONE_KEY = stringPreferencesKey("last_phone")
        @JvmField internal val LAST_EMAIL_KEY = stringPreferencesKey("last_email")
        @JvmField internal val LAST_LOGIN_METHOD_KEY = stringPreferencesKey("last_login_method")
        @JvmField internal val PRIVACY_AGREEMENT_ACCEPTED_KEY = booleanPreferencesKey("privacy_agreement_accepted")
        @JvmField internal val USER_CREATED_AT_KEY = stringPreferencesKey("user_created_at")
        @JvmField internal val VOICE_CLONE_GUIDE_SHOWN_KEY = booleanPreferencesKey("voice_clone_guide_shown")
        @JvmField internal val GEO_LOGIN_MODE_KEY = stringPreferencesKey("geo_login_mode")
        @JvmField internal val GEO_COUNTRY_CODE_KEY = stringPreferencesKey("geo_country_code")
        @JvmField internal val FORCE_LANGUAGE_KEY = stringPreferencesKey("force_language")
        @JvmField internal val LANGUAGE_PREFERENCE_KEY = stringPreferencesKey("language_preference")
    }

    // first() takes the current snapshot and stops collecting. A missing key yields "", so callers
    // cannot tell an unset value from a stored empty string.
    suspend fun getGeoLoginMode(): String = withContext(Dispatchers.IO) {
        context.dataStore.data.map { it[GEO_LOGIN_MODE_KEY] ?: "" }.first()
    }

    suspend fun getGeoCountryCode(): String = withContext(Dispatchers.IO) {
        context.dataStore.data.map { it[GEO_COUNTRY_CODE_KEY] ?: "" }.first()
    }

    suspend fun getForceLanguage(): String = withContext(Dispatchers.IO) {
        context.dataStore.data.map { it[FORCE_LANGUAGE_KEY] ?: "" }.first()
    }

    // Unlike the other language getters, an absent key falls back to "auto" rather than "".
    suspend fun getLanguagePreference(): String = withContext(Dispatchers.IO) {
        context.dataStore.data.map { it[LANGUAGE_PREFERENCE_KEY] ?: "auto" }.first()
    }

    suspend fun getUserPhone(): String = UserPhoneLoader(this).load()

    // There is no withContext here because DataStore runs the edit's disk write off the caller's
    // thread itself. The lambda runs inside one atomic read-modify-write.
    suspend fun saveForceLanguage(lang: String) {
        context.dataStore.edit { prefs -> prefs[FORCE_LANGUAGE_KEY] = lang }
    }

    // Writes only the boolean privacy_agreement_accepted key. The separate string key
    // privacy_agreed is left unchanged.
    suspend fun acceptPrivacyAgreement() {
        context.dataStore.edit { prefs -> prefs[PRIVACY_AGREEMENT_ACCEPTED_KEY] = true }
    }

    // As an expression body, this returns the Preferences snapshot produced by the edit.
    suspend fun saveToken(token: String) = withContext(Dispatchers.IO) {
        context.dataStore.edit(SaveTokenAction(token, null))
    }

    // Like saveToken, this runs on the IO dispatcher and returns the Preferences snapshot from the
    // edit.
    suspend fun saveUserCreatedAt(createdAt: String) = withContext(Dispatchers.IO) {
        context.dataStore.edit(SaveUserCreatedAtAction(createdAt, null))
    }

}

/*
 * Keeps the login screen's state in one StateFlow and decides whether the user is served as
 * overseas or domestic. That choice fixes the allowed login methods, the fallback texts and the
 * interface language. On creation, an initial mode is taken from the device locale. A server geo
 * lookup, through refreshGeoMode or retryWithBackoff, can later replace it via applyGeoMode, which
 * also stores the language, mode and country code. The input and action methods copy fields into
 * the shared state or start coroutines that get this instance and a snapshot of the current state.
 */
package app.login.viewmodel

import app.i18n.localize
import android.app.Activity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.OneClickLoginManager
import app.preferences.PreferencesManager
import app.preferences.SaveGeoCountryCodeAction
import app.preferences.SaveGeoLoginModeAction
import app.preferences.SaveLastEmailAction
import app.preferences.SaveLastLoginMethodAction
import app.preferences.SaveLastPhoneAction
import app.preferences.StringFormatter
import app.preferences.dataStore
import com.quarero.data.model.auth.LoginMethod
import app.preferences.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.UserRepository
import java.util.Locale

class LoginViewModel(
    internal val userRepository: UserRepository,
    internal val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * Internal so the helper action classes can write state. Screens only read the read-only
     * uiState view of the same flow.
     */
    internal val mutableUiState = MutableStateFlow(LoginUiState())
    /**
     * Stops a second refreshGeoMode from starting while one is still running. It is reset in a
     * finally block, so a failed lookup never leaves it set.
     */
    private var isRefreshingGeoMode = false
    /**
     * Starting at 0 means the first refresh is never throttled, because now minus 0 is far above
     * 30 seconds.
     */
    internal var lastGeoRefreshTime = 0L

    val uiState: StateFlow<LoginUiState> = mutableUiState.asStateFlow()

    companion object {
        // Device language decides first: "zh" gives domestic and "en" gives overseas. Only a blank
        // language falls back to the country, where a blank country counts as "CN". So blank/blank
        // gives false and blank/"US" gives true.
        fun isOverseasLocale(): Boolean {
            val language = Locale.getDefault().language.lowercase()
            return if (language.isNotBlank()) {
                !language.startsWith("zh")
            } else {
                val country = Locale.getDefault().country.ifBlank { "CN" }
                country != "CN"
            }
        }
    }

    init {
        // This is a locale-only guess used until a geo lookup answers. Overseas users start on
        // EMAIL, domestic users on ONE_CLICK.
        val isOverseas = isOverseasLocale()
        mutableUiState.value = mutableUiState.value.copy(
            loginMethod = if (isOverseas) LoginMethod.EMAIL else LoginMethod.ONE_CLICK,
            isOverseasMode = isOverseas
        )

        // 应用保存的语言偏好
        viewModelScope.launch {
            val savedLang = preferencesManager.getLanguagePreference()
            StringFormatter.applyLanguage(savedLang)
            // 如果是 auto 模式，从 DataStore 获取缓存的语言
            if (savedLang.equals("auto", ignoreCase = true)) {
                val cachedLang = preferencesManager.getForceLanguage()
                // 使用缓存的语言，没有缓存时按地区选择默认语言
                StringFormatter.language = cachedLang.ifBlank { if (isOverseas) "en" else "zh" }
            } else {
                // An explicit preference clears the forced language, leaving applyLanguage's
                // result in effect.
                StringFormatter.language = null
            }
        }

        viewModelScope.launch { LoadLastLoginInfoAction(this@LoginViewModel)() }
        viewModelScope.launch { BootstrapGeoModeAction(this@LoginViewModel)() }
    }

    internal suspend fun saveLoginPreferences(
        phone: String?,
        email: String?,
        method: LoginMethod
    ) {
        // Blank values are skipped, so an empty field never overwrites a previously saved phone or
        // email.
        if (!phone.isNullOrBlank()) {
            preferencesManager.appContext.dataStore.edit(SaveLastPhoneAction(phone))
        }
        if (!email.isNullOrBlank()) {
            preferencesManager.appContext.dataStore.edit(SaveLastEmailAction(email))
        }
        // This is an exhaustive when over the enum, so adding a LoginMethod value forces a key to
        // be chosen here.
        val methodKey = when (method) {
            LoginMethod.ONE_CLICK -> "one_click"
            LoginMethod.SMS -> "sms"
            LoginMethod.PASSWORD -> "password"
            LoginMethod.EMAIL -> "email"
            LoginMethod.EMAIL_CODE -> "email_code"
        }
        preferencesManager.appContext.dataStore.edit(SaveLastLoginMethodAction(methodKey))
        // 登录操作保存协议状态
        if (uiState.value.isAgreed) {
            preferencesManager.acceptPrivacyAgreement()
        }
    }

    fun applyGeoMode(
        suggestedLanguage: String?,
        countryCode: String?,
        isOverseas: Boolean
    ) {
        // A method is only replaced when it belongs to the other region's family. For example,
        // overseas with SMS becomes EMAIL, while overseas with EMAIL_CODE stays. Domestic with
        // EMAIL becomes ONE_CLICK, while SMS stays. One-click is forced off overseas and left
        // untouched at home.
        mutableUiState.value = uiState.value.copy(
            isOverseasMode = isOverseas,
            loginMethod = when {
                isOverseas && uiState.value.loginMethod in listOf(LoginMethod.ONE_CLICK, LoginMethod.SMS, LoginMethod.PASSWORD) ->
                    LoginMethod.EMAIL
                !isOverseas && uiState.value.loginMethod in listOf(LoginMethod.EMAIL, LoginMethod.EMAIL_CODE) ->
                    LoginMethod.ONE_CLICK
                else -> uiState.value.loginMethod
            },
            isOneClickAvailable = if (isOverseas) false else uiState.value.isOneClickAvailable
        )
        // The state change above is immediate, but language and persistence run later in this
        // coroutine, after the caller has returned.
        viewModelScope.launch {
            val savedLang = preferencesManager.getLanguagePreference()
            StringFormatter.applyLanguage(savedLang)
            if (savedLang.equals("auto", ignoreCase = true)) {
                val suggested = suggestedLanguage?.lowercase()
                // The server suggestion is matched case-insensitively. For example, "EN" gives
                // "en", while "fr" falls back by region, giving "en" overseas or "zh" at home.
                val resolved = when {
                    suggested == "en" -> "en"
                    suggested == "zh" -> "zh"
                    isOverseas -> "en"
                    else -> "zh"
                }
                StringFormatter.language = resolved
                preferencesManager.saveForceLanguage(resolved)
            }
            val loginMode = if (isOverseas) "overseas" else "domestic"
            preferencesManager.appContext.dataStore.edit(SaveGeoLoginModeAction(loginMode))
            if (!countryCode.isNullOrBlank()) {
                preferencesManager.appContext.dataStore.edit(SaveGeoCountryCodeAction(countryCode))
            }
        }
    }

    /**
     * 判断当前用户是否在限制地区登录
     * @return true: 限制地区（国外），使用邮箱登录；false: 非限制地区（国内），使用手机号登录
     */
    fun isRestrictedRegion(): Boolean {
        return uiState.value.isOverseasMode
    }

    /**
     * 根据地区返回不同的文本
     * @param domesticText 国内（非限制地区）显示的文本
     * @param restrictedText 国外（限制地区）显示的文本
     */
    fun selectByRegion(domesticText: String, restrictedText: String): String {
        // The region is read on each call, so texts follow the latest geo refresh.
        return if (isRestrictedRegion()) restrictedText else domesticText
    }

    suspend fun refreshGeoMode(force: Boolean = false): Boolean {
        // Returns false without a lookup when a refresh is in flight, or when the last success was
        // under 30 s ago and force is false.
        if (isRefreshingGeoMode) return false
        val now = System.currentTimeMillis()
        if (!force && now - lastGeoRefreshTime < 30_000L) {
            return false
        }
        isRefreshingGeoMode = true
        return try {
            // A failed or empty result returns false without touching lastGeoRefreshTime, so the
            // next call is not throttled.
            val geo = userRepository.getGeoMode().getOrNull() ?: return false
            // An unknown or missing loginMode falls back to the same locale rule used at start-up.
            val isOverseas = when (geo.loginMode?.lowercase()) {
                "overseas" -> true
                "domestic" -> false
                else -> isOverseasLocale()
            }
            applyGeoMode(geo.suggestedLanguage, geo.countryCode, isOverseas)
            // 标记已刷新过地区信息
            mutableUiState.update { it.copy(isGeoModeReady = true) }
            lastGeoRefreshTime = System.currentTimeMillis()
            true
        } finally {
            isRefreshingGeoMode = false
        }
    }

    fun switchLoginMethod(method: LoginMethod) {
        // Password and email code are kept, while phone, email, SMS code and any error are
        // cleared.
        mutableUiState.value = uiState.value.copy(
            loginMethod = method,
            errorMessage = null,
            phone = "",
            email = "",
            smsCode = ""
        )
    }

    internal suspend fun startOneClickLogin(activity: Activity) {
        try {
            // The fallback method and message are prepared up front so the one-click callback can
            // fall back without recomputing them.
            val targetMethod = if (isRestrictedRegion()) LoginMethod.EMAIL_CODE else LoginMethod.SMS
            // In the restricted branch selectByRegion returns the English email text. Otherwise it
            // returns the localized SMS text.
            val fallbackMessage = if (isRestrictedRegion()) {
                selectByRegion(
                    localize("当前地区请使用邮箱验证码登录"),
                    "Please use email code login in your region."
                )
            } else {
                selectByRegion(
                    localize("不支持该方式请尝试短信验证码方式"),
                    "This method is not available. Please try SMS login."
                )
            }
            OneClickLoginManager.instance.oneClickLogin(
                activity,
                OneClickLoginCoroutine(this, targetMethod, fallbackMessage)
            )
        } catch (e: Exception) {
            // If starting one-click throws, the same fallback is applied directly and loading is
            // cleared.
            mutableUiState.value = uiState.value.copy(
                isLoading = false,
                loginMethod = if (isRestrictedRegion()) LoginMethod.EMAIL_CODE else LoginMethod.SMS,
                errorMessage = if (isRestrictedRegion()) {
                    selectByRegion(
                        localize("当前地区请使用邮箱验证码登录"),
                        "Please use email code login in your region."
                    )
                } else {
                    selectByRegion(
                        localize("不支持该方式请尝试短信验证码方式"),
                        "This method is not available. Please try SMS login."
                    )
                }
            )
        }
    }

    internal suspend fun retryWithBackoff(maxRetries: Int, initialDelayMs: Long): Boolean {
        var delayMs = initialDelayMs
        // Each attempt forces a refresh, bypassing the 30 s throttle, and the delay doubles up to
        // 3000 ms. For example, with 4 tries and 500 ms, it waits 500, 1000 and 2000 ms, with no
        // wait after the last try.
        repeat(maxRetries) { attempt ->
            val success = refreshGeoMode(force = true)
            if (success) return true
            if (attempt < maxRetries - 1) {
                kotlinx.coroutines.delay(delayMs)
                delayMs = (delayMs * 2).coerceAtMost(3000L)
            }
        }
        return false
    }

    /**
     * update retries its copy until it applies, so concurrent edits to other fields are not lost.
     */
    fun updatePhone(value: String) = mutableUiState.update { it.copy(phone = value) }

    fun updateEmail(value: String) = mutableUiState.update { it.copy(email = value) }

    fun updatePassword(value: String) = mutableUiState.update { it.copy(password = value) }

    fun updateSmsCode(value: String) = mutableUiState.update { it.copy(smsCode = value) }

    fun updateEmailCode(value: String) = mutableUiState.update { it.copy(emailCode = value) }

    fun onAgreementChanged(agreed: Boolean) {
        mutableUiState.update { it.copy(isAgreed = agreed) }
        // Only ticking the box starts the follow-up action; unticking just updates state.
        if (agreed) viewModelScope.launch { AgreementChangedAction(this@LoginViewModel)() }
    }

    fun sendSmsCode() {
        // The phone number is read when the button is pressed, not when the coroutine runs.
        viewModelScope.launch { SendSmsCodeCoroutine(this@LoginViewModel, uiState.value.phone)() }
    }

    fun sendEmailCode() {
        viewModelScope.launch { SendEmailCodeCoroutine(this@LoginViewModel, uiState.value)() }
    }

    fun login(activity: Activity?) {
        // The action gets the state snapshot taken at call time, and the activity may be null.
        viewModelScope.launch { LoginAction(this@LoginViewModel, uiState.value, activity)() }
    }
}

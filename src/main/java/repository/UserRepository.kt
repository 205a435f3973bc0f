/*
 * Wraps the remote account API in Kotlin Results for geo mode lookup, login-method recommendation,
 * SMS and email codes, five login flows, password setup, the profile, nickname updates and account
 * deletion. Each public suspend method calls one AppApiService endpoint and catches all
 * exceptions. A 2xx reply yields its data or Unit. An error reply is reduced to text by
 * parseErrorMessage, with a localized fallback. A thrown exception becomes text through
 * toUserMessage. Every login flow goes through handleAuthResponse, which stores the token in
 * PreferencesManager before reporting success.
 */
package repository

import app.i18n.localize
import app.preferences.PreferencesManager
import app.preferences.StringFormatter
import app.remote.api.AppApiService
import com.quarero.data.model.User
import com.quarero.data.model.auth.GeoModeResponse
import com.quarero.data.model.auth.RecommendResponse
import com.quarero.data.model.request.DeleteAccountRequest
import com.quarero.data.model.response.ApiResponse
import com.quarero.data.model.auth.LoginResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import retrofit2.Response

/**
 * Holds no mutable state of its own; the API service performs the requests, and the preferences
 * manager stores the token and the registration time.
 */
class UserRepository(
    private val api: AppApiService,
    private val dataStore: PreferencesManager
) {

    /**
     * Result of a successful login: the mapped user, plus whether the caller should offer password
     * setup.
     */
    data class AuthLoginResult(
        val user: User,
        val showPasswordPrompt: Boolean
    )

    /**
     * 获取地域模式信息
     * @return GeoModeResponse
     */
    suspend fun getGeoMode(): Result<GeoModeResponse> {
        /**
         * The try covers both the network call and the body handling, so any exception, including
         * network failures, becomes a failed Result with user-facing text instead of propagating.
         */
        return try {
            val response = api.getGeoMode()
            if (response.isSuccessful) {
                // A 2xx reply with no body or null data still counts as failure and carries the
                // localized fallback text.
                val data = response.body()?.data
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Exception(localize("获取地域模式失败")))
                }
            } else {
                // For non-2xx replies the error body is read as text. A missing body becomes an
                // empty string, which parseErrorMessage cannot parse, so it returns null and the
                // fallback is used.
                val raw = response.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: localize("获取地域模式失败")
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 根据手机号推荐登录方式
     */
    suspend fun getRecommendLoginMethod(phone: String): Result<RecommendResponse> {
        return try {
            val response = api.recommendByPhone(phone)
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Exception(localize("获取推荐登录方式失败")))
                }
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: localize("获取推荐登录方式失败")
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 发送短信验证码
     */
    suspend fun sendSmsCode(phone: String): Result<Unit> {
        return try {
            // The request body is a one-entry map keyed by phone.
            val body = mapOf(Pair("phone", phone))
            val response = api.sendSmsCode(body)
            // Only the HTTP status decides success here; the reply body is not inspected.
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                // When the backend gives no usable message, the HTTP code is formatted into the
                // fallback; e.g. a 503 with a plain-text body yields the send-failed text with
                // (503) appended.
                val msg = parseErrorMessage(raw)
                    ?: StringFormatter.format("发送验证码失败(%s)", response.code())
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 短信验证码登录
     */
    suspend fun smsLogin(phone: String, code: String): Result<AuthLoginResult> {
        return try {
            val body = mapOf(
                "phone" to phone,
                "code" to code
            )
            val response = api.loginWithSms(body)
            // Success, token storage and the mapping of failures are all left to
            // handleAuthResponse; only thrown exceptions are handled here.
            handleAuthResponse(response)
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 密码登录
     */
    suspend fun passwordLogin(phone: String, password: String): Result<AuthLoginResult> {
        return try {
            val body = mapOf(
                "phone" to phone,
                "password" to password
            )
            val response = api.loginWithPassword(body)
            handleAuthResponse(response)
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 一键登录
     */
    suspend fun oneClickLogin(accessToken: String): Result<AuthLoginResult> {
        return try {
            // The caller's access token is forwarded unchanged under the accessToken key.
            val body = mapOf(Pair("accessToken", accessToken))
            val response = api.loginOneClick(body)
            handleAuthResponse(response)
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 发送邮箱验证码
     */
    suspend fun sendEmailCode(email: String): Result<Unit> {
        return try {
            val body = mapOf(Pair("email", email))
            val resp = api.sendEmailCode(body)
            if (resp.isSuccessful) {
                Result.success(Unit)
            } else {
                val raw = resp.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: StringFormatter.format("发送验证码失败(%s)", resp.code())
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 邮箱 + 验证码登录
     */
    suspend fun emailCodeLogin(email: String, code: String): Result<AuthLoginResult> {
        return try {
            val body = mapOf(
                "email" to email,
                "code" to code
            )
            val response = api.loginWithEmailCode(body)
            handleAuthResponse(response)
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 邮箱 + 密码登录
     */
    suspend fun emailLogin(email: String, password: String): Result<AuthLoginResult> {
        return try {
            val body = mapOf(
                "email" to email,
                "password" to password
            )
            val response = api.loginWithEmail(body)
            handleAuthResponse(response)
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 设置密码
     */
    suspend fun setPassword(password: String): Result<Unit> {
        return try {
            val body = mapOf(Pair("password", password))
            val response = api.setPassword(body)
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: localize("设置密码失败")
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 跳过密码设置
     */
    suspend fun skipPasswordSetup(): Result<Unit> {
        return try {
            val response = api.skipPassword()
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: localize("跳过密码设置失败")
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 统一处理认证响应 (适配 ApiResponse 结果类)
     */
    private fun handleAuthResponse(response: Response<ApiResponse<LoginResponse>>): Result<AuthLoginResult> {
        // Success needs both a 2xx status and a parsed body. A 2xx reply with a null body drops
        // into the error branch, where errorBody is null and parsing fails, so the status table
        // applies; code 200 then yields the formatted login-failed text with (200).
        return if (response.isSuccessful && response.body() != null) {
            val apiResponse = response.body()!!

            // ApiResponse.data 类型为 LoginResponse?
            val authData = apiResponse.data

            // A missing data object or a missing token is a failure even on 2xx; the server's
            // message is then preferred over the generic login-failed text.
            if (authData?.token != null) {
                // 同步保存 token 后再返回登录结果
                runBlocking {
                    // runBlocking makes the caller wait until the token is written, so code
                    // reacting to the success Result can already read the stored token.
                    dataStore.saveToken(authData.token)
                }
                // Comparing with == true maps a null showPasswordPrompt flag to false.
                Result.success(
                    AuthLoginResult(
                        user = authData.toUser(),
                        showPasswordPrompt = authData.showPasswordPrompt == true
                    )
                )
            } else {
                val apiMsg = apiResponse.message ?: localize("登录失败")
                Result.failure(Exception(apiMsg))
            }
        } else {
            // 1) 优先解析后端 JSON 里的 message/msg/error
            val rawError = response.errorBody()?.string().orEmpty()
            val backendMsg = parseErrorMessage(rawError)

            // 2) 常见 HTTP 状态码的友好提示
            val message = backendMsg ?: when (response.code()) {
                429 -> localize("操作过于频繁，请稍后重试")
                401 -> localize("登录凭证已过期，请重新登录")
                403 -> localize("账号已被禁用")
                400 -> localize("手机号或验证码有误")
                404 -> localize("用户不存在")
                500 -> localize("服务器繁忙，请稍后重试")
                else -> StringFormatter.format("登录失败(%s)", response.code())
            }

            Result.failure(Exception(message))
        }
    }

    /**
     * Copies only the identity fields from the login reply; createdAt and updatedAt are set to
     * empty strings, and getUserInfo skips empty createdAt values when saving.
     */
    private fun LoginResponse.toUser() = User(
        id = userId,
        phone = phone,
        nickname = nickname,
        avatar = avatar,
        createdAt = "",
        updatedAt = ""
    )

    /**
     * 解析后端错误体中的 message/msg/error 字段
     */
    private fun parseErrorMessage(raw: String): String? {
        // Any parse failure, such as an empty, HTML or plain-text body, is caught and returns
        // null, so callers fall back to their own message.
        return try {
            val json = JSONObject(raw)
            // Keys are tried in the order message, msg, error. optString returns an empty string
            // for an absent key, and takeIf turns that into null so the next key is tried. If all
            // three are empty, msg stays null and translateMessage passes the null through.
            val msg = json.optString("message").takeIf { it.isNotEmpty() }
                ?: json.optString("msg").takeIf { it.isNotEmpty() }
                ?: json.optString("error").takeIf { it.isNotEmpty() }
            msg.translateMessage()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fetches the profile and, as a side effect, saves a non-empty createdAt to preferences before
     * returning the user.
     */
    suspend fun getUserInfo(): Result<User> {
        return try {
            val response = api.getUserProfile()
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    val user: User = data
                    // 保存用户注册时间
                    if (user.createdAt.isNotEmpty()) {
                        dataStore.saveUserCreatedAt(user.createdAt)
                    }
                    Result.success(user)
                } else Result.failure(Exception(localize("获取用户信息失败")))
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: localize("获取用户信息失败")
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * Alias for requestDeleteAccountCode, so both names send the deletion verification code.
     */
    suspend fun requestDeleteAccount(): Result<Unit> = requestDeleteAccountCode()

    suspend fun requestDeleteAccountCode(): Result<Unit> {
        return try {
            val response = api.sendDeletionCode()
            if (response.isSuccessful) Result.success(Unit) else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: localize("发送验证码失败")
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * Unpacks the request object; a null reason is sent as an empty string.
     */
    suspend fun confirmDeleteAccount(request: DeleteAccountRequest): Result<Unit> {
        return confirmDeleteAccount(request.verificationCode, request.reason ?: "")
    }

    suspend fun confirmDeleteAccount(code: String, reason: String): Result<Unit> {
        return try {
            // The deletion is confirmed by sending the verification code together with the reason
            // text.
            val body = mapOf("code" to code, "reason" to reason)
            val response = api.confirmUserDeletion(body)
            if (response.isSuccessful) Result.success(Unit) else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: localize("注销账号失败")
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    /**
     * 更新用户昵称
     */
    suspend fun updateNickname(nickname: String): Result<User> {
        return try {
            // The nickname goes straight to the API call, and the updated user in the reply's data
            // becomes the result.
            val response = api.updateNickname(nickname)
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Exception(localize("更新昵称失败")))
                }
            } else {
                val raw = response.errorBody()?.string().orEmpty()
                val msg = parseErrorMessage(raw) ?: localize("更新昵称失败")
                Result.failure(Exception(msg))
            }
        } catch (e: Exception) {
            Result.failure(Exception(toUserMessage(e)))
        }
    }

    private fun toUserMessage(e: Exception): String {
        // Type checks run before the message check. Any other exception whose message contains
        // Failed to connect gets the same cannot-connect text as UnknownHostException. Remaining
        // exceptions use their own message, or the unknown-error fallback when that message is
        // null.
        val base = when {
            e is UnknownHostException -> localize("无法连接服务器，请检查网络")
            e is SocketTimeoutException -> localize("网络超时，请稍后重试")
            e is SSLException -> localize("网络安全连接失败")
            e.message?.contains("Failed to connect") == true -> localize("无法连接服务器，请检查网络")
            else -> e.message ?: localize("未知错误，请稍后重试")
        }
        // The base text is run through translateMessage, so known messages appear in English under
        // an English locale.
        return base.translateMessage() ?: base
    }

    // 英文环境下把已知的中文提示转换为英文，其余原样返回
    private fun String?.translateMessage(): String? {
        // Null input stays null, which lets parseErrorMessage report that no message was found.
        if (this == null) return null
        // Outside an English locale the text is returned as is, so no translation happens.
        if (!StringFormatter.isEnglish()) return this

        // Each branch compares the text with the localized form of a known message, and a match
        // returns a fixed English sentence; e.g. the localized too-frequent text becomes Too many
        // requests. Please try again later. Anything unmatched, including server text missing from
        // the table, is returned unchanged.
        return when (this) {
            localize("网络地址错误，请稍后重试") -> "Invalid network address. Please try again."
            localize("暂无数据") -> "No data available."
            localize("数据解析失败，请检查网络") -> "Failed to parse data. Please check your network."
            localize("登录已过期，请重新登录") -> "Session expired. Please log in again."
            localize("服务器错误，请稍后重试") -> "Server error. Please try again later."
            localize("网络连接失败，请检查网络设置") -> "Network connection failed. Please check your settings."
            localize("未知错误，请稍后重试") -> "Unknown error. Please try again later."
            localize("手机号不能为空") -> "Phone number is required."
            localize("密码不能为空") -> "Password is required."
            localize("邮箱不能为空") -> "Email is required."
            localize("邮箱格式不正确") -> "Invalid email format."
            localize("手机号不存在") -> "Phone number not found."
            localize("密码错误") -> "Incorrect password."
            localize("该账号未设置密码，请使用其他登录方式") -> "This account has no password set. Please use another login method."
            localize("验证码错误") -> "Invalid verification code."
            localize("操作过于频繁，请稍后重试") -> "Too many requests. Please try again later."
            localize("账号已被注销或禁用，无法登录") -> "This account has been disabled or deleted."
            localize("用户不存在") -> "User not found."
            localize("请先登录") -> "Please log in first."
            localize("资源不存在") -> "Resource not found."
            localize("参数校验失败") -> "Validation failed."
            localize("系统繁忙，请稍后重试") -> "Server is busy. Please try again later."
            else -> this
        }
    }
}

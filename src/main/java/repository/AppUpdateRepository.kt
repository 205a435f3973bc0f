/*
 * Fetches the latest Android update info through AppApiService, using the server-configured
 * manifest address or, when that is null, a fixed default address, and wraps the outcome in a
 * Result.
 */
package repository

import app.i18n.localize
import app.network.ServerSettings
import app.remote.api.AppApiService
import com.quarero.data.model.response.AndroidUpdateInfo

class AppUpdateRepository(
    private val apiService: AppApiService
) {
    suspend fun fetchLatest(): Result<AndroidUpdateInfo> {
        return try {
            val response = apiService.checkAppUpdate(ServerSettings.updateManifestUrl ?: "https://www.app-updates.example/downloads/latest.json")
            // A successful response with no body counts as a failure.
            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else {
                Result.failure(IllegalStateException(localize("获取版本信息失败")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}

/*
 * Redeems an experience code by sending it to the API together with the user and device ids, and
 * returns the outcome wrapped in a Result by safeApiCall.
 */
package repository

import app.remote.api.AppApiService
import com.quarero.data.model.request.ExperienceCodeRedeemRequest
import com.quarero.data.model.response.ExperienceCodeRedeemResponse

class ExperienceCodeRepository(
    private val apiService: AppApiService
) : BaseRepository() {
    suspend fun redeemExperienceCode(
        code: String,
        userId: String,
        deviceId: String
    ): Result<ExperienceCodeRedeemResponse> {
        // Only the code is trimmed, so " AB12 " is sent as "AB12", while both ids go through as
        // given.
        val request = ExperienceCodeRedeemRequest(
            code = code.trim(),
            userId = userId,
            deviceId = deviceId
        )
        return safeApiCall {
            apiService.redeemExperienceCode(request)
        }
    }
}

/*
 * Wraps the two feature-interest API calls in safeApiCall, so each call returns a Result.
 */
package repository

import app.remote.api.AppApiService
import com.quarero.data.model.FeatureInterestStatus

/**
 * 功能关注仓库：查询与关注即将上线的功能。
 */
class FeatureInterestRepository(private val apiService: AppApiService) : BaseRepository() {

    suspend fun getStatus(featureKey: String): Result<FeatureInterestStatus> =
        safeApiCall { apiService.getFeatureInterest(featureKey) }

    /**
     * Following passes retry = false, while reading the status keeps safeApiCall's default.
     */
    suspend fun followInterest(featureKey: String): Result<FeatureInterestStatus> =
        safeApiCall(retry = false) { apiService.followFeatureInterest(featureKey) }
}

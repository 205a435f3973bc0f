/*
 * Fetches the child profile list from the API service and returns it as a Result built by
 * BaseRepository's safeApiCall.
 */
package repository

import app.remote.api.AppApiService
import com.quarero.data.model.ChildProfile

/**
 * 儿童档案仓库，获取儿童档案列表。
 */
class ChildProfileRepository(private val apiService: AppApiService) : BaseRepository() {

    /**
     * 获取儿童档案列表。
     */
    suspend fun getChildren(): Result<List<ChildProfile>> {
        return safeApiCall { apiService.listChildren() }
    }
}

/*
 * Wraps the child-profile API calls for create, list, update, delete and image upload, and returns
 * each outcome as a Result from the BaseRepository helpers. Create copies selected fields into a
 * request object, while update sends the whole profile under its id converted to a string.
 */
package repository

import app.remote.api.AppApiService
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.ChildProfileRequest
import com.quarero.data.model.UploadAudioResponse
import okhttp3.MultipartBody

/**
 * 儿童档案仓库，处理儿童信息的创建、查询、更新、删除及图片上传。
 */
class ChildRepository(private val apiService: AppApiService) : BaseRepository() {

    /**
     * 创建儿童档案。
     */
    suspend fun createChild(profile: ChildProfile): Result<ChildProfile> {
        // Copies only the listed profile fields into the request, so the profile's id is not part
        // of it.
        val request = ChildProfileRequest(
            name = profile.name,
            nickname = profile.nickname,
            birthday = profile.birthday,
            gender = profile.gender,
            avatar = profile.avatar,
            likes = profile.likes,
            dislikes = profile.dislikes,
            personality = profile.personality,
            dreamJob = profile.dreamJob
        )
        return safeApiCall { apiService.createChild(request) }
    }

    /**
     * 删除儿童档案。
     */
    suspend fun deleteChild(profileId: Long): Result<Unit> {
        // Uses the no-data helper because delete yields only Unit, and sends the numeric id as its
        // decimal string, so 42 becomes "42".
        return safeApiCallNoData { apiService.deleteChild(profileId.toString()) }
    }

    /**
     * 获取儿童列表。
     */
    suspend fun getChildren(): Result<List<ChildProfile>> {
        return safeApiCall { apiService.listChildren() }
    }

    /**
     * 更新儿童档案。
     */
    suspend fun updateChild(profile: ChildProfile): Result<ChildProfile> {
        return safeApiCall {
            apiService.updateChild(profile.id.toString(), profile)
        }
    }

    /**
     * 上传图片，返回图片 URL。
     */
    suspend fun uploadUserImage(part: MultipartBody.Part): Result<String> {
        // Reduces the upload response to its url. A null, empty or whitespace-only url turns a
        // successful call into a failure, and an earlier failure passes through unchanged.
        return safeApiCall { apiService.uploadUserImage(part) }
            .fold(
                onSuccess = { response: UploadAudioResponse ->
                    val url = response.url
                    if (!url.isNullOrBlank()) {
                        Result.success(url)
                    } else {
                        Result.failure(Exception("上传图片失败：响应中缺少 URL"))
                    }
                },
                onFailure = { Result.failure(it) }
            )
    }
}

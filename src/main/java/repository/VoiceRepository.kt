/*
 * Wraps the voice-model endpoints of AppApiService as suspend calls that return Result and do not
 * throw. Each method calls one endpoint and succeeds only when the response is successful and its
 * body carries non-null data. A response that is not successful becomes a failure whose text is
 * the response message. Any exception raised along the way becomes a failure through the
 * surrounding catch, including ID parsing errors, missing data and network errors. Creation and
 * audio upload go through uploadApi and the rest through api, and no state is kept between calls.
 */
package repository

import app.i18n.localize
import app.preferences.StringFormatter
import app.remote.api.AppApiService
import com.quarero.data.model.AudioFile
import com.quarero.data.model.UploadAudioResponse
import com.quarero.data.model.VoiceModel
import com.quarero.data.model.VoiceModelCreateRequest
import com.quarero.data.model.response.ApiResponse
import com.quarero.data.model.response.SampleText
import media.cache.fileExtension
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

class VoiceRepository(
    private val api: AppApiService,
    private val uploadApi: AppApiService
) {
    /**
     * 创建声音模型
     * @param request 声音模型创建请求
     * @return Result<VoiceModel> 创建的声音模型
     */
    suspend fun createVoiceModel(
        request: VoiceModelCreateRequest
    ): Result<VoiceModel> {
        return try {
            val response = uploadApi.createVoiceModel(request)
            if (response.isSuccessful && response.body() != null) {
                // A successful body whose data is null throws here, and the catch below turns that
                // into a failure with the localized empty-data text, so callers never receive a
                // success wrapping null.
                response.body()?.data?.let { Result.success(it) } ?: throw Exception(localize("数据为空"))
            } else {
                Result.failure(Exception(response.message() ?: localize("创建声音模型失败")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 删除声音模型
     * @param modelId 声音模型ID
     * @return Result<Unit>
     */
    suspend fun deleteVoiceModel(modelId: String): Result<Unit> {
        return try {
            // IDs arrive as strings but the endpoint takes a Long, so "42" becomes 42L. A value
            // such as "abc" fails here before any request is sent.
            val voiceModelId = modelId.toLongOrNull()
                ?: throw Exception(localize("无效的ID"))
            val response = api.deleteVoiceModel(voiceModelId)
            // Only the HTTP status is checked here and the body is ignored, so a successful reply
            // with an empty body still counts as a deletion.
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message() ?: localize("删除声音模型失败")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取随机示例文案
     * @param category 分类
     * @return Result<SampleText> 示例文案
     */
    suspend fun getRandomSampleText(category: String?): Result<SampleText> {
        return try {
            // Only two language codes are sent: a current language of "en-US" yields "en", and any
            // other, such as "ja", yields "zh".
            val language = if (StringFormatter.currentLanguage().startsWith("en")) "en" else "zh"
            // A null category is passed to the endpoint unchanged.
            val response = api.getRandomSampleText(category, language)
            if (response.isSuccessful && response.body() != null) {
                response.body()?.data?.let { Result.success(it) } ?: throw Exception(localize("数据为空"))
            } else {
                Result.failure(Exception(response.message() ?: localize("获取示例文案失败")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取声音模型详情
     * @param modelId 声音模型ID
     * @return Result<VoiceModel> 声音模型详情
     */
    suspend fun getVoiceModel(modelId: String): Result<VoiceModel> {
        return try {
            val voiceModelId = modelId.toLongOrNull()
                ?: throw Exception(localize("无效的ID"))
            val response = api.getVoiceModel(voiceModelId)
            if (response.isSuccessful && response.body() != null) {
                response.body()?.data?.let { Result.success(it) } ?: throw Exception(localize("数据为空"))
            } else {
                Result.failure(Exception(response.message() ?: localize("获取声音模型详情失败")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取声音模型训练状态
     * @param modelId 声音模型ID
     * @return Result<VoiceModel> 声音模型
     */
    suspend fun getVoiceModelStatus(modelId: String): Result<VoiceModel> {
        return try {
            val voiceModelId = modelId.toLongOrNull()
                ?: throw Exception(localize("无效的ID"))
            // The status endpoint returns a full VoiceModel, and callers read the training state
            // from it.
            val response = api.getVoiceModelStatus(voiceModelId)
            if (response.isSuccessful && response.body() != null) {
                response.body()?.data?.let { Result.success(it) } ?: throw Exception(localize("数据为空"))
            } else {
                Result.failure(Exception(response.message() ?: localize("获取训练状态失败")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取声音模型列表
     * @return Result<List<VoiceModel>> 声音模型列表
     */
    suspend fun getVoiceModels(): Result<List<VoiceModel>> {
        return try {
            val response = api.listVoiceModels()
            if (response.isSuccessful && response.body() != null) {
                response.body()?.data?.let { Result.success(it) } ?: throw Exception(localize("数据为空"))
            } else {
                Result.failure(Exception(response.message() ?: localize("获取声音模型失败")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 上传声音样本（录音文件）
     * @param file 音频文件
     * @return Result<AudioFile> 上传后的音频文件
     */
    suspend fun uploadAudio(file: File): Result<AudioFile> {
        return try {
            val requestFile = file.asRequestBody("audio/*".toMediaType())
            // The server receives the audio under the form field "file", with the local file name.
            val part = MultipartBody.Part.createFormData("file", file.name, requestFile)

            val response = uploadApi.uploadVoice(part)
            if (response.isSuccessful && response.body() != null) {
                // The server supplies only url and duration. Size in bytes and extension come from
                // the local file, a missing duration becomes 0, and the first field is left empty.
                response.body()?.data?.let { audioData ->
                    Result.success(AudioFile("",
                        audioData.url,
                        file.length(),
                        (audioData.duration?.toInt() ?: 0),
                        file.fileExtension()))
                } ?: throw Exception(localize("数据为空"))
            } else {
                Result.failure(Exception(response.message() ?: localize("上传音频失败")))
            }
        } catch (e: Exception) {
            // Errors while reading the file during sending also surface here as a failure.
            Result.failure(e)
        }
    }
}

package app.remote.api

import com.quarero.data.model.AudioStatusResponse
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CoinHistoryResponse
import com.quarero.data.model.CoinPackage
import com.quarero.data.model.CompanionGuidanceRequest
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.CompanionRecordCreateRequest
import com.quarero.data.model.CompanionStoryRequest
import com.quarero.data.model.FeatureInterestStatus
import com.quarero.data.model.Story
import com.quarero.data.model.StoryGenerateResponse
import com.quarero.data.model.StoryPage
import com.quarero.data.model.StoryShareCreateRequest
import com.quarero.data.model.StoryShareCreateResponse
import com.quarero.data.model.StoryShareRewardSummary
import com.quarero.data.model.StorySynthesizeRequest
import com.quarero.data.model.SubscriptionPlan
import com.quarero.data.model.UploadAudioResponse
import com.quarero.data.model.User
import com.quarero.data.model.UserStory
import com.quarero.data.model.UserSubscription
import com.quarero.data.model.VoiceModel
import com.quarero.data.model.VoiceModelCreateRequest
import com.quarero.data.model.auth.GeoModeResponse
import com.quarero.data.model.auth.RecommendResponse
import com.quarero.data.model.payment.PaymentCreateRequest
import com.quarero.data.model.payment.PaymentCreateResponse
import com.quarero.data.model.payment.PaymentStatusResponse
import com.quarero.data.model.ChildProfileRequest
import com.quarero.data.model.request.ExperienceCodeRedeemRequest
import com.quarero.data.model.CreateFeedbackRequest
import com.quarero.data.model.request.GenerateStoryRequest
import com.quarero.data.model.response.AndroidUpdateInfo
import com.quarero.data.model.response.ApiResponse
import com.quarero.data.model.auth.LoginResponse
import com.quarero.data.model.CoinBalance
import com.quarero.data.model.response.ExperienceCodeRedeemResponse
import com.quarero.data.model.CreateFeedbackResponse
import com.quarero.data.model.FeedbackType
import com.quarero.data.model.response.MonthlyQuota
import com.quarero.data.model.response.PageResponse
import com.quarero.data.model.response.PlayHistory
import com.quarero.data.model.response.SampleText
import com.quarero.data.model.response.StoryGenerationResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * App端应用统一接口
 * 整合所有App端需要的API，包括认证、故事、语音模板、支付、订阅等
 */
@JvmSuppressWildcards
interface AppApiService {

                /**
                 * 发送短信验证码
                 * 
                 * @param request 请求参数
                 */
                @POST("auth/send-sms-code")
                suspend fun sendSmsCode(@Body request: Map<String, String>): Response<ApiResponse<String>>

                /**
                 * 发送邮箱验证码
                 * 
                 * @param request 请求参数
                 */
                @POST("auth/send-email-code")
                suspend fun sendEmailCode(@Body request: Map<String, String>): Response<ApiResponse<String>>

                /**
                 * 验证码登录
                 * 
                 * @param request 请求参数
                 */
                @POST("auth/sms-login")
                suspend fun loginWithSms(@Body request: Map<String, String>): Response<ApiResponse<LoginResponse>>

                /**
                 * 邮箱登录
                 */
                @POST("auth/email-login")
                suspend fun loginWithEmail(@Body request: Map<String, String>): Response<ApiResponse<LoginResponse>>

                /**
                 * 邮箱验证码登录
                 */
                @POST("auth/email-code-login")
                suspend fun loginWithEmailCode(@Body request: Map<String, String>): Response<ApiResponse<LoginResponse>>

                /**
                 * 账号密码登录
                 */
                @POST("auth/password-login")
                suspend fun loginWithPassword(@Body request: Map<String, String>): Response<ApiResponse<LoginResponse>>

                /**
                 * 一键登录
                 * 
                 * @param request 请求参数
                 */
                @POST("auth/one-click-login")
                suspend fun loginOneClick(@Body request: Map<String, String>): Response<ApiResponse<LoginResponse>>

                /**
                 * 按手机号回找账号
                 */
                @GET("auth/recommend")
                suspend fun recommendByPhone(@Query("phone") phone: String?): Response<ApiResponse<RecommendResponse>>

                /**
                 * 获取用户详情
                 */
                @GET("user/profile")
                suspend fun getUserProfile(): Response<ApiResponse<User>>

                /**
                 * 获取宝宝列表
                 */
                @GET("children")
                suspend fun listChildren(): Response<ApiResponse<List<ChildProfile>>>

                /**
                 * 新增宝宝
                 */
                @POST("children")
                suspend fun createChild(@Body request: ChildProfileRequest): Response<ApiResponse<ChildProfile>>

                /**
                 * 更新宝宝信息
                 */
                @PUT("children/{id}")
                suspend fun updateChild(@Path("id") id: String, @Body request: ChildProfile): Response<ApiResponse<ChildProfile>>

                /**
                 * 删除宝宝档案
                 */
                @DELETE("children/{id}")
                suspend fun deleteChild(@Path("id") id: String): Response<ApiResponse<Unit>>

                /**
                 * 获取声音模型列表
                 */
                @GET("voices/models")
                suspend fun listVoiceModels(): Response<ApiResponse<List<VoiceModel>>>

                /**
                 * 获取声音模型详情
                 */
                @GET("voices/models/{id}")
                suspend fun getVoiceModel(@Path("id") id: Long): Response<ApiResponse<VoiceModel>>

                /**
                 * 获取声音模型状态
                 */
                @GET("voices/models/{id}/status")
                suspend fun getVoiceModelStatus(@Path("id") id: Long): Response<ApiResponse<VoiceModel>>

                /**
                 * 上传音频文件
                 * 
                 * @param audioFile 音频文件
                 */
                @Multipart
                @POST("voices/upload")
                suspend fun uploadVoice(@Part audioFile: MultipartBody.Part): Response<ApiResponse<UploadAudioResponse>>

                /**
                 * 创建声音模型
                 */
                @POST("voices/models")
                suspend fun createVoiceModel(@Body request: VoiceModelCreateRequest): Response<ApiResponse<VoiceModel>>

                /**
                 * 删除声音模型
                 */
                @DELETE("voices/models/{id}")
                suspend fun deleteVoiceModel(@Path("id") id: Long): Response<ApiResponse<Unit>>

                /**
                 * 获取故事分类列表
                 */
                @GET("stories/library/categories")
                suspend fun listStoryCategories(): Response<ApiResponse<List<String>>>

                /**
                 * 分页获取故事库列表
                 */
                @GET("stories/library")
                suspend fun listLibraryStories(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int?): Response<ApiResponse<StoryPage>>

                /**
                 * 按分类分页获取故事
                 */
                @GET("stories/library")
                suspend fun listLibraryStoriesByCategory(@Query("category") category: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Response<ApiResponse<StoryPage>>

                /**
                 * 生成故事（AI）
                 */
                @POST("stories/generate")
                suspend fun generateStory(@Body request: GenerateStoryRequest): Response<ApiResponse<StoryGenerationResponse>>

                /**
                 * 合成故事
                 */
                @POST("stories/synthesize")
                suspend fun synthesizeStory(@Body request: StorySynthesizeRequest): Response<ApiResponse<StoryGenerateResponse>>

                /**
                 * 获取用户自己的故事列表
                 */
                @GET("stories")
                suspend fun listUserStories(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Response<ApiResponse<PageResponse<UserStory>>>

                /**
                 * 获取用户单个故事详情
                 */
                @GET("stories/{id}")
                suspend fun getUserStory(@Path("id") id: String): Response<ApiResponse<UserStory>>

                /**
                 * 删除用户故事
                 */
                @DELETE("stories/{id}")
                suspend fun deleteStory(@Path("id") id: String): Response<ApiResponse<Unit>>

                /**
                 * 上传用户图片
                 * 
                 * @param imageFile 图片文件
                 */
                @Multipart
                @POST("user/upload-image")
                suspend fun uploadUserImage(@Part imageFile: MultipartBody.Part): Response<ApiResponse<UploadAudioResponse>>

                /**
                 * 创建陪伴记录
                 */
                @POST("companion/records")
                suspend fun createCompanionRecord(@Body request: CompanionRecordCreateRequest): Response<ApiResponse<CompanionRecord>>

                /**
                 * 获取陪伴记录列表
                 */
                @GET("companion/records")
                suspend fun listCompanionRecords(@Query("childId") childId: Long?, @Query("entryType") entryType: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Response<ApiResponse<PageResponse<CompanionRecord>>>

                /**
                 * 获取陪伴记录详情
                 */
                @GET("companion/records/{id}")
                suspend fun getCompanionRecord(@Path("id") id: Long): Response<ApiResponse<CompanionRecord>>

                /**
                 * 请求指导建议
                 */
                @POST("companion/records/{id}/guidance")
                suspend fun requestCompanionGuidance(@Path("id") id: Long, @Body request: CompanionGuidanceRequest): Response<ApiResponse<CompanionRecord>>

                /**
                 * 请求陪伴生成故事
                 */
                @POST("companion/records/{id}/story")
                suspend fun requestCompanionStory(@Path("id") id: Long, @Body request: CompanionStoryRequest): Response<ApiResponse<CompanionRecord>>

                /**
                 * 获取播放历史
                 * 
                 * @param limit 返回数量限制
                 */
                @GET("stories/history")
                suspend fun listPlayHistory(@Query("limit") limit: Int): Response<ApiResponse<List<PlayHistory>>>

                /**
                 * 获取播放总时长
                 */
                @GET("stories/history/duration")
                suspend fun getHistoryDuration(): Response<ApiResponse<Int>>

                /**
                 * 上报故事播放进度
                 */
                @POST("stories/history/progress")
                suspend fun reportStoryProgress(@Body request: Map<String, Any>): Response<ApiResponse<Any>>

                /**
                 * 获取收藏故事列表
                 */
                @GET("stories/favorites")
                suspend fun listFavoriteStories(): Response<ApiResponse<List<Story>>>

                /**
                 * 添加收藏故事
                 */
                @POST("stories/favorites/{storyId}")
                suspend fun addFavoriteStory(@Path("storyId") storyId: String, @Query("storyType") storyType: String?): Response<ApiResponse<Unit>>

                /**
                 * 取消收藏故事
                 */
                @DELETE("stories/favorites/{storyId}")
                suspend fun removeFavoriteStory(@Path("storyId") storyId: String, @Query("storyType") storyType: String?): Response<ApiResponse<Unit>>

                /**
                 * 创建故事分享
                 */
                @POST("share/stories")
                suspend fun createStoryShare(@Body request: StoryShareCreateRequest): Response<ApiResponse<StoryShareCreateResponse>>

                /**
                 * 获取分享奖励汇总
                 */
                @GET("share/rewards/summary")
                suspend fun getShareRewardSummary(): Response<ApiResponse<StoryShareRewardSummary>>

                /**
                 * 获取金币余额
                 */
                @GET("coins/balance")
                suspend fun getCoinBalance(): Response<ApiResponse<CoinBalance>>

                /**
                 * 获取金币套餐列表
                 */
                @GET("coin-packages")
                suspend fun listCoinPackages(): Response<ApiResponse<List<CoinPackage>>>

                /**
                 * 获取金币历史记录
                 */
                @GET("coins/history")
                suspend fun listCoinHistory(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Response<ApiResponse<CoinHistoryResponse>>

                /**
                 * 创建支付订单
                 */
                @POST("payments/create")
                suspend fun createPayment(@Body request: PaymentCreateRequest): Response<ApiResponse<PaymentCreateResponse>>

                /**
                 * 查询支付状态
                 */
                @GET("payments/status")
                suspend fun getPaymentStatus(@Query("orderNo") orderNo: String?): Response<ApiResponse<PaymentStatusResponse>>

                // ========== 会员/月额度相关接口 ==========

                /**
                 * 获取当前会员信息
                 */
                @GET("membership/current")
                suspend fun getCurrentMembership(): Response<ApiResponse<UserSubscription>>

                /**
                 * 获取本月额度
                 */
                @GET("membership/quota")
                suspend fun getMonthlyQuota(): Response<ApiResponse<MonthlyQuota>>

                /**
                 * 获取声音样本文本
                 * 
                 * @param category 文本类型
                 * @param lang     语言
                 */
                @GET("sample-text/random")
                suspend fun getRandomSampleText(@Query("category") category: String?, @Query("lang") lang: String?): Response<ApiResponse<SampleText>>

                /**
                 * 获取订阅套餐列表
                 */
    @GET("subscription-plans")
    suspend fun listSubscriptionPlans(): Response<ApiResponse<List<SubscriptionPlan>>>

                /**
                 * 设置密码
                 */
                @POST("user/set-password")
                suspend fun setPassword(@Body request: Map<String, String>): Response<ApiResponse<Unit>>

                /**
                 * 跳过设置密码
                 */
                @POST("user/skip-password")
                suspend fun skipPassword(): Response<ApiResponse<Unit>>

                /**
                 * 修改昵称
                 */
                @PATCH("user/profile")
                suspend fun updateNickname(@Query("nickname") nickname: String?): Response<ApiResponse<User>>

                /**
                 * 发送账号注销验证码
                 */
                @POST("user/delete/send-code")
                suspend fun sendDeletionCode(): Response<ApiResponse<Unit>>

                /**
                 * 确认账号注销
                 */
                @POST("user/delete/confirm")
                suspend fun confirmUserDeletion(@Body request: Map<String, String>): Response<ApiResponse<Unit>>

                /**
                 * 获取反馈类型列表
                 */
                @GET("feedback/types")
                suspend fun listFeedbackTypes(): Response<ApiResponse<List<FeedbackType>>>

                /**
                 * 提交反馈
                 */
                @POST("feedback")
                suspend fun submitFeedback(@Body request: CreateFeedbackRequest): Response<ApiResponse<CreateFeedbackResponse>>

                /**
                 * 上传反馈附件图片
                 */
                @Multipart
                @POST("feedback/image")
                suspend fun uploadFeedbackImage(@Part file: MultipartBody.Part): Response<ApiResponse<String>>

                /**
                 * 获取地区模式
                 */
                @GET("auth/geo-mode")
                suspend fun getGeoMode(): Response<ApiResponse<GeoModeResponse>>

                /**
                 * 获取功能预约状态
                 */
                @GET("feature-interest/{featureKey}")
                suspend fun getFeatureInterest(@Path("featureKey") featureKey: String): Response<ApiResponse<FeatureInterestStatus>>

                /**
                 * 提交功能预约
                 */
                @POST("feature-interest/{featureKey}/follow")
                suspend fun followFeatureInterest(@Path("featureKey") featureKey: String): Response<ApiResponse<FeatureInterestStatus>>

                /**
                 * 兑换体验码
                 */
                @POST("experience-codes/redeem")
                suspend fun redeemExperienceCode(@Body request: ExperienceCodeRedeemRequest): Response<ApiResponse<ExperienceCodeRedeemResponse>>

                /**
                 * 教育模式：生成故事
                 */
                @POST("education/generate")
                suspend fun generateEducationStory(@Body request: GenerateStoryRequest): Response<ApiResponse<StoryGenerationResponse>>

                /**
                 * 搜索故事库
                 */
                @GET("stories/library/search")
                suspend fun searchLibraryStories(@Query("keyword") keyword: String?): Response<ApiResponse<List<Story>>>
    
                /**
                 * 获取故事库单个故事详情
                 */
                @GET("stories/library/{id}")
                suspend fun getLibraryStory(@Path("id") id: String): Response<ApiResponse<Story>>

                /**
                 * 查询故事音频生成状态
                 * 
                 * @param id 故事的ID
                 */
                @GET("stories/{id}/audio-status")
                suspend fun getStoryAudioStatus(@Path("id") id: Long): Response<ApiResponse<AudioStatusResponse>>

                /**
                 * 获取推荐故事
                 */
                @GET("stories/recommendation/for-you")
                suspend fun listRecommendedStories(@Query("limit") limit: Int): Response<ApiResponse<List<Story>>>
    
                /**
                 * 从完整地址获取应用更新信息
                 */
                @GET
                suspend fun checkAppUpdate(@Url url: String): Response<AndroidUpdateInfo>
}

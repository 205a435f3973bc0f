package app.remote.api;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.quarero.data.model.AudioStatusResponse;
import com.quarero.data.model.ChildProfile;
import com.quarero.data.model.CoinHistoryResponse;
import com.quarero.data.model.CoinPackage;
import com.quarero.data.model.CompanionGuidanceRequest;
import com.quarero.data.model.CompanionRecord;
import com.quarero.data.model.CompanionRecordCreateRequest;
import com.quarero.data.model.CompanionStoryRequest;
import com.quarero.data.model.FeatureInterestStatus;
import com.quarero.data.model.Story;
import com.quarero.data.model.StoryGenerateResponse;
import com.quarero.data.model.StoryPage;
import com.quarero.data.model.StoryShareCreateRequest;
import com.quarero.data.model.StoryShareCreateResponse;
import com.quarero.data.model.StoryShareRewardSummary;
import com.quarero.data.model.StorySynthesizeRequest;
import com.quarero.data.model.SubscriptionPlan;
import com.quarero.data.model.UploadAudioResponse;
import com.quarero.data.model.User;
import com.quarero.data.model.UserStory;
import com.quarero.data.model.UserSubscription;
import com.quarero.data.model.VoiceModel;
import com.quarero.data.model.VoiceModelCreateRequest;
import com.quarero.data.model.auth.GeoModeResponse;
import com.quarero.data.model.auth.RecommendResponse;
import com.quarero.data.model.payment.PaymentCreateRequest;
import com.quarero.data.model.payment.PaymentCreateResponse;
import com.quarero.data.model.payment.PaymentStatusResponse;
import com.quarero.data.model.request.ChildProfileRequest;
import com.quarero.data.model.request.ExperienceCodeRedeemRequest;
import com.quarero.data.model.request.FeedbackRequest;
import com.quarero.data.model.request.GenerateStoryRequest;
import com.quarero.data.model.response.AndroidUpdateInfo;
import com.quarero.data.model.response.ApiResponse;
import com.quarero.data.model.response.AuthResponse;
import com.quarero.data.model.response.CoinBalance;
import com.quarero.data.model.response.ExperienceCodeRedeemResponse;
import com.quarero.data.model.response.FeedbackResponse;
import com.quarero.data.model.response.FeedbackTypeInfo;
import com.quarero.data.model.response.FileUploadResponse;
import com.quarero.data.model.response.MonthlyQuota;
import com.quarero.data.model.response.PageResponse;
import com.quarero.data.model.response.PlayHistory;
import com.quarero.data.model.response.SampleText;
import com.quarero.data.model.response.StoryGenerationResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * App端应用统一接口
 * 整合所有App端需要的API，包括认证、故事、语音模板、支付、订阅等
 */
public interface AppApiService {

                /**
                 * 发送短信验证码
                 * 
                 * @param request 请求参数
                 */
                @POST("auth/send-sms-code")
                Object sendSmsCode(@Body Map<String, String> request, Continuation<? super Response<ApiResponse<String>>> continuation);

                /**
                 * 发送邮箱验证码
                 * 
                 * @param request 请求参数
                 */
                @POST("auth/send-email-code")
                Object sendEmailCode(@Body Map<String, String> request, Continuation<? super Response<ApiResponse<String>>> continuation);

                /**
                 * 验证码登录
                 * 
                 * @param request 请求参数
                 */
                @POST("auth/sms-login")
                Object loginWithSms(@Body Map<String, String> request, Continuation<? super Response<ApiResponse<AuthResponse>>> continuation);

                /**
                 * 邮箱登录
                 */
                @POST("auth/email-login")
                Object loginWithEmail(@Body Map<String, String> request, Continuation<? super Response<ApiResponse<AuthResponse>>> continuation);

                /**
                 * 邮箱验证码登录
                 */
                @POST("auth/email-code-login")
                Object loginWithEmailCode(@Body Map<String, String> request, Continuation<? super Response<ApiResponse<AuthResponse>>> continuation);

                /**
                 * 账号密码登录
                 */
                @POST("auth/password-login")
                Object loginWithPassword(@Body Map<String, String> request, Continuation<? super Response<ApiResponse<AuthResponse>>> continuation);

                /**
                 * 一键登录
                 * 
                 * @param request 请求参数
                 */
                @POST("auth/one-click-login")
                Object loginOneClick(@Body Map<String, String> request, Continuation<? super Response<ApiResponse<AuthResponse>>> continuation);

                /**
                 * 按手机号回找账号
                 */
                @GET("auth/recommend")
                Object recommendByPhone(@Query("phone") String phone,
                                Continuation<? super Response<ApiResponse<RecommendResponse>>> continuation);

                /**
                 * 获取用户详情
                 */
                @GET("user/profile")
                Object getUserProfile(Continuation<? super Response<ApiResponse<User>>> continuation);

                /**
                 * 获取宝宝列表
                 */
                @GET("children")
                Object listChildren(
                        Continuation<? super Response<ApiResponse<List<ChildProfile>>>> continuation);

                /**
                 * 新增宝宝
                 */
                @POST("children")
                Object createChild(@Body ChildProfileRequest request,
                        Continuation<? super Response<ApiResponse<ChildProfile>>>continuation);

                /**
                 * 更新宝宝信息
                 */
                @PUT("children/{id}")
                Object updateChild(@Path("id") String id, @Body ChildProfile request,
                        Continuation<? super Response<ApiResponse<ChildProfile>>> continuation);

                /**
                 * 删除宝宝档案
                 */
                @DELETE("children/{id}")
                Object deleteChild(@Path("id") String id, Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 获取声音模型列表
                 */
                @GET("voices/models")
                Object listVoiceModels(Continuation<? super Response<ApiResponse<List<VoiceModel>>>> continuation);

                /**
                 * 获取声音模型详情
                 */
                @GET("voices/models/{id}")
                Object getVoiceModel(@Path("id") long id, Continuation<? super Response<ApiResponse<VoiceModel>>> continuation);

                /**
                 * 获取声音模型状态
                 */
                @GET("voices/models/{id}/status")
                Object getVoiceModelStatus(@Path("id") long id, Continuation<? super Response<ApiResponse<VoiceModel>>> continuation);

                /**
                 * 上传音频文件
                 * 
                 * @param audioFile 音频文件
                 */
                @Multipart
                @POST("voices/upload")
                Object uploadVoice(@Part MultipartBody.Part audioFile,
                                Continuation<? super Response<ApiResponse<UploadAudioResponse>>> continuation);

                /**
                 * 创建声音模型
                 */
                @POST("voices/models")
                Object createVoiceModel(@Body VoiceModelCreateRequest request,
                        Continuation<? super Response<ApiResponse<VoiceModel>>> continuation);

                /**
                 * 删除声音模型
                 */
                @DELETE("voices/models/{id}")
                Object deleteVoiceModel(@Path("id") long id,
                                Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 获取故事分类列表
                 */
                @GET("stories/library/categories")
                Object listStoryCategories(
                                Continuation<? super Response<ApiResponse<List<String>>>> continuation);

                /**
                 * 分页获取故事库列表
                 */
                @GET("stories/library")
                Object listLibraryStories(
                                @Query("pageNum") int pageNum,
                                @Query("pageSize") Integer pageSize,
                                Continuation<? super Response<ApiResponse<StoryPage>>> continuation);

                /**
                 * 按分类分页获取故事
                 */
                @GET("stories/library")
                Object listLibraryStoriesByCategory(
                                @Query("category") String category,
                                @Query("pageNum") int pageNum,
                                @Query("pageSize") int pageSize,
                                Continuation<? super Response<ApiResponse<StoryPage>>> continuation);

                /**
                 * 生成故事（AI）
                 */
                @POST("stories/generate")
                Object generateStory(@Body GenerateStoryRequest request,
                                Continuation<? super Response<ApiResponse<StoryGenerationResponse>>> continuation);

                /**
                 * 合成故事
                 */
                @POST("stories/synthesize")
                Object synthesizeStory(
                                @Body StorySynthesizeRequest request,
                                Continuation<? super Response<ApiResponse<StoryGenerateResponse>>> continuation);

                /**
                 * 获取用户自己的故事列表
                 */
                @GET("stories")
                Object listUserStories(
                                @Query("pageNum") int pageNum,
                                @Query("pageSize") int pageSize,
                                Continuation<? super Response<ApiResponse<PageResponse<UserStory>>>> continuation);

                /**
                 * 获取用户单个故事详情
                 */
                @GET("stories/{id}")
                Object getUserStory(@Path("id") String id,
                                Continuation<? super Response<ApiResponse<UserStory>>> continuation);

                /**
                 * 删除用户故事
                 */
                @DELETE("stories/{id}")
                Object deleteStory(@Path("id") String id,
                                Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 上传用户图片
                 * 
                 * @param imageFile 图片文件
                 */
                @Multipart
                @POST("user/upload-image")
                Object uploadUserImage(@Part MultipartBody.Part imageFile,
                                Continuation<? super Response<ApiResponse<FileUploadResponse>>> continuation);

                /**
                 * 创建陪伴记录
                 */
                @POST("companion/records")
                Object createCompanionRecord(@Body CompanionRecordCreateRequest request,
                                Continuation<? super Response<ApiResponse<CompanionRecord>>> continuation);

                /**
                 * 获取陪伴记录列表
                 */
                @GET("companion/records")
                Object listCompanionRecords(
                                @Query("childId") Long childId,
                                @Query("entryType") String entryType,
                                @Query("pageNum") int pageNum,
                                @Query("pageSize") int pageSize,
                                Continuation<? super Response<ApiResponse<PageResponse<CompanionRecord>>>> continuation);

                /**
                 * 获取陪伴记录详情
                 */
                @GET("companion/records/{id}")
                Object getCompanionRecord(@Path("id") long id,
                                Continuation<? super Response<ApiResponse<CompanionRecord>>> continuation);

                /**
                 * 请求指导建议
                 */
                @POST("companion/records/{id}/guidance")
                Object requestCompanionGuidance(@Path("id") long id,
                                @Body CompanionGuidanceRequest request,
                                Continuation<? super Response<ApiResponse<CompanionRecord>>> continuation);

                /**
                 * 请求陪伴生成故事
                 */
                @POST("companion/records/{id}/story")
                Object requestCompanionStory(@Path("id") long id,
                                @Body CompanionStoryRequest request,
                                Continuation<? super Response<ApiResponse<CompanionRecord>>> continuation);

                /**
                 * 获取播放历史
                 * 
                 * @param limit 返回数量限制
                 */
                @GET("stories/history")
                Object listPlayHistory(
                                @Query("limit") int limit,
                                Continuation<? super Response<ApiResponse<List<PlayHistory>>>> continuation);

                /**
                 * 获取播放总时长
                 */
                @GET("stories/history/duration")
                Object getHistoryDuration(
                                Continuation<? super Response<ApiResponse<Integer>>> continuation);

                /**
                 * 上报故事播放进度
                 */
                @POST("stories/history/progress")
                Object reportStoryProgress(@Body Map<String, Object> request,
                                Continuation<? super Response<ApiResponse<Object>>> continuation);

                /**
                 * 获取收藏故事列表
                 */
                @GET("stories/favorites")
                Object listFavoriteStories(
                                Continuation<? super Response<ApiResponse<List<Story>>>> continuation);

                /**
                 * 添加收藏故事
                 */
                @POST("stories/favorites/{storyId}")
                Object addFavoriteStory(@Path("storyId") String storyId, @Query("storyType") String storyType,
                                Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 取消收藏故事
                 */
                @DELETE("stories/favorites/{storyId}")
                Object removeFavoriteStory(@Path("storyId") String storyId, @Query("storyType") String storyType,
                                Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 创建故事分享
                 */
                @POST("share/stories")
                Object createStoryShare(@Body StoryShareCreateRequest request,
                                Continuation<? super Response<ApiResponse<StoryShareCreateResponse>>> continuation);

                /**
                 * 获取分享奖励汇总
                 */
                @GET("share/rewards/summary")
                Object getShareRewardSummary(
                                Continuation<? super Response<ApiResponse<StoryShareRewardSummary>>> continuation);

                /**
                 * 获取金币余额
                 */
                @GET("coins/balance")
                Object getCoinBalance(Continuation<? super Response<ApiResponse<CoinBalance>>> continuation);

                /**
                 * 获取金币套餐列表
                 */
                @GET("coin-packages")
                Object listCoinPackages(Continuation<? super Response<ApiResponse<List<CoinPackage>>>> continuation);

                /**
                 * 获取金币历史记录
                 */
                @GET("coins/history")
                Object listCoinHistory(
                                @Query("pageNum") int pageNum,
                                @Query("pageSize") int pageSize,
                                Continuation<? super Response<ApiResponse<CoinHistoryResponse>>> continuation);

                /**
                 * 创建支付订单
                 */
                @POST("payments/create")
                Object createPayment(@Body PaymentCreateRequest request,
                                Continuation<? super Response<ApiResponse<PaymentCreateResponse>>> continuation);

                /**
                 * 查询支付状态
                 */
                @GET("payments/status")
                Object getPaymentStatus(@Query("orderNo") String orderNo,
                                Continuation<? super Response<ApiResponse<PaymentStatusResponse>>> continuation);

                // ========== 会员/月额度相关接口 ==========

                /**
                 * 获取当前会员信息
                 */
                @GET("membership/current")
                Object getCurrentMembership(Continuation<? super Response<ApiResponse<UserSubscription>>> continuation);

                /**
                 * 获取本月额度
                 */
                @GET("membership/quota")
                Object getMonthlyQuota(Continuation<? super Response<ApiResponse<MonthlyQuota>>> continuation);

                /**
                 * 获取声音样本文本
                 * 
                 * @param category 文本类型
                 * @param lang     语言
                 */
                @GET("sample-text/random")
                Object getRandomSampleText(
                                @Query("category") String category,
                                @Query("lang") String lang,
                                Continuation<? super Response<ApiResponse<SampleText>>> continuation);

                /**
                 * 获取订阅套餐列表
                 */
    @GET("subscription-plans")
    Object listSubscriptionPlans(
                                Continuation<? super Response<ApiResponse<List<SubscriptionPlan>>>> continuation);

                /**
                 * 设置密码
                 */
                @POST("user/set-password")
                Object setPassword(@Body Map<String, String> request,
                                Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 跳过设置密码
                 */
                @POST("user/skip-password")
                Object skipPassword(Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 修改昵称
                 */
                @PATCH("user/profile")
                Object updateNickname(
                                @Query("nickname") String nickname,
                                Continuation<? super Response<ApiResponse<User>>> continuation);

                /**
                 * 发送账号注销验证码
                 */
                @POST("user/delete/send-code")
                Object sendDeletionCode(Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 确认账号注销
                 */
                @POST("user/delete/confirm")
                Object confirmUserDeletion(@Body Map<String, String> request,
                                Continuation<? super Response<ApiResponse<Unit>>> continuation);

                /**
                 * 获取反馈类型列表
                 */
                @GET("feedback/types")
                Object listFeedbackTypes(Continuation<? super Response<ApiResponse<List<FeedbackTypeInfo>>>> continuation);

                /**
                 * 提交反馈
                 */
                @POST("feedback")
                Object submitFeedback(@Body FeedbackRequest request,
                                Continuation<? super Response<ApiResponse<FeedbackResponse>>> continuation);

                /**
                 * 上传反馈附件图片
                 */
                @Multipart
                @POST("feedback/image")
                Object uploadFeedbackImage(@Part MultipartBody.Part file,
                                Continuation<? super Response<ApiResponse<String>>> continuation);

                /**
                 * 获取地区模式
                 */
                @GET("auth/geo-mode")
                Object getGeoMode(Continuation<? super Response<ApiResponse<GeoModeResponse>>> continuation);

                /**
                 * 获取功能预约状态
                 */
                @GET("feature-interest/{featureKey}")
                Object getFeatureInterest(@Path("featureKey") String featureKey,
                                Continuation<? super Response<ApiResponse<FeatureInterestStatus>>> continuation);

                /**
                 * 提交功能预约
                 */
                @POST("feature-interest/{featureKey}/follow")
                Object followFeatureInterest(@Path("featureKey") String featureKey,
                                Continuation<? super Response<ApiResponse<FeatureInterestStatus>>> continuation);

                /**
                 * 兑换体验码
                 */
                @POST("experience-codes/redeem")
                Object redeemExperienceCode(@Body ExperienceCodeRedeemRequest request,
                                Continuation<? super Response<ApiResponse<ExperienceCodeRedeemResponse>>> continuation);

                /**
                 * 教育模式：生成故事
                 */
                @POST("education/generate")
                Object generateEducationStory(@Body GenerateStoryRequest request,
                                Continuation<? super Response<ApiResponse<StoryGenerationResponse>>> continuation);

                /**
                 * 搜索故事库
                 */
                @GET("stories/library/search")
                Object searchLibraryStories(@Query("keyword") String keyword,
                                Continuation<? super Response<ApiResponse<List<Story>>>> continuation);
    
                /**
                 * 获取故事库单个故事详情
                 */
                @GET("stories/library/{id}")
                Object getLibraryStory(@Path("id") String id,
                                Continuation<? super Response<ApiResponse<Story>>> continuation);

                /**
                 * 查询故事音频生成状态
                 * 
                 * @param id 故事的ID
                 */
                @GET("stories/{id}/audio-status")
                Object getStoryAudioStatus(@Path("id") long id,
                                Continuation<? super Response<ApiResponse<AudioStatusResponse>>> continuation);

                /**
                 * 获取推荐故事
                 */
                @GET("stories/recommendation/for-you")
                Object listRecommendedStories(@Query("limit") int limit,
                                Continuation<? super Response<ApiResponse<List<Story>>>> continuation);
    
                /**
                 * 从完整地址获取应用更新信息
                 */
                @GET
                Object checkAppUpdate(@Url String url,
                                Continuation<? super Response<AndroidUpdateInfo>> continuation);
            }

/*
 * An immutable snapshot of the companion-entry screen. It holds the guidance form, submission
 * status and result messages, child profile selection, record list loading flags, AI hint text, a
 * next-step dialog and a story-quota alert. Because it is a data class, changes are made with
 * copy. A null message means there is nothing to show.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CompanionGuidanceType
import com.quarero.data.model.CompanionRecord

/**
 * Every field has a default, so the no-argument constructor gives the initial empty state. The
 * quota message default is passed through localize each time an instance is built without one.
 */
data class CompanionEntryUiState(
    /** 陪伴指导类型 */
    val guidanceType: CompanionGuidanceType? = null,
    /** 备注 */
    val guidanceNote: String = "",
    val sourceText: String = "",
    /** 是否正在提交 */
    val isSubmitting: Boolean = false,
    /** 成功消息 */
    val successMessage: String? = null,
    val successRecord: CompanionRecord? = null,
    /** 错误消息 */
    val errorMessage: String? = null,
    val childProfiles: List<ChildProfile> = emptyList(),
    val selectedChildId: Long? = null,
    val isChildLoading: Boolean = false,
    val childErrorMessage: String? = null,
    val records: List<CompanionRecord> = emptyList(),
    val isRecordsLoading: Boolean = false,
    val isAutoRefreshingRecords: Boolean = false,
    val recordsErrorMessage: String? = null,
    val aiHint: String = "",
    val aiSuggestedResponse: String = "",
    val showNextStepDialog: Boolean = false,
    val nextStepMessage: String? = null,
    /** 提示词批次偏移 */
    val promptBatchOffset: Int = 0,
    /** 故事配额弹窗是否显示 */
    val showStoryQuotaAlert: Boolean = false,
    /** 故事配额弹窗消息内容 */
    val storyQuotaAlertMessage: String = localize("免费用户每月只能生成3个故事。\n\n升级会员可获得每月50个故事生成配额！")
)

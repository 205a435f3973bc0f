/*
 * Immutable state of a companion record detail screen: the loaded record and story, two loading
 * flags, optional error and success texts, and the quota alert's flag and text.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.UserStory

/**
 * Every field has a default, so a no-argument instance is the empty starting state, and localize
 * runs each time the alert text is left defaulted.
 */
data class CompanionRecordDetailUiState(
    val record: CompanionRecord? = null,
    val story: UserStory? = null,
    val isRefreshing: Boolean = false,
    val isStoryLoading: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val showStoryQuotaAlert: Boolean = false,
    val storyQuotaAlertMessage: String = localize(
        "\u514d\u8d39\u7528\u6237\u6bcf\u6708\u53ea\u80fd\u751f\u62103\u4e2a\u6545\u4e8b\u3002\n\n\u5347\u7ea7\u4f1a\u5458\u53ef\u83b7\u5f97\u6bcf\u670850\u4e2a\u6545\u4e8b\u751f\u6210\u914d\u989d\uff01"
    ),
)

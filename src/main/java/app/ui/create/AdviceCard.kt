/*
 * Renders the advice section for one companion record as the body of a column, packaged as a
 * three-argument function object. A header row pairs a localized title with a chip for the
 * record's guidance type. When isTonightPlan is true, it shows the plan line, then any non-blank
 * opening approach and one-liner, then either the follow-up suggestion or a hint chosen by
 * guidance type. Otherwise it shows the failure message, when there is one, and a status prompt.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarero.data.model.CompanionGuidanceType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.isGuidanceFailedStatus
import app.preferences.StringFormatter
import kotlin.jvm.internal.Lambda
import app.theme.AppColors

/**
 * Holds the record and the plan flag captured at construction; the arity of 3 passed to Lambda
 * matches the three parameters of Function3.
 */
class AdviceCard(
    private val record: CompanionRecord,
    private val isTonightPlan: Boolean,
) : Lambda<Unit>(3),
    Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The body reads only the captured record and isTonightPlan, so what is drawn depends on those
     * two values alone.
     */
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        ignored: Int,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            // SpaceBetween keeps the title at the start and the chip at the end, whatever the
            // title's width.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Text(
                    text = localize("今晚建议"),
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = androidx.compose.material3.MaterialTheme.typography.titleSmall,
                )
                // Uses the same label helper as the plan line below, so the chip and the plan
                // sentence show the same label for a given guidance type.
                GuidanceTypeChip(guidanceTypeLabel(record.guidanceType))
            }
            if (isTonightPlan) {
                Text(
                    text =
                        StringFormatter.format(
                            "今晚可以先：%s",
                            guidanceTypeLabel(record.guidanceType),
                        ),
                    color = AppColors.primary,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                )
                // takeUnless turns null, empty and whitespace-only text into null, so no empty
                // Text is added and the 10dp spacing is not spent on a blank child.
                record.openingApproach?.takeUnless { StringUtils.isBlank(it) }?.let {
                    Text(
                        text = it,
                        color = AppColors.textSecondary,
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                    )
                }
                record.oneLiner?.takeUnless { StringUtils.isBlank(it) }?.let {
                    Text(
                        text = it,
                        color = AppColors.textPrimary,
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                    )
                }
                // Kept in a val because it both chooses the branch and supplies the text, so the
                // blank check runs once.
                val followUp = record.followUpSuggestion?.takeUnless { StringUtils.isBlank(it) }
                if (followUp != null) {
                    Text(
                        text = localize("下一句可以这样说"),
                        color = AppColors.textSecondary,
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        text = followUp,
                        color = AppColors.textPrimary,
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // Fallback hint chosen by guidance type when no follow-up suggestion exists
                    val emptyFollowUpText =
                        when (record.guidanceType) {
                            // Four named guidance types get their own hint, and any other value
                            // falls to the generic else hint; the chosen literal is localized like
                            // the other fixed strings.
                            CompanionGuidanceType.ENCOURAGE_EFFORT -> "可以先肯定他的努力，再把今天这件事讲给他听。"
                            CompanionGuidanceType.EMPATHIZE_FIRST -> "可以先接住情绪，再慢慢把今天发生的事讲出来。"
                            CompanionGuidanceType.NEXT_TIME_RULE -> "可以先讲感受和后果，再带着他一起想下次怎么做。"
                            CompanionGuidanceType.GENTLE_REMINDER -> "可以先轻轻提醒，再把想传达的规则讲清楚。"
                            else -> "先用孩子能听进去的方式开口，再慢慢展开这段故事。"
                        }
                    Text(
                        text = localize(emptyFollowUpText),
                        color = AppColors.textSecondary,
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                // The raw error message appears only for a failed status and only when it is not
                // blank, drawn in a fixed red rather than a theme color.
                if (isGuidanceFailedStatus(record)) {
                    record.guidanceErrorMsg?.takeUnless { StringUtils.isBlank(it) }?.let {
                        Text(
                            text = it,
                            color = Color(0xFFD14343),
                            style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // The failed-status check is repeated here to choose the prompt, so a failed
                // record gets the retry prompt, plus its message when present, while every other
                // record gets the not-yet-generated prompt.
                Text(
                    text =
                        localize(
                            if (isGuidanceFailedStatus(record)) {
                                "AI 建议整理失败了，再试一次就好。"
                            } else {
                                "AI 建议还没生成，点下方按钮生成后会显示在这里。"
                            },
                        ),
                    color = AppColors.textSecondary,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/*
 * A composable lambda that draws a text button whose click runs CompanionRecordDetailAction with
 * the held view model.
 */
package app.ui.create

import androidx.compose.material3.TextButton
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel

/**
 * 陪伴记录详情中的文字按钮
 */
class CompanionRecordDetailButton(private val viewModel: CompanionRecordDetailViewModel) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    /**
     * Both parameters go unused; the button and its label come entirely from fields.
     */
    override fun invoke(p1: androidx.compose.runtime.Composer?, p2: Int) {
        TextButton(onClick = CompanionRecordDetailAction(viewModel), content = ButtonLabelContent.content)
    }
}

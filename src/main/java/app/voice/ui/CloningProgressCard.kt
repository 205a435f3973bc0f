/*
 * Renders cloning progress inside a white card; the class is itself a composable function type, so
 * an instance can stand in wherever a composable lambda is expected.
 */
package app.voice.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 进度卡：由 CloningProgressDialog 实例化，传入 onDismiss / progress / total。
 */
internal class CloningProgressCard(
        private val onDismiss: () -> Unit,
        private val progress: Int,
        private val total: Int
) : @Composable () -> Unit {
    /**
     * Hands the stored callback and counts to CloningProgressContent unchanged on each invocation.
     */
    @Composable
    override fun invoke() {
        Card(
            shape = RoundedCornerShape(20.dp),
            colors =
                    CardDefaults.cardColors(
                            containerColor = Color.White
                    )
        ) { CloningProgressContent(onDismiss, progress, total) }
    }
}

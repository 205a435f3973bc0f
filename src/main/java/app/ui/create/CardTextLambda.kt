package app.ui.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * Card body that shows the given text in small body style.
 */
internal class CardTextLambda(private val text: String) : Lambda<Unit>(
    3
), Function3<ColumnScope, Composer?, Int, Unit> {
    /**
     * The column scope is not used; the text keeps 12dp padding on every side.
     */
    override fun invoke(scope: ColumnScope, composer: Composer?, intValue: Int) {
        // The colour is a packed ARGB Long built into a Color.
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = Color(4291904323L),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

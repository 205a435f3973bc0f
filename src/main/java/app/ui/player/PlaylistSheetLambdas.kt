/*
 * Holds the fixed composable pieces of the playlist sheet (drag handle, clear and done button
 * labels, playing badge and delete icon) as vals of one object. Each lambda is created once, and
 * the same instance is passed on every use. Visible strings go through localize.
 */
package app.ui.player

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors

object PlaylistSheetLambdas {

    @OptIn(ExperimentalMaterial3Api::class)
    val dragHandleLambda: (@Composable () -> Unit) = {
        BottomSheetDefaults.DragHandle()
    }

    /**
     * Row-scoped label text, drawn in the theme's error colour.
     */
    val clearButtonLambda: (@Composable RowScope.() -> Unit) = {
        Text(text = localize("清空"), color = MaterialTheme.colorScheme.error)
    }

    /**
     * Fills the row width and centres the text, so the label sits in the middle of the row.
     */
    val doneButtonLambda: (@Composable RowScope.() -> Unit) = {
        Text(text = localize("完成"), color = Color.White, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
    }

    val playingLabelLambda: (@Composable () -> Unit) = {
        Text(
            text = localize("播放中"),
            style = MaterialTheme.typography.labelSmall,
            color = Color.White,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }

    /**
     * A 12 dp close icon on a circular badge background; the 2 dp padding comes after background,
     * so it insets the glyph inside the circle.
     */
    val deleteIconLambda: (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = localize("删除"),
            modifier = Modifier
                .size(12.dp)
                .background(AppColors.badgeBackground, shape = CircleShape)
                .padding(2.dp),
            tint = AppColors.badgeTint
        )
    }
}

/*
 * Holds reusable composable slot lambdas for the child profile list: delete and add icons, plus
 * text or icon-and-text content for dialog titles and buttons. As object properties, each lambda
 * is created once and can be passed straight into an icon, title or button slot.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

object ChildProfileListComposables {
    /**
     * Tinted red at alpha 0.6 and sized to 20 dp, unlike the add icons, which keep their default
     * size.
     */
    val deleteIconLambda: @Composable (() -> Unit) = {
        Icon(
            Icons.Filled.Delete,
            contentDescription = localize("删除"),
            modifier = Modifier.size(20.dp),
            tint = Color.Red.copy(alpha = 0.6f)
        )
    }

    /**
     * The white tint is for a coloured surface; addIconLambda is the same icon in the theme's
     * primary colour.
     */
    val addIconWhiteLambda: @Composable (() -> Unit) = {
        Icon(
            Icons.Filled.Add,
            contentDescription = localize("添加宝宝"),
            tint = Color.White
        )
    }

    val addIconLambda: @Composable (() -> Unit) = {
        Icon(
            Icons.Filled.Add,
            contentDescription = localize("添加宝宝"),
            tint = AppColors.primary
        )
    }

    val confirmDeleteLambda: @Composable (() -> Unit) = {
        Text(localize("确认删除"), fontWeight = FontWeight.Bold)
    }

    /**
     * The RowScope receiver lets these be passed wherever button content expects a Row-scoped
     * lambda.
     */
    val deleteButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(localize("删除"), color = Color.Red)
    }

    val cancelButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(localize("取消"))
    }

    val addButtonLambda: @Composable (RowScope.() -> Unit) = {
        Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
        Spacer(
            androidx.compose.ui.Modifier
                .width(8.dp)
        )
        Text(
            text = "添加宝宝",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

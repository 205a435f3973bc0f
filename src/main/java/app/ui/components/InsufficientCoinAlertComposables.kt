/*
 * Holds four prebuilt button contents for an insufficient-coin prompt. Each is a composable
 * RowScope lambda, the type Material 3 buttons take for their content slot. Three pair an icon
 * with a label in the same row layout and differ only in icon and text key, while the fourth shows
 * text alone. As top-level vals, each lambda is created once and the same instance is reused
 * wherever it is passed.
 */
package app.ui.components

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The inner Row fills the button width and keeps icon and label 8dp apart; the other two icon
 * lambdas copy these values, so edit all three together to keep the buttons aligned.
 */
private val coinPackButtonLambda: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description leaves the icon out of accessibility output, so the label
        // alone names the action.
        Icon(Icons.Default.ShoppingCart, null, modifier = Modifier.size(18.dp))
        Text(localize("购买故事币包"), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}

private val membershipButtonLambda: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.EmojiEvents, null, modifier = Modifier.size(18.dp))
        Text(localize("升级会员（每月200币）"), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}

private val inviteButtonLambda: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.CardGiftcard, null, modifier = Modifier.size(18.dp))
        Text(localize("邀请家人赚币"), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}

/**
 * No icon here, and a gray Medium-weight label, which sets this option apart from the three icon
 * buttons.
 */
private val laterTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(localize("暂不充值"), modifier = Modifier.fillMaxWidth(), color = Color(0xFF858079), fontSize = 16.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
}

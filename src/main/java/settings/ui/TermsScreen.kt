/*
 * Shows the user agreement inside SecondaryPageScaffold and provides three text styles for its
 * body: a semi-bold heading, a plain paragraph and a bullet line.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.SecondaryPageScaffold

/** The user service agreement; its text is in TermsScreenSingletons. */
@Composable
fun TermsScreen(onBack: () -> Unit) {
    // A stored lambda is passed as the scaffold's content instead of writing the content here.
    SecondaryPageScaffold(title = localize("用户协议"), onBackClick = onBack, content = TermsScreenSingletons.termsContentLambda)
}

/**
 * A sub-heading in semi-bold and the primary text color, with more space above than below.
 */
@Composable
fun TermsSubSection(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
        style = MaterialTheme.typography.bodyMedium,
        fontWeight = FontWeight.SemiBold,
        color = AppColors.textPrimary
    )
}

@Composable
fun TermsContent(text: String) {
    Text(text = text, style = MaterialTheme.typography.bodyMedium, color = AppColors.textSecondary)
}

@Composable
fun TermsBullet(text: String) {
    // The bullet is part of the string, so wrapped lines start under the bullet rather than
    // indented past it.
    Text(
        text = "• $text",
        modifier = Modifier.padding(vertical = 2.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = AppColors.textSecondary
    )
}

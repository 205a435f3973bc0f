/*
 * Gathers the nine section bodies and the full screen lambda into one object, and
 * PrivacyScreenLambda reaches every section body through these fields rather than through the
 * separate holder objects.
 */
package settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object PrivacyPolicyComposables {
    val infoCollectionLambda: @Composable () -> Unit = InfoCollectionLambda.instance
    val infoUsageLambda: @Composable () -> Unit = InfoUsageLambda.instance
    val infoStorageLambda: @Composable () -> Unit = InfoStorageLambda.instance
    val infoSharingLambda: @Composable () -> Unit = InfoSharingLambda.instance
    val userRightsLambda: @Composable () -> Unit = UserRightsLambda.instance
    val childrenPrivacyLambda: @Composable () -> Unit = ChildrenPrivacyLambda.instance
    val cookiesLambda: @Composable () -> Unit = CookiesLambda.instance
    val policyUpdateLambda: @Composable () -> Unit = PolicyUpdateLambda.instance
    val contactLambda: @Composable () -> Unit = ContactLambda.instance
    /**
     * This entry takes the caller's PaddingValues. PrivacyScreenLambda reads the section fields
     * only when its lambda runs, so this object and PrivacyScreenLambda can initialize in either
     * order without a cycle.
     */
    val privacyScreenLambda: @Composable (PaddingValues) -> Unit = PrivacyScreenLambda.instance
}

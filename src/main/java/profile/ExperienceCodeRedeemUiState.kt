/*
 * Snapshot of the experience-code redeem screen, holding the entered code, a loading flag, and an
 * optional response or error message.
 */
package profile

import com.quarero.data.model.response.ExperienceCodeRedeemResponse

data class ExperienceCodeRedeemUiState(
    val code: String = "",
    val isLoading: Boolean = false,
    val success: ExperienceCodeRedeemResponse? = null,
    val errorMessage: String? = null
)

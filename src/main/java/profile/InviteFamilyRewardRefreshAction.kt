/*
 * Turns the view model's refresh into a no-argument function; each call launches
 * InviteFamilyRewardRefresh in the view model's coroutine scope.
 */
package profile

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.profile.InviteFamilyRewardViewModel
import kotlinx.coroutines.launch

class InviteFamilyRewardRefreshAction(

    private val viewModel: InviteFamilyRewardViewModel

) : Function0<Unit> {

    override fun invoke() {

        viewModel.viewModelScope.launch(

            block = { viewModel.InviteFamilyRewardRefresh() }

        )

    }

}

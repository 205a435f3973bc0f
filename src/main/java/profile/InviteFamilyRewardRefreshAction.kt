package profile

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.profile.InviteFamilyRewardViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Bound reference to refresh on the given view model, callable as a no-argument function.
 */
class InviteFamilyRewardRefreshAction(

    viewModel: InviteFamilyRewardViewModel

) : FunctionReferenceImpl(

    0,

    viewModel,

    InviteFamilyRewardViewModel::class.java,

    "refresh",

    "refresh()V",

    0

), Function0<Unit> {

    override fun invoke() {

        val viewModel = receiver as InviteFamilyRewardViewModel

        // Each call launches a new coroutine in the view model's scope, so repeated calls can
        // overlap.
        viewModel.viewModelScope.launch(

            block = InviteFamilyRewardRefresh(

                viewModel,

                null

            )

        )

    }

}

package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateStoryStyleReference(createViewModel: CreateViewModel) : FunctionReferenceImpl(
    1, createViewModel, CreateViewModel::class.java, "updateStoryStyle", "updateStoryStyle(Ljava/lang/String;)V", 0,
), (String) -> Unit {

    /**
     * Retries compareAndSet until no concurrent update slipped in between read and write, so other
     * state fields changed meanwhile are never lost.
     */
    override fun invoke(storyStyle: String) {
        val createViewModel = receiver as CreateViewModel
        while (true) {
            val mutableStateFlow = createViewModel.mutableState
            val value = mutableStateFlow.value
            if (mutableStateFlow.compareAndSet(value, value.copy(storyStyle = storyStyle))) {
                return
            }
        }
    }
}

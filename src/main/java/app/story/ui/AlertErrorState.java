/*
 * Holds the suspended state of the view model's handleSynthesisStartFailure coroutine so that it
 * can continue later. Across a suspension, the function keeps its view model in L$0 and two
 * strings in L$1 and L$2. When the awaited work finishes, invokeSuspend records the outcome and
 * re-enters the function with this object as its continuation.
 */
package app.story.ui;

import com.quarero.ui.screens.story.EducationalStoryViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.quarero.ui.screens.story.EducationalStoryViewModel",
   f = "EducationalStoryViewModel.kt",
   l = {761},
   m = "handleSynthesisStartFailure"
)
public final class AlertErrorState extends ContinuationImpl {
   public EducationalStoryViewModel L$0;
   public String L$1;
   public String L$2;
   // Selects the suspension point to continue from; invokeSuspend sets its sign bit before
   // re-entry.
   public int label;
   public Object result;
   public final EducationalStoryViewModel this$0;

   public AlertErrorState(EducationalStoryViewModel viewModel, Continuation<? super AlertErrorState> completion) {
      super((Continuation) completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      // Stored before re-entry so the resumed function can read the value it was waiting for.
      this.result = outcome;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      return EducationalStoryViewModel.handleSynthesisStartFailure(this.this$0, (String)null, (String)null, this);
   }
}

/*
 * Keeps the suspended state of the view model's pollStoryGenerationStatus coroutine between its
 * three suspension points. Its locals are kept in these fields: the view model in L$0, two strings
 * in L$1 and L$2, a long in J$0 and an int in I$0. invokeSuspend stores the outcome and re-enters
 * the poll with this object, which lets it continue where it paused.
 */
package app.story.ui;

import com.quarero.ui.screens.story.EducationalStoryViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.quarero.ui.screens.story.EducationalStoryViewModel",
   f = "EducationalStoryViewModel.kt",
   l = {659, 660, 670},
   m = "pollStoryGenerationStatus"
)
public final class StoryPollState extends ContinuationImpl {
   public EducationalStoryViewModel L$0;
   public String L$1;
   public String L$2;
   public long J$0;
   public int I$0;
   public int label;
   public Object result;
   public final EducationalStoryViewModel this$0;

   public StoryPollState(EducationalStoryViewModel viewModel, Continuation<? super StoryPollState> completion) {
      super((Continuation) completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      return EducationalStoryViewModel.pollStoryGenerationStatus(this.this$0, 0L, (String)null, (String)null, this);
   }
}

/*
 * Carries the suspended state of the view model's pollAudioStatus coroutine between its suspension
 * points. The poll keeps its view model in L$0, a long in J$0 and an int in I$0, with label
 * marking where to continue. invokeSuspend records the outcome and calls pollAudioStatus again
 * with this continuation so that the poll can resume.
 */
package app.story.ui;

import com.quarero.ui.screens.story.EducationalStoryViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.quarero.ui.screens.story.EducationalStoryViewModel",
   f = "EducationalStoryViewModel.kt",
   l = {617, 618, 625},
   m = "pollAudioStatus"
)
public final class AudioPollState extends ContinuationImpl {
   public EducationalStoryViewModel L$0;
   public long J$0;
   public int I$0;
   public int label;
   public Object result;
   public final EducationalStoryViewModel this$0;

   public AudioPollState(EducationalStoryViewModel viewModel, Continuation<? super AudioPollState> completion) {
      super((Continuation) completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      // The sign bit tells the suspend function that it is being resumed.
      this.label |= Integer.MIN_VALUE;
      return EducationalStoryViewModel.pollAudioStatus(this.this$0, 0L, this);
   }
}

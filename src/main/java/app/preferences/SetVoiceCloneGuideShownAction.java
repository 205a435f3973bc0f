/*
 * Marks whether the voice clone guide was shown, storing the captured boolean directly under
 * VOICE_CLONE_GUIDE_SHOWN_KEY. create makes a new action with that flag, the given completion and
 * the MutablePreferences receiver. invoke creates and runs it at once with Unit. invokeSuspend
 * writes the flag and returns Unit without suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$setVoiceCloneGuideShown$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SetVoiceCloneGuideShownAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final boolean shown;

      // There is no single-argument form, so callers always pass the completion, which may be null
      // for a template.
      public SetVoiceCloneGuideShownAction(boolean shown, Continuation<? super SetVoiceCloneGuideShownAction> completion) {
            super(2, (Continuation) completion);
            this.shown = shown;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            // Copies only the flag; the receiver is set on the copy afterwards.
            SetVoiceCloneGuideShownAction action = new SetVoiceCloneGuideShownAction(this.shown, (Continuation<? super SetVoiceCloneGuideShownAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SetVoiceCloneGuideShownAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            Preferences.Key voice_CLONE_GUIDE_SHOWN_KEY = PreferencesManager.VOICE_CLONE_GUIDE_SHOWN_KEY;
            // Unlike the permission flag, this stores a boolean, not text, so readers get the
            // boolean value directly.
            mutablePreferences.set(voice_CLONE_GUIDE_SHOWN_KEY, this.shown);
            return Unit.INSTANCE;
      }
}

/*
 * Saves a language string under LANGUAGE_PREFERENCE_KEY in a MutablePreferences receiver. There is
 * only the two-argument constructor, so callers always supply the completion, which may be null
 * for a template. create makes a bound copy carrying the same string, and invoke runs that copy
 * immediately with Unit. invokeSuspend writes the key and returns Unit without suspending.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$saveLanguagePreference$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveLanguagePreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final String value;

      // The arity passed up is fixed at 2, matching the receiver and completion that invoke
      // accepts.
      public SaveLanguagePreferenceAction(String value, Continuation<? super SaveLanguagePreferenceAction> completion) {
            super(2, (Continuation) completion);
            this.value = value;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            SaveLanguagePreferenceAction action = new SaveLanguagePreferenceAction(this.value, (Continuation<? super SaveLanguagePreferenceAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SaveLanguagePreferenceAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            // The key comes from the shared PreferencesManager constant, so code that reads the
            // language must use that same constant to see this value.
            Preferences.Key language_PREFERENCE_KEY = PreferencesManager.LANGUAGE_PREFERENCE_KEY;
            mutablePreferences.set(language_PREFERENCE_KEY, this.value);
            return Unit.INSTANCE;
      }
}

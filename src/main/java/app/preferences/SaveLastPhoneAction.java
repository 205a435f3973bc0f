/*
 * Stores the last entered phone string under LAST_PHONE_KEY in a MutablePreferences receiver.
 * create returns a new instance carrying the same string and the given completion, with the
 * receiver recorded on it. invoke creates and runs that instance immediately with Unit.
 * invokeSuspend performs the single set and returns Unit without suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$saveLastPhone$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveLastPhoneAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final String value;

      // Convenience form with a null completion; create later attaches the real one.
      public SaveLastPhoneAction(String value) {
            this(value, null);
      }

      public SaveLastPhoneAction(String value, Continuation<? super SaveLastPhoneAction> completion) {
            super(2, (Continuation) completion);
            this.value = value;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            // Passes this.value through, so the bound copy writes exactly what the template
            // captured.
            SaveLastPhoneAction action = new SaveLastPhoneAction(this.value, (Continuation<? super SaveLastPhoneAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SaveLastPhoneAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            // Overwrites any earlier phone under the key; a null value is passed straight to set.
            mutablePreferences.set(PreferencesManager.LAST_PHONE_KEY, this.value);
            return Unit.INSTANCE;
      }
}

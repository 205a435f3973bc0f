/*
 * Remembers the last entered email by setting a captured string under LAST_EMAIL_KEY. create
 * builds a fresh action holding the same string and the given completion, and stores the
 * MutablePreferences receiver on it. invoke runs that action at once with Unit. invokeSuspend
 * overwrites any earlier email under the key and returns Unit without suspending.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$saveLastEmail$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveLastEmailAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final String value;

      // Template constructor: the completion is null here and is supplied later through create.
      public SaveLastEmailAction(String value) {
            this(value, null);
      }

      public SaveLastEmailAction(String value, Continuation<? super SaveLastEmailAction> completion) {
            super(2, (Continuation) completion);
            this.value = value;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            SaveLastEmailAction action = new SaveLastEmailAction(this.value, (Continuation<? super SaveLastEmailAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SaveLastEmailAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows only if a failure Result is passed; the Unit from invoke never is one.
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            // The string is stored as given, with no trimming or format check.
            mutablePreferences.set(PreferencesManager.LAST_EMAIL_KEY, this.value);
            return Unit.INSTANCE;
      }
}

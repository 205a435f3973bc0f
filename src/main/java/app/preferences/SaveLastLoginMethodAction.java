/*
 * Records the last login method as a captured string under LAST_LOGIN_METHOD_KEY. The string is
 * fixed per instance. create copies it into a new action bound to the MutablePreferences receiver
 * and completion, and invoke runs that copy with Unit. invokeSuspend sets the key and returns Unit
 * in one call, so each edit leaves exactly one method stored.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$saveLastLoginMethod$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveLastLoginMethodAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final String value;

      // Builds an unbound template with a null completion; preferences stays null until create
      // binds it.
      public SaveLastLoginMethodAction(String value) {
            this(value, null);
      }

      public SaveLastLoginMethodAction(String value, Continuation<? super SaveLastLoginMethodAction> completion) {
            super(2, (Continuation) completion);
            this.value = value;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            // A new instance per call keeps the template's preferences field null and the template
            // reusable.
            SaveLastLoginMethodAction action = new SaveLastLoginMethodAction(this.value, (Continuation<? super SaveLastLoginMethodAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SaveLastLoginMethodAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            // No suspension happens, so the write is finished by the time invokeSuspend returns.
            mutablePreferences.set(PreferencesManager.LAST_LOGIN_METHOD_KEY, this.value);
            return Unit.INSTANCE;
      }
}

/*
 * Stores the user's created-at value as a string under USER_CREATED_AT_KEY. The string is captured
 * in the constructor. create builds a bound copy carrying that string, the given completion and
 * the MutablePreferences receiver. invoke runs the copy with Unit. invokeSuspend writes the key
 * and returns Unit without suspending. ClearLoginSessionAction removes this key, while
 * ClearAuthDataAction leaves it.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$saveUserCreatedAt$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SaveUserCreatedAtAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      public final String value;

      // Arity 2 matches the receiver and completion pair that invoke takes.
      public SaveUserCreatedAtAction(String value, Continuation<? super SaveUserCreatedAtAction> completion) {
            super(2, (Continuation) completion);
            this.value = value;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            SaveUserCreatedAtAction action = new SaveUserCreatedAtAction(this.value, (Continuation<? super SaveUserCreatedAtAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SaveUserCreatedAtAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            Preferences.Key user_CREATED_AT_KEY = PreferencesManager.USER_CREATED_AT_KEY;
            // The string is stored exactly as given; nothing here parses or checks it as a date.
            mutablePreferences.set(user_CREATED_AT_KEY, this.value);
            return Unit.INSTANCE;
      }
}

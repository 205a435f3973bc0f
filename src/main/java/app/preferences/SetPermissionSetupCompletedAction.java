/*
 * Records whether permission setup was completed, storing the flag as text under
 * PERMISSION_COMPLETED_KEY. The boolean is captured at construction. create makes a bound copy
 * with the given completion and MutablePreferences receiver, and invoke runs that copy with Unit.
 * invokeSuspend converts the flag and writes it, then returns Unit without suspending.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$setPermissionSetupCompleted$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class SetPermissionSetupCompletedAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;
      // Kept as a boolean here and turned into text only at write time.
      public final boolean completed;

      public SetPermissionSetupCompletedAction(boolean completed, Continuation<? super SetPermissionSetupCompletedAction> completion) {
            super(2, (Continuation) completion);
            this.completed = completed;
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            // Forwards the captured flag so the bound copy writes the same value.
            SetPermissionSetupCompletedAction action = new SetPermissionSetupCompletedAction(this.completed, (Continuation<? super SetPermissionSetupCompletedAction>)completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            return ((SetPermissionSetupCompletedAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutablePreferences mutablePreferences = (MutablePreferences)this.preferences;
            Preferences.Key permission_COMPLETED_KEY = PreferencesManager.PERMISSION_COMPLETED_KEY;
            // String.valueOf turns true into "true" and false into "false". The key therefore
            // holds a string, and readers must compare text rather than read a boolean.
            mutablePreferences.set(permission_COMPLETED_KEY, String.valueOf(completed));
            return Unit.INSTANCE;
      }
}

/*
 * Empties a MutablePreferences receiver completely, written as a suspend lambda of arity 2. create
 * binds the receiver and completion to a fresh instance, and invoke runs that instance at once
 * with Unit. invokeSuspend then clears every entry and returns Unit without suspending.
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

@DebugMetadata(c = "com.quarero.utils.PreferencesManager$clearAllUserData$2", f = "PreferencesManager.kt", l = {}, m = "invokeSuspend")
public final class ClearAllUserDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
      public Object preferences;

      // Builds an unbound template with no completion. create, called directly or through invoke,
      // must run before invokeSuspend, because preferences stays null until then.
      public ClearAllUserDataAction() {
            this(2, null);
      }

      public ClearAllUserDataAction(int arity, Continuation completion) {
            super(arity, completion);
      }

      @Override
      public final Continuation<Unit> create(Object preferences, Continuation<?> completion) {
            ClearAllUserDataAction action = new ClearAllUserDataAction(2, completion);
            action.preferences = preferences;
            return (Continuation<Unit>)(Continuation)action;
      }

      @Override
      public final Object invoke(Object preferences, Object completion) {
            // Passes Unit as the result, so throwOnFailure in invokeSuspend does not throw on this
            // path.
            return ((ClearAllUserDataAction)(Continuation<?>)this.create((MutablePreferences)preferences, (Continuation<?>)completion)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((MutablePreferences)this.preferences).clear();
            return Unit.INSTANCE;
      }
}

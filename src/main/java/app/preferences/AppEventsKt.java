package app.preferences;

import androidx.compose.runtime.internal.StabilityInferred;

import b2.C_2;
import b2.G_2;
import b2.I_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Global channel through which app events are published.
 */
@StabilityInferred(parameters = 0)
public final class AppEventsKt {
      /**
       * Built with I_2.a(0, 64, null, 4); events go in through publishEvent and publishDataUpdate.
       */
      public static final G_2 eventChannel;
      public static final C_2 eventChannelWrapper;

      static {
            G_2 sharedFlow = I_2.a(0, 64, null, 4);
            eventChannel = sharedFlow;
            // Wrapper over the same flow, built from the same sharedFlow instance.
            eventChannelWrapper = new C_2<>(sharedFlow);
      }

      /* Emits the event, returning COROUTINE_SUSPENDED when the emission suspends */
      public static Object publishEvent(AppEvent event, Continuation continuation) {
            // Suspend emit: the caller must resume through the continuation whenever
            // COROUTINE_SUSPENDED comes back.
            Object result = eventChannel.emit(event, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                  return result;
            }
            // Any non-suspended result is turned into Unit.
            return Unit.INSTANCE;
      }

      /**
       * Non-suspending publish through d, so it can be called from plain code.
       */
      public static final void publishDataUpdate(AppEvent.DataUpdated type) {
            eventChannel.d(type);
      }
}

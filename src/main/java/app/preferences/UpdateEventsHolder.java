/*
 * Provides one app-wide Unit event stream: eventBus is the side that emits, and eventBusWrapper is
 * its read-only SharedFlow view for collectors.
 */
package app.preferences;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Holds a shared event flow and its read-only view.
 */
@StabilityInferred(parameters = 0)
public final class UpdateEventsHolder {
      public static final MutableSharedFlow<Unit> eventBus;
      public static final SharedFlow<Unit> eventBusWrapper;

      static {
            // With replay 0, collectors that start late see no past events. The one-slot buffer
            // lets a single emit return before slow collectors consume it; once the slot is full,
            // further emits suspend.
            eventBus = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
            eventBusWrapper = FlowKt.asSharedFlow(eventBus);
      }
}

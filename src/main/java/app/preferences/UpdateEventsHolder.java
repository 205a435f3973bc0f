package app.preferences;

import androidx.compose.runtime.internal.StabilityInferred;

import b2.C_2;
import b2.G_2;
import b2.I_2;

/**
 * Holds a shared event flow and its read-only view.
 */
@StabilityInferred(parameters = 0)
public final class UpdateEventsHolder {
      /**
       * Built with I_2.a(0, 1, null, 5).
       */
      public static final G_2 eventBus;
      public static final C_2 eventBusWrapper;

      static {
            eventBus = I_2.a(0, 1, null, 5);
            // Wrapper built over the same flow, which it holds as its inner flow.
            eventBusWrapper = new C_2<>(eventBus);
      }
}

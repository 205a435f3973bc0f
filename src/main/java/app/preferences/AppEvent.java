/*
 * Defines the app's event values: four stateless events, each exposed as one shared INSTANCE, and
 * DataUpdated, which carries an EventType. Collectors can match an event by type or by equals.
 * Each stateless kind treats all of its instances as equal, so an event built with new still
 * matches INSTANCE. DataUpdated compares by its type field.
 */
package app.preferences;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * App-wide events delivered through the event channel.
 */
@StabilityInferred(parameters = 0)
public abstract class AppEvent {

      /**
       * Stateless event, so it needs no fields and a single shared instance.
       */
      @StabilityInferred(parameters = 0)
      public static final class StoryGenerated extends AppEvent {
            public static final StoryGenerated INSTANCE = new StoryGenerated();

            @Override
            public final boolean equals(Object obj) {
                  if (this == obj) return true;
                  // Any StoryGenerated equals any other, so a freshly constructed one still
                  // matches INSTANCE.
                  if (!(obj instanceof StoryGenerated)) return false;
                  return true;
            }

            @Override
            public final int hashCode() {
                  // A fixed constant keeps hashCode consistent with equals, since every instance
                  // is equal to every other.
                  return 1678621583;
            }

            @Override
            public final String toString() {
                  return "StoryGenerated";
            }
      }

      @StabilityInferred(parameters = 0)
      public static final class VoiceModelCreated extends AppEvent {
            public static final VoiceModelCreated INSTANCE = new VoiceModelCreated();

            @Override
            public final boolean equals(Object obj) {
                  if (this == obj) return true;
                  // Same rule as StoryGenerated: only the class decides equality.
                  if (!(obj instanceof VoiceModelCreated)) return false;
                  return true;
            }

            @Override
            public final int hashCode() {
                  return -1184301508;
            }

            @Override
            public final String toString() {
                  return "VoiceModelCreated";
            }
      }

      @StabilityInferred(parameters = 0)
      public static final class LanguageChanged extends AppEvent {
            /**
             * Shared instance, so emitters need not allocate a new event for each change.
             */
            public static final LanguageChanged INSTANCE = new LanguageChanged();

            @Override
            public final boolean equals(Object obj) {
                  if (this == obj) return true;
                  if (!(obj instanceof LanguageChanged)) return false;
                  return true;
            }

            @Override
            public final int hashCode() {
                  return -2014794905;
            }

            @Override
            public final String toString() {
                  return "LanguageChanged";
            }
      }

      @StabilityInferred(parameters = 0)
      public static final class StoryAudioGenerated extends AppEvent {
            public static final StoryAudioGenerated INSTANCE = new StoryAudioGenerated();

            @Override
            public final boolean equals(Object obj) {
                  // Same rule as the other stateless events, written in one expression.
                  return this == obj || obj instanceof StoryAudioGenerated;
            }

            @Override
            public final int hashCode() {
                  // Derived from the class name, so every instance hashes alike, matching the
                  // equals rule above.
                  return StoryAudioGenerated.class.getName().hashCode();
            }

            @Override
            public final String toString() {
                  return "StoryAudioGenerated";
            }
      }

      @StabilityInferred(parameters = 0)
      public static final class DataUpdated extends AppEvent {
            /**
             * Only state in any event here, and the sole input to equals and hashCode.
             */
            public final EventType type;

            public DataUpdated(EventType eventType) {
                  this.type = eventType;
            }

            @Override
            public final boolean equals(Object obj) {
                  if (this == obj) return true;
                  if (!(obj instanceof DataUpdated)) return false;
                  DataUpdated dataUpdated = (DataUpdated)obj;
                  // Compares the two type references with ==, so two DataUpdated events are equal
                  // exactly when they hold the same EventType reference.
                  return type == dataUpdated.type;
            }

            @Override
            public final int hashCode() {
                  // Dereferences type, so type must be non-null for hashing; toString would print
                  // "DataUpdated(type=null)" instead.
                  return type.hashCode();
            }

            @Override
            public final String toString() {
                  return "DataUpdated(type=" + this.type + ")";
            }
      }
}

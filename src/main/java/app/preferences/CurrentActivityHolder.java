package app.preferences;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to the current activity.
 */
@StabilityInferred(parameters = 0)
public final class CurrentActivityHolder {
      /**
       * Weak so that holding it does not keep an activity alive; readers must expect null, both
       * for the field and for the referent.
       */
      public static volatile WeakReference<Activity> currentActivity;
}

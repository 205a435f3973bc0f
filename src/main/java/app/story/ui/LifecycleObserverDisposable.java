/*
 * Ties a lifecycle observer's registration to a Compose disposable effect. When the effect is
 * disposed, dispose removes the observer from the owner's lifecycle, so the observer gets no
 * further lifecycle events after the effect ends.
 */
package app.story.ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.create.LifecycleResumeObserver;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
   public final LifecycleOwner $lifecycleOwner;
   public final LifecycleObserver $lifecycleObserver;

   public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, LifecycleResumeObserver lifecycleObserver) {
      this.$lifecycleOwner = lifecycleOwner;
      this.$lifecycleObserver = lifecycleObserver;
   }

   @Override
   public final void dispose() {
      this.$lifecycleOwner.getLifecycle().removeObserver(this.$lifecycleObserver);
   }
}

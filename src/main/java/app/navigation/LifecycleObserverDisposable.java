/*
 * Pairs a lifecycle owner with one observer so that a Compose disposable effect can undo the
 * observer's registration.
 */
package app.navigation;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 生命周期观察者可释放对象
 *
 * 封装了生命周期观察者与拥有者的引用，dispose 时把观察者从拥有者的 Lifecycle 上移除
 */
public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final LifecycleObserver observer;

    public LifecycleObserverDisposable(LifecycleOwner owner, androidx.lifecycle.LifecycleEventObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    /**
     * The constructor never adds the observer, so dispose undoes only a registration the caller
     * made. The owner's Lifecycle is looked up at dispose time.
     */
    @Override
    public final void dispose() {
        owner.getLifecycle().removeObserver(observer);
    }
}

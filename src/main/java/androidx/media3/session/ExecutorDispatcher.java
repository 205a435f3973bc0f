/*
 * An Executor that passes each runnable to a static helper on its target. With kind 0, target is
 * read as a MediaControllerHolder; with any other kind, it is read as a MediaSessionImpl. When and
 * on which thread the runnable actually runs is left to that helper.
 */
package androidx.media3.session;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
  public final Object target;
  public final int kind;
  public ExecutorDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void execute(Runnable runnable) {
    switch (kind) {
        case 0:
            MediaControllerHolder.a((MediaControllerHolder) target, runnable);
        break;
        default:
            MediaSessionImpl.B((MediaSessionImpl) target, runnable);
        break;
    }
  }
}

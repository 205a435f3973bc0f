package app.executor;

import java.util.concurrent.Executor;

/**
 * Executor whose behaviour is fixed by a mode chosen at construction.
 */
public final class SwitchingExecutor implements Executor {
    /* mode 0 = hand tasks to the holder's delegate executor, any other mode = run them on the calling thread */
    public final int mode;

    public SwitchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable command) {
        // Only mode 0 hands off; every other value, negative ones included, runs the task inline
        // on the caller's thread.
        switch (mode) {
            /* delegate runnable through the inner executor of the holder singleton's delegate */
            case 0:
                // The holder singleton is looked up on every call, so the first task sent in mode
                // 0 creates it.
                ExecutorHolder.getInstance().delegate.executor.execute(command);
                break;
            /* execute runnable synchronously without creating background thread */
            default:
                command.run();
                break;
        }
    }
}

package app.executor;

/* Lazily created singleton holding the shared executor and its delegate */
public final class ExecutorHolder extends D0.b_2 {
    /**
     * Volatile so that a thread reading it outside the lock never sees a half-built instance.
     */
    public static volatile ExecutorHolder instance;

    /* Shared executor that forwards tasks to the delegate's executor */
    public static final SwitchingExecutor mainThreadExecutor = new SwitchingExecutor(0);
    /* Delegate whose executor runs the forwarded tasks */
    public final ExecutorDelegate delegate;

    public ExecutorHolder() {
        // Passes 0 to the D0.b_2 superclass constructor.
        super(0);
        this.delegate = new ExecutorDelegate();
    }

    /* Returns the singleton instance, creating it on first use */
    public static ExecutorHolder getInstance() {
        // Fast path: the volatile field is read once into a local, and no lock is taken once the
        // instance exists.
        ExecutorHolder instance = ExecutorHolder.instance;
        if (instance != null) return instance;
        synchronized (ExecutorHolder.class) {
            // Read again under the lock, because another thread may have created the instance
            // between the first check and taking the lock.
            instance = ExecutorHolder.instance;
            if (instance == null) instance = ExecutorHolder.instance = new ExecutorHolder();
            return instance;
        }
    }
}
